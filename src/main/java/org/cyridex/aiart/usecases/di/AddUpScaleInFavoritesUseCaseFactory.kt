/*
 * Wires the upscale-in-favorites use case with the same four collaborators as the add-to-favorites
 * factory: a dispatchers provider and the message, favorites and image repositories, each looked
 * up by type in the Koin scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IImageRepository
import org.cyridex.aiart.repositories.api.IMessageFavoritesRepository
import org.cyridex.aiart.repositories.api.IMessageRepository
import org.cyridex.aiart.usecases.cases.favorites.AddUpScaleInFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.IAddUpScaleInFavoritesUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddUpScaleInFavoritesUseCaseFactory :
    (Scope, ParametersHolder) -> IAddUpScaleInFavoritesUseCase {

    /**
     * Each call constructs a fresh instance, and the object itself holds no state, so whether the
     * use case is reused depends only on how Koin registers this factory.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): IAddUpScaleInFavoritesUseCase {
        return AddUpScaleInFavoritesUseCase(
            dispatchersProvider = scope.get<IDispatchersUseCasesProvider>(),
            messageRepository = scope.get<IMessageRepository>(),
            favRepository = scope.get<IMessageFavoritesRepository>(),
            imageRepository = scope.get<IImageRepository>()
        )
    }
}

/*
 * Assembles the add-to-favorites use case from a dispatchers provider and the message, favorites
 * and image repositories, each resolved by type from the Koin scope it is given.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IImageRepository
import org.cyridex.aiart.repositories.api.IMessageFavoritesRepository
import org.cyridex.aiart.repositories.api.IMessageRepository
import org.cyridex.aiart.usecases.cases.favorites.AddMessageItemToFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.IAddMessageItemToFavoritesUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddMessageItemToFavoritesUseCaseFactory :
    (Scope, ParametersHolder) -> IAddMessageItemToFavoritesUseCase {

    /**
     * Any parameters passed at resolution are ignored, and scope.get throws if any of the four
     * types has no definition, so all four must be registered where this factory is used.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): IAddMessageItemToFavoritesUseCase {
        return AddMessageItemToFavoritesUseCase(
            dispatchersProvider = scope.get<IDispatchersUseCasesProvider>(),
            messageRepository = scope.get<IMessageRepository>(),
            favRepository = scope.get<IMessageFavoritesRepository>(),
            imageRepository = scope.get<IImageRepository>()
        )
    }
}

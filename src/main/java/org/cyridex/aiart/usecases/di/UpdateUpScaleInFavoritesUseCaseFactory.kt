/*
 * Wires the use case that updates upscale data in favorites with a dispatchers provider, the
 * message repository and the favorites repository from the Koin scope; unlike the add-upscale
 * factory, it gets no image repository.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IMessageFavoritesRepository
import org.cyridex.aiart.repositories.api.IMessageRepository
import org.cyridex.aiart.usecases.cases.favorites.IUpdateUpScaleInFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.UpdateUpScaleInFavoritesUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateUpScaleInFavoritesUseCaseFactory :
    (Scope, ParametersHolder) -> IUpdateUpScaleInFavoritesUseCase {

    /**
     * Every call resolves the three dependencies again and returns a new use case.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): IUpdateUpScaleInFavoritesUseCase {
        return UpdateUpScaleInFavoritesUseCase(
            dispatchersProvider = scope.get<IDispatchersUseCasesProvider>(),
            messageRepository = scope.get<IMessageRepository>(),
            favRepository = scope.get<IMessageFavoritesRepository>()
        )
    }
}

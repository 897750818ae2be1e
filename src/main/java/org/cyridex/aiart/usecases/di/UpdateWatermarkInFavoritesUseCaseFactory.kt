/*
 * Builds the use case that updates the watermark in favorites from a dispatchers provider and the
 * message and favorites repositories held in the Koin scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IMessageFavoritesRepository
import org.cyridex.aiart.repositories.api.IMessageRepository
import org.cyridex.aiart.usecases.cases.favorites.IUpdateWatermarkInFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.UpdateWatermarkInFavoritesUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateWatermarkInFavoritesUseCaseFactory :
    (Scope, ParametersHolder) -> IUpdateWatermarkInFavoritesUseCase {

    /**
     * The parameters holder goes unused and nothing is cached here, so each invocation yields a
     * newly constructed use case.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): IUpdateWatermarkInFavoritesUseCase {
        return UpdateWatermarkInFavoritesUseCase(
            dispatchersProvider = scope.get<IDispatchersUseCasesProvider>(),
            messageRepository = scope.get<IMessageRepository>(),
            favRepository = scope.get<IMessageFavoritesRepository>()
        )
    }
}

/*
 * Resolves a dispatchers provider and the message and favorites repositories from the Koin scope
 * to build the use case that updates upscale data in a message item.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IMessageFavoritesRepository
import org.cyridex.aiart.repositories.api.IMessageRepository
import org.cyridex.aiart.usecases.cases.favorites.IUpdateUpScaleInMessageItemUseCase
import org.cyridex.aiart.usecases.cases.favorites.UpdateUpScaleInMessageItemUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateUpScaleInMessageItemUseCaseFactory :
    (Scope, ParametersHolder) -> IUpdateUpScaleInMessageItemUseCase {
    override fun invoke(scope: Scope, it: ParametersHolder): IUpdateUpScaleInMessageItemUseCase {
        // The arguments are positional, so they depend on the constructor order of dispatchers
        // provider, message repository and favorites repository.
        return UpdateUpScaleInMessageItemUseCase(
            scope.get<IDispatchersUseCasesProvider>(),
            scope.get<IMessageRepository>(),
            scope.get<IMessageFavoritesRepository>()
        )
    }
}

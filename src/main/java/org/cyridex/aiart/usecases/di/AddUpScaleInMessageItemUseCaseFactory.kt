/*
 * Resolves four dependencies from the Koin scope and hands them to the upscale-in-message-item use
 * case.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IImageRepository
import org.cyridex.aiart.repositories.api.IMessageFavoritesRepository
import org.cyridex.aiart.repositories.api.IMessageRepository
import org.cyridex.aiart.usecases.cases.favorites.AddUpScaleInMessageItemUseCase
import org.cyridex.aiart.usecases.cases.favorites.IAddUpScaleInMessageItemUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddUpScaleInMessageItemUseCaseFactory :
    (Scope, ParametersHolder) -> IAddUpScaleInMessageItemUseCase {
    /**
     * The resolution parameters, named it here, go unused.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): IAddUpScaleInMessageItemUseCase {
        // The arguments are positional, so this call relies on the constructor taking the
        // dispatchers provider, message repository, favorites repository and image repository in
        // that order.
        return AddUpScaleInMessageItemUseCase(
            scope.get<IDispatchersUseCasesProvider>(),
            scope.get<IMessageRepository>(),
            scope.get<IMessageFavoritesRepository>(),
            scope.get<IImageRepository>()
        )
    }
}

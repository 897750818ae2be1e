/*
 * Creates the favorites-count use case from the dispatchers provider and the favorites repository
 * found in the Koin scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IMessageFavoritesRepository
import org.cyridex.aiart.usecases.cases.favorites.GetCountFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.IGetCountFavoritesUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing the two-argument function type lets the object stand in wherever Koin takes a
 * definition lambda.
 */
internal object GetCountFavoritesUseCaseFactory : (Scope, ParametersHolder) -> IGetCountFavoritesUseCase {
    override fun invoke(scope: Scope, it: ParametersHolder): IGetCountFavoritesUseCase {
        return GetCountFavoritesUseCase(
            scope.get<IDispatchersUseCasesProvider>(),
            scope.get<IMessageFavoritesRepository>()
        )
    }
}

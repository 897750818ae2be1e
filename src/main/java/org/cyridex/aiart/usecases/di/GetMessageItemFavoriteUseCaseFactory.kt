/*
 * Assembles the get-favorite use case for Koin from the dispatcher provider and the message
 * favorites repository. Both are looked up in the scope that is resolving the definition.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IMessageFavoritesRepository
import org.cyridex.aiart.usecases.cases.favorites.GetMessageItemFavoriteUseCase
import org.cyridex.aiart.usecases.cases.favorites.IGetMessageItemFavoriteUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * @see GetMessageItemFavoriteUseCase
 */
internal object GetMessageItemFavoriteUseCaseFactory :
    (Scope, ParametersHolder) -> IGetMessageItemFavoriteUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): IGetMessageItemFavoriteUseCase {
        // If either type has no definition reachable from the scope, Koin's get throws and no use
        // case is built.
        return GetMessageItemFavoriteUseCase(
            dispatchersProvider = scope.get<IDispatchersUseCasesProvider>(),
            favRepository = scope.get<IMessageFavoritesRepository>(),
        )
    }
}

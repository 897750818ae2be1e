/*
 * Builds the use case that deletes a marked message item from favorites by taking its three
 * collaborators from the Koin scope that is resolving it. The object has the same shape as a Koin
 * definition lambda, a function of Scope and ParametersHolder, so a module declaration can take it
 * directly.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IMessageFavoritesRepository
import org.cyridex.aiart.usecases.cases.favorites.DeleteMarkedMessageItemFromFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.IDeleteMarkedMessageItemFromFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.IUpdateLikeOriginalMessageItemUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * @see DeleteMarkedMessageItemFromFavoritesUseCase
 */
internal object DeleteMarkedMessageItemFromFavoritesUseCaseFactory :
    (Scope, ParametersHolder) -> IDeleteMarkedMessageItemFromFavoritesUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): IDeleteMarkedMessageItemFromFavoritesUseCase {
        // Each call constructs a fresh instance. Whether that instance is shared is decided where
        // this factory is registered, not here.
        return DeleteMarkedMessageItemFromFavoritesUseCase(
            dispatchersProvider = scope.get<IDispatchersUseCasesProvider>(),
            updateLikeOriginalMessageItemUseCase = scope.get<IUpdateLikeOriginalMessageItemUseCase>(),
            favRepository = scope.get<IMessageFavoritesRepository>(),
        )
    }
}

/*
 * Builds the delete-from-favorites use case from a dispatchers provider, the favorites repository
 * and the image repository, all looked up in the Koin scope; unlike the add factory, it needs no
 * message repository.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IImageRepository
import org.cyridex.aiart.repositories.api.IMessageFavoritesRepository
import org.cyridex.aiart.usecases.cases.favorites.DeleteMessageItemFromFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.IDeleteMessageItemFromFavoritesUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteMessageItemFromFavoritesUseCaseFactory :
    (Scope, ParametersHolder) -> IDeleteMessageItemFromFavoritesUseCase {

    /**
     * The parameters holder is not read, so callers cannot pass per-call values into this use
     * case.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): IDeleteMessageItemFromFavoritesUseCase {
        return DeleteMessageItemFromFavoritesUseCase(
            dispatchersProvider = scope.get<IDispatchersUseCasesProvider>(),
            favRepository = scope.get<IMessageFavoritesRepository>(),
            imagesRepository = scope.get<IImageRepository>()
        )
    }
}

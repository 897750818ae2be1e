/*
 * Builds the use case that updates the like on an original message item. Unlike the other
 * factories, it depends on two use cases, add-to-favorites and delete-from-favorites, as well as
 * on the message repository. Those use cases are themselves resolved through the Koin scope, so
 * their own definitions run and pull in their dependencies while this one is being built.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IMessageRepository
import org.cyridex.aiart.usecases.cases.favorites.IAddMessageItemToFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.IDeleteMessageItemFromFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.IUpdateLikeOriginalMessageItemUseCase
import org.cyridex.aiart.usecases.cases.favorites.UpdateLikeOriginalMessageItemUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateLikeOriginalMessageItemUseCaseFactory :
    (Scope, ParametersHolder) -> IUpdateLikeOriginalMessageItemUseCase {

    override fun invoke(scope: Scope, params: ParametersHolder): IUpdateLikeOriginalMessageItemUseCase {
        // If either favorites use case has no definition in the scope, building this one fails, so
        // both must be registered alongside it.
        return UpdateLikeOriginalMessageItemUseCase(
            dispatchersProvider = scope.get<IDispatchersUseCasesProvider>(),
            addMessageItemToFavoritesUseCase = scope.get<IAddMessageItemToFavoritesUseCase>(),
            deleteMessageItemFromFavoritesUseCase = scope.get<IDeleteMessageItemFromFavoritesUseCase>(),
            messageRepository = scope.get<IMessageRepository>()
        )
    }
}

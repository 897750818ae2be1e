/*
 * Looks up a single favorite by its id on the io dispatcher and returns it. The result is null
 * when the repository has no favorite with that id, so callers must handle that case.
 */
package org.cyridex.aiart.usecases.cases.favorites

import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.chat.MessageItemFavorite
import org.cyridex.aiart.repositories.api.IMessageFavoritesRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

internal class GetMessageItemFavoriteUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val favRepository: IMessageFavoritesRepository,
) : IGetMessageItemFavoriteUseCase {
    override suspend fun invoke(favoriteId: Long): MessageItemFavorite? =
        withContext(dispatchersProvider.io) {
            favRepository.getFavoriteById(favoriteId)
        }
}

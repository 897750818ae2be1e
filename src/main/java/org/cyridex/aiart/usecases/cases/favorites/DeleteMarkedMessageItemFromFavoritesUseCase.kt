/*
 * Waits half a second on the IO dispatcher, then hands each favorite marked for removal to the
 * like-update use case, using that favorite's parent message id and result position.
 */
package org.cyridex.aiart.usecases.cases.favorites

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.IMessageFavoritesRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class DeleteMarkedMessageItemFromFavoritesUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val updateLikeOriginalMessageItemUseCase: IUpdateLikeOriginalMessageItemUseCase,
    private val favRepository: IMessageFavoritesRepository,
) : IDeleteMarkedMessageItemFromFavoritesUseCase {

    override suspend fun invoke() = withContext(dispatchersProvider.io) {
        // Suspends for 500 milliseconds without blocking the IO thread.
        delay(500)

        // If no favorites are marked, nothing else runs.
        favRepository.getFavoritesMarkedForRemove().forEach { favoriteForRemove ->
            updateLikeOriginalMessageItemUseCase(
                messageId = favoriteForRemove.parentMessageId,
                position = favoriteForRemove.parentMessageResultPosition,
            )
        }
    }
}

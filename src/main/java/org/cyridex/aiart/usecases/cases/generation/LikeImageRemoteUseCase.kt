/*
 * Sends a like for an image id through the inspire repository, after moving execution onto the
 * provider's io dispatcher.
 */
package org.cyridex.aiart.usecases.cases.generation

import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.IInspireRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class LikeImageRemoteUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val inspireRepository: IInspireRepository,
) : ILikeImageRemoteUseCase {

    /**
     * withContext suspends the caller until the repository call returns. Any exception the
     * repository throws reaches the caller unchanged.
     */
    override suspend operator fun invoke(imageId: String): Unit = withContext(dispatchersProvider.io) {
        inspireRepository.likeImageRemote(imageId)
    }
}

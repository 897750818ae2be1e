/*
 * Compares a caller-supplied video count with the count stored in the videos repository, on the IO
 * dispatcher, and saves the new value when they differ.
 */
package org.cyridex.aiart.usecases.cases.videos

import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.IVideosRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

internal class CheckChangeVideosCountUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val videosRepository: IVideosRepository,
) : ICheckChangeVideosCountUseCase {
    override suspend fun invoke(count: Int): Boolean =
        withContext(dispatchersProvider.io) {
            val storedCount = videosRepository.getCountVideos()
            // Returns true only after writing the changed count; e.g. stored 3, given 5 saves 5
            // and returns true.
            if (storedCount != count) {
                videosRepository.setCountVideos(count)
                true
            } else {
                false
            }
        }
}

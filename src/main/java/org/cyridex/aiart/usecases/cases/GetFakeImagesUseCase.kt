/*
 * Returns the requested number of images from the fake-images repository. The call runs on the
 * provider's io dispatcher, so the repository never runs on the caller's context.
 */
package org.cyridex.aiart.usecases.cases

import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.repositories.api.IFakeImagesRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class GetFakeImagesUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val fakeImagesRepository: IFakeImagesRepository
) : IGetFakeImagesUseCase {

    override suspend fun invoke(count: Int): List<ImageSource> {
        return withContext(dispatchersProvider.io) {
            fakeImagesRepository.getFakeImages(count = count)
        }
    }
}

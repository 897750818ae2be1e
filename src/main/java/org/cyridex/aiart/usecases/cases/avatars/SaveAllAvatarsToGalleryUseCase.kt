/*
 * Asks for all avatars of one pack to be saved to the gallery by enqueueing background worker
 * work.
 */
package org.cyridex.aiart.usecases.cases.avatars

import org.cyridex.aiart.models.avatar.AvatarPackId
import org.cyridex.aiart.usecases.providers.IWorkersUseCasesProvider

class SaveAllAvatarsToGalleryUseCase(
    private val workersUseCasesProvider: IWorkersUseCasesProvider,
) : ISaveAllAvatarsToGalleryUseCase {
    override operator fun invoke(id: AvatarPackId) {
        // Only the raw id value goes to the worker, and invoke does not suspend.
        workersUseCasesProvider.enqueueSaveAllAvatarsToGalleryWorker(id.value)
    }
}

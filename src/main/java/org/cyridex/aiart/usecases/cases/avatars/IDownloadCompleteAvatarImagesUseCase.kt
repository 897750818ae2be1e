/*
 * Declares a suspending download for a pack id and a request string that returns one of three
 * results: Complete, PartiallyComplete or Retry.
 */
package org.cyridex.aiart.usecases.cases.avatars

import org.cyridex.aiart.models.avatar.AvatarPackId

interface IDownloadCompleteAvatarImagesUseCase {
    sealed interface DownloadResult {
        data object Complete : DownloadResult
        data object PartiallyComplete : DownloadResult
        data object Retry : DownloadResult
    }

    suspend operator fun invoke(packId: AvatarPackId, packRequestId: String): DownloadResult
}

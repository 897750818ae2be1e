/*
 * Contract for downloading a pack's images; the result tells callers to retry or that every image
 * is stored.
 */
package org.cyridex.aiart.app.data.usecases.avatars

interface IDownloadCompleteAvatarImagesUseCase {
    suspend operator fun invoke(
        packId: Long,
        packRequestId: String,
    ): DownloadResult

    sealed class DownloadResult {
        object Retry : DownloadResult()
        object Complete : DownloadResult()
    }
}

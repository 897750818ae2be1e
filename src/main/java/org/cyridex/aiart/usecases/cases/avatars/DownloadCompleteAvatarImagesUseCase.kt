/*
 * Downloads each of a pack's complete images that are not yet marked downloaded, saves it to
 * avatar result storage and records its local path. It then re-reads the pack's images and returns
 * Complete, PartiallyComplete or Retry. All work runs on the provider's IO dispatcher. The pack
 * status may move to DOWNLOAD_PHOTOS first, and then to DOWNLOAD_PHOTOS_SUCCESSFULLY or
 * PARTIALLY_DOWNLOAD_PHOTOS_SUCCESSFULLY. packRequestId is never read.
 */
package org.cyridex.aiart.usecases.cases.avatars

import kotlinx.coroutines.withContext
import java.util.UUID
import kotlin.math.absoluteValue
import org.cyridex.aiart.models.avatar.AvatarPack
import org.cyridex.aiart.models.avatar.AvatarPackId
import org.cyridex.aiart.usecases.cases.avatars.IDownloadCompleteAvatarImagesUseCase.DownloadResult
import org.cyridex.aiart.models.avatar.CompleteImage
import org.cyridex.aiart.models.avatar.CompleteImageLocalPath
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.repositories.api.IImageRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

internal class DownloadCompleteAvatarImagesUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val avatarRepository: IAvatarsPackRepository,
    private val imageRepository: IImageRepository,
) : IDownloadCompleteAvatarImagesUseCase {

    override suspend fun invoke(
        packId: AvatarPackId,
        packRequestId: String,
    ): DownloadResult =
        withContext(dispatchersProvider.io) {
            // download results
            // create complete image
            // update db
            val notDownloadedCompleteImages =
                avatarRepository.getNotDownloadedCompleteImagesByPackId(packId)

            if (notDownloadedCompleteImages.isNotEmpty()) {
                // The pack is loaded only when something is left to download. The !! throws if no
                // pack exists for packId.
                val pack = avatarRepository.getAvatarPackById(packId)

                // Only uploaded packs are moved to DOWNLOAD_PHOTOS before the downloads start.
                if (pack!!.isUploadedAvatarPack) {
                    avatarRepository.updatePackStatus(packId, AvatarPack.Status.DOWNLOAD_PHOTOS)
                }

                // Images are handled one at a time. A failed stream result skips onSuccess, and a
                // null bitmap yields a null path, so either case leaves that image undownloaded
                // without stopping the loop. use closes both the stream and the bitmap. The file
                // postfix is the absolute value of a 64-bit hash of a fresh UUID, so each save
                // gets its own name.
                notDownloadedCompleteImages.forEach { completeImage ->
                    avatarRepository.avatarToStream(completeImage.url.value).onSuccess { stream ->
                        val imagePath = stream.use { resultStream ->
                            imageRepository.getBitmapFromInputStream(resultStream)?.use { bitmap ->
                                imageRepository.saveImageBitmapToAvatarsResultStorage(
                                    imageBitmap = bitmap,
                                    // 64-bit FNV-1a hash of a random UUID
                                    postfixName = UUID.randomUUID().toString()
                                        .fold(-3750763034362895579L) { hash, char ->
                                            1099511628211L * (char.code.toLong() xor hash)
                                        }
                                        .absoluteValue
                                        .toString(),
                                )
                            }
                        }

                        // A download is recorded only when a file was actually written.
                        if (imagePath != null) {
                            avatarRepository.updateCompleteImageDownloadStatus(
                                completeImageId = completeImage.id,
                                packId = packId,
                                localPath = imagePath.absolutePath,
                                isDownloaded = true
                            )
                        }
                    }
                }
            }

            // The list is re-read so the result covers images downloaded in this call and in
            // earlier calls.
            val updatedCompleteImageList =
                avatarRepository.getCompleteImagesByPackId(packId)

            // if all complete images has no local path - do nothing and get retry
            return@withContext when {
                // A pack with no complete images at all asks the caller to retry.
                updatedCompleteImageList.isEmpty() -> {
                    DownloadResult.Retry
                }
                // If any image is not yet available to use, the outcome is partial or a retry.
                !updatedCompleteImageList.all { it.isAvailableToUse() } -> {
                    updateNotCompleteResultStatus(updatedCompleteImageList, packId)
                }
                else -> {
                    // The pack is marked successful only when every image is available.
                    avatarRepository.updatePackStatus(packId, AvatarPack.Status.DOWNLOAD_PHOTOS_SUCCESSFULLY)
                    DownloadResult.Complete
                }
            }
        }

    private suspend fun updateNotCompleteResultStatus(
        updatedCompleteImages: List<CompleteImage>,
        packId: AvatarPackId,
    ): DownloadResult {
        // When nothing has been downloaded, Retry is returned and the pack status is left
        // unchanged.
        if (updatedCompleteImages.none { it.isDownloaded }) {
            // all downloads were failed
            return DownloadResult.Retry
        }

        // actual pack status
        val avatarPack = avatarRepository.getAvatarPackById(packId)

        // The status is written only when the pack is not already partially downloaded. The !!
        // throws if the pack is missing.
        if (!avatarPack!!.isPartiallyDownloadAvatarPack) {
            // update to partially download status

            avatarRepository.updatePackStatus(
                id = packId,
                status = AvatarPack.Status.PARTIALLY_DOWNLOAD_PHOTOS_SUCCESSFULLY
            )
        }

        // PartiallyComplete is returned whether or not the status was just written.
        return DownloadResult.PartiallyComplete
    }
}

/*
 * Downloads each finished image of an avatar pack to local storage and reports whether the pack is
 * fully downloaded. The pack status moves to DOWNLOAD_PHOTOS, images are fetched concurrently,
 * each saved one is flagged in the repository, and the stored records are re-read to pick Retry or
 * Complete.
 */
package org.cyridex.aiart.app.data.usecases.avatars

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.cyridex.aiart.app.data.model.avatar.AvatarPack
import org.cyridex.aiart.app.data.model.avatar.CompleteImage
import org.cyridex.aiart.app.data.model.avatar.CompleteImageLocalPath
import org.cyridex.aiart.app.data.usecases.avatars.IDownloadCompleteAvatarImagesUseCase.DownloadResult
import org.cyridex.aiart.app.data.utils.generateUniqueId
import org.cyridex.aiart.app.repository.IAvatarsPackRepository
import org.cyridex.aiart.app.repository.IImageRepository

class DownloadCompleteAvatarImagesUseCase(
    private val avatarRepository: IAvatarsPackRepository,
    private val imageRepository: IImageRepository,
) : IDownloadCompleteAvatarImagesUseCase {

    override suspend fun invoke(
        packId: Long,
        @Suppress("UNUSED_PARAMETER") packRequestId: String,
    ): DownloadResult = withContext(Dispatchers.IO) {
        val completeImages = avatarRepository.getCompleteImagesByPackId(packId)
        // This status is written before any download starts, so it is set even when the pack has
        // no images or every download fails.
        avatarRepository.updatePackStatus(packId, AvatarPack.Status.DOWNLOAD_PHOTOS)

        if (completeImages.isNotEmpty()) {
            // Download all images in parallel and wait for every one of them
            coroutineScope {
                // Each image runs in its own coroutine; if one throws, coroutineScope cancels the
                // rest and the exception leaves invoke without a result.
                completeImages.map { completeImage ->
                    async(Dispatchers.IO) { downloadImage(completeImage, packId) }
                }.also { it.awaitAll() }
            }
        }

        // Check if any photo is not downloaded
        val notDownloadedPhotos = avatarRepository.getCompleteImagesByPackId(packId).filter {
            // Records are re-read so the flags written by downloadImage are seen. A record counts
            // as missing unless it is flagged and has a non-empty path, so isDownloaded true with
            // path "" still gives Retry.
            !(it.isDownloaded && !it.localPath?.path.isNullOrEmpty())
        }

        if (notDownloadedPhotos.isNotEmpty()) {
            return@withContext DownloadResult.Retry
        }

        avatarRepository.updatePackStatus(packId, AvatarPack.Status.DOWNLOAD_PHOTOS_SUCCESSFULLY)
        return@withContext DownloadResult.Complete
    }

    private suspend fun downloadImage(
        completeImage: CompleteImage,
        packId: Long,
    ) {
        // A failed stream fetch returns quietly and leaves the record unflagged, so the check in
        // invoke answers Retry.
        val avatarStream = avatarRepository.avatarToStream(completeImage.url).getOrElse { return }
        val imageBitmap = imageRepository.getBitmapFromInputStream(avatarStream)
        val avatarFile = imageRepository.saveImageBitmapToAvatarsResultStorage(
            bitmap = imageBitmap,
            originalImageUri = generateUniqueId().toString()
        )

        avatarRepository.updateCompleteImageDownloadStatus(
            completeImageId = completeImage.id.value,
            packId = packId,
            localPath = CompleteImageLocalPath(value = avatarFile.absolutePath),
            isDownloaded = true,
        )
    }
}

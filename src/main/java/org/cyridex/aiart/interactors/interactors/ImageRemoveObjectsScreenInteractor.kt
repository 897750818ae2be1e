/*
 * Runs object removal on a local image and reports it to analytics. The public entry loads the
 * original bitmap, saves it and the mask to storage, sends both saved files to the remove-objects
 * repository and returns the first resulting image as a local source. The tracker records every
 * request, and elapsed seconds only on success, timed through the date repository.
 * doInitSelectedImage is a separate step that stores a resized copy of the chosen image.
 */
package org.cyridex.aiart.interactors.interactors

import android.graphics.Bitmap
import org.cyridex.aiart.analytics.trackers.special.IRemoveObjectsEventsTracker
import org.cyridex.aiart.models.ImageEditorShape
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.repositories.api.IDateRepository
import org.cyridex.aiart.repositories.api.IImageRepository
import org.cyridex.aiart.repositories.api.IRemoveObjectsRepository

class ImageRemoveObjectsScreenInteractor(
    private val imageRepository: IImageRepository,
    private val removeObjectsRepository: IRemoveObjectsRepository,
    private val dateRepository: IDateRepository,
    private val tracker: IRemoveObjectsEventsTracker,
) : IImageRemoveObjectsScreenInteractor {

    override suspend fun doRemoveObjects(
        image: ImageSource.Local,
        bitmapMask: Bitmap,
        shapes: List<ImageEditorShape>,
    ): Result<ImageSource.Local> {
        // The request event fires first, so it is counted even when loading or saving fails later.
        tracker.trackRemoveObjectsRequest()
        val startTime = dateRepository.getCurrentTime()

        // A null result or a null bitmap ends the call with NotFoundOriginalBitmapException, and
        // no success event is tracked.
        val originalBitmapResult = imageRepository.getBitmapFromFilePath(image.localPath)
        val originalBitmap = originalBitmapResult?.bitmap
            ?: return Result.failure(IImageRemoveObjectsScreenInteractor.NotFoundOriginalBitmapException())

        val removeObjectsResult = doRemoveObjects(
            bitmapImage = originalBitmap,
            bitmapMask = bitmapMask,
            shapes = shapes,
        )

        return if (removeObjectsResult.isSuccess) {
            // Elapsed time is the current time minus the start's nano-of-day; it wraps if the
            // request spans midnight. Its whole seconds are reported, e.g. 72.7 s elapsed gives
            // 72.
            val resultTime = dateRepository.getCurrentTime().minusNanos(startTime.toNanoOfDay())
            tracker.trackRemoveObjectsRequestSuccessful(resultTime.toSecondOfDay())
            removeObjectsResult
        } else {
            // Failures are returned unchanged, with no timing and no tracking.
            removeObjectsResult
        }
    }

    /**
     * Saving the image and mask must succeed before the repository is queried; if it fails, the
     * call returns NotSaveMaskException.
     */
    private suspend fun doRemoveObjects(bitmapImage: Bitmap, bitmapMask: Bitmap, shapes: List<ImageEditorShape>): Result<ImageSource.Local> {
        val savedImages = saveImageAndMask(
            bitmapImage = bitmapImage,
            bitmapMask = bitmapMask,
            shapes = shapes,
        ) ?: return Result.failure(IImageRemoveObjectsScreenInteractor.NotSaveMaskException())

        return removeObjectsRepository
            .queryRemoveObjects(
                inputImage = savedImages.image,
                inputMask = savedImages.mask,
            )
            .fold(
                onSuccess = { images ->
                    if (images.isEmpty()) {
                        // An empty but successful result counts as a failure, since there is no
                        // image to return.
                        Result.failure(IImageRemoveObjectsScreenInteractor.UnknownException())
                    } else {
                        val adapted = images.map { ImageSource.Local(it.filePath) }
                        // Only the first returned file is used; any further images are dropped.
                        Result.success(adapted[0])
                    }
                },
                onFailure = { error ->
                    Result.failure(error ?: IImageRemoveObjectsScreenInteractor.UnknownException())
                },
            )
    }

    private suspend fun saveImageAndMask(bitmapImage: Bitmap, bitmapMask: Bitmap, shapes: List<ImageEditorShape>): SavedImages? {
        val image = imageRepository.saveImageBitmapToImageRemoveObjectsStorage(bitmapImage)
        val mask = imageRepository.saveImageBitmapToImageRemoveObjectsStorage(bitmapMask)
        // Both bitmaps are recycled after the save attempts, even if a save failed, so callers
        // must not use them after this call.
        bitmapImage.recycle()
        bitmapMask.recycle()
        // Null is returned if either save gives no file.
        return if (image != null && mask != null) {
            SavedImages(
                image = ImageSource.Local(image.absolutePath),
                mask = ImageSource.Local(mask.absolutePath),
                shapes = shapes,
            )
        } else {
            null
        }
    }

    /**
     * Stores a copy of the selected file with a side size of 1480 and returns the copy's path. A
     * null save result becomes NotFoundOriginalBitmapException.
     */
    override suspend fun doInitSelectedImage(image: ImageSource.Local): Result<ImageSource.Local> {
        val uri = image.localPath
        return imageRepository
            .saveImageBitmapWithCropAndRotationToImageRemoveObjectsStorage(
                filePath = uri,
                imageSideSize = 1480,
            )?.let {
                Result.success(ImageSource.Local(it.path))
            } ?: Result.failure(IImageRemoveObjectsScreenInteractor.NotFoundOriginalBitmapException())
    }

    override suspend fun doTrackRemoveObjectsFinalizedEvent() {
        tracker.trackRemoveObjectsFinalizedEvent()
    }

    data class SavedImages(
        val image: ImageSource.Local,
        val mask: ImageSource.Local,
        val shapes: List<ImageEditorShape>,
    )
}

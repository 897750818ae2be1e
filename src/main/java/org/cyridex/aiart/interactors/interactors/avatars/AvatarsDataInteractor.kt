package org.cyridex.aiart.interactors.interactors.avatars

import android.net.Uri
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import org.cyridex.aiart.interactors.compressor.model.AvatarFileToCompressor
import org.cyridex.aiart.interactors.face_detector.IFaceDetector
import org.cyridex.aiart.interactors.interactors.avatars.AvatarsDataInteractor.ScaleLogic
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsDataInteractor.AvatarImportState
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsDataInteractor.ImageToImport
import org.cyridex.aiart.models.image.ImageFileDir
import logging.LoggerHolder

internal suspend fun AvatarsDataInteractor.importPhotoFromGallery(
    avatarPackId: Long,
    selectedPictures: List<Uri>,
    maxSelectedPhotoCount: Int,
    minSelectedPhotoCount: Int,
) {
    // Earlier raw images of this pack are removed before any new file is read, so an import that
    // stops early leaves the pack with no raw images rather than a mix of old and new.
    avatarsPackRepository.removeRawImagesByPackId(avatarPackId)
    val avatarPack = avatarsPackRepository.getAvatarPackById(avatarPackId)
    val processedImageCounter = AtomicInteger()
    val totalImagesToImport = Ref.IntRef()

    // Pictures beyond maxSelectedPhotoCount are dropped before processing, so the total shown in
    // Progress is the trimmed count, e.g. 30 picked with a max of 20 gives total 20.
    val processedImages = selectedPictures
        .take(maxSelectedPhotoCount)
        .also { totalImagesToImport.element = it.size }
        .map { pictureUri ->
            val avatarFile = imageRepository.copyImageFromUri(
                uri = pictureUri,
                saveDir = ImageFileDir.FROM_GALLERY_BY_GENERATION_AVATARS,
            ) ?: run {
                _importState.emit(
                    AvatarImportState.Error.Unknown(),
                )
                // Non-local return from the map lambda: one unreadable picture ends the whole
                // import, no Progress or final state is emitted, and nothing is saved.
                return
            }
            val originImageSize = imageSizeUtils.getImageSize(avatarFile.absolutePath)
            // Images under 512 px on either side become NotValid but still count toward progress
            // and toward the invalid count reported at the end.
            val avatarPath = if (originImageSize.width < 512 || originImageSize.height < 512) {
                LoggerHolder.appLogger.debug("Image not saved/resized due to size limit (size=$originImageSize)")
                null
            } else {
                val compressedFile = try {
                    fileCompressor.compressImageFile(
                        inputFile = AvatarFileToCompressor(
                            inputFile = avatarFile,
                            maxWidth = 1024,
                            maxHeight = 1024,
                        ),
                    )
                } catch (e: Exception) {
                    _importState.emit(
                        AvatarImportState.Error.Unknown(),
                    )
                    return
                }
                // Below 1024 px on either side the image is saved at its own size; otherwise it is
                // saved scaled with 1024 as the limit.
                val scaleLogic = if (originImageSize.width < 1024 || originImageSize.height < 1024) {
                    ScaleLogic.SAVE_ORIGINAL
                } else {
                    ScaleLogic.SAVE_PROPORTION
                }
                // Face detection runs only for human-class packs; other packs go straight to
                // saving the bitmap.
                if (avatarPack.isHumanClassName().not()) {
                    val bitmap = imageRepository.getBitmapFromFilePath(compressedFile.absolutePath)?.bitmap
                    if (bitmap != null) {
                        when (scaleLogic) {
                            ScaleLogic.SAVE_PROPORTION -> imageRepository.saveAvatarImageFromBitmapToFile(bitmap, 1024)
                            ScaleLogic.SAVE_ORIGINAL -> imageRepository.saveAvatarImageFromBitmapToFile(bitmap, null)
                        }?.absolutePath?.toRawImagePath()
                    } else {
                        null
                    }
                } else {
                    val imageBitmap = imageRepository.getBitmapFromFilePath(compressedFile.absolutePath) ?: run {
                        _importState.emit(
                            AvatarImportState.Error.Unknown(compressedFile.absolutePath),
                        )
                        return
                    }
                    when (val faceDetectorRes = faceDetector.detectFaces(imageBitmap.bitmap, IFaceDetector.FaceDetectorMode.ONE_FACE, false)) {
                        is IFaceDetector.FaceResult.Success -> {
                            val bitmap = imageRepository.getBitmapFromFilePath(compressedFile.absolutePath)?.bitmap
                            if (bitmap != null) {
                                when (scaleLogic) {
                                    ScaleLogic.SAVE_PROPORTION -> imageRepository.saveAvatarImageFromBitmapToFile(bitmap, 1024)
                                    ScaleLogic.SAVE_ORIGINAL -> imageRepository.saveAvatarImageFromBitmapToFile(bitmap, null)
                                }?.absolutePath?.toRawImagePath()
                            } else {
                                null
                            }
                        }
                        // Cancellation returns from the whole function without emitting any state,
                        // so the caller sees neither an error nor a final result.
                        IFaceDetector.FaceResult.Canceled -> {
                            // Face detection was cancelled: stop the whole import
                            return
                        }
                        is IFaceDetector.FaceResult.Error -> {
                            _importState.emit(
                                AvatarImportState.Error.Unknown(compressedFile.absolutePath),
                            )
                            null
                        }
                        IFaceDetector.FaceResult.UnavailableImage -> {
                            _importState.emit(
                                AvatarImportState.Error.Unknown(compressedFile.absolutePath),
                            )
                            null
                        }
                    }
                }.also {
                    // The compressed temp file is deleted on every branch that completes normally;
                    // the early returns skip this.
                    compressedFile.delete()
                }
            }
            _importState.emit(
                AvatarImportState.Progress(
                    progress = processedImageCounter.getAndUpdate { it + 1 },
                    total = totalImagesToImport.element,
                ),
            )
            if (avatarPath != null) {
                ImageToImport.Valid(toRawImage(avatarPackId, avatarPath))
            } else {
                ImageToImport.NotValid
            }
        }
    val invalidImageCount = processedImages.count { it is ImageToImport.NotValid }
    val validImageCount = processedImages.count { it is ImageToImport.Valid }
    // With validImageCount below the minimum, the message counts only invalid images; e.g. 3 valid
    // and 2 invalid with a minimum of 5 gives Plural(2), and zero invalid images gives Plural(0).
    if (processedImages.isEmpty() || validImageCount < minSelectedPhotoCount) {
        val state = if (invalidImageCount == 1) {
            AvatarImportState.NotEnoughPhoto.Single
        } else {
            AvatarImportState.NotEnoughPhoto.Plural(invalidImageCount)
        }
        _importState.emit(
            state,
        )
    } else if (validImageCount <= maxSelectedPhotoCount) {
        val images = processedImages.mapNotNull { image ->
            if (image is ImageToImport.Valid) {
                image.rawImage
            } else {
                null
            }
        }
        avatarsPackRepository.saveRawImages(images)
        _importState.emit(
            AvatarImportState.Success(
                packId = avatarPackId,
            ),
        )
    }
}

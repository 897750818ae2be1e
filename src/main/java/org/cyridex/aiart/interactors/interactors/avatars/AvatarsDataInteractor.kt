/*
 * Imports gallery photos into an avatar pack's raw images, then uploads them and asks the server
 * to generate the pack, reporting each flow through its own shared flow. During import, each
 * picked Uri is copied and too-small images are rejected; the rest are compressed, checked for one
 * face in human packs, and saved resized, and only when enough pass are they stored and Success
 * emitted. Upload reads the stored raw images, requests upload URLs, uploads with per-file
 * progress and requests the pack with the chosen styles. On success it records status, request id,
 * timestamp and estimate, schedules the readiness worker and the completion alarm, and consumes
 * the billing product. Both public entry points launch on the injected io scope and return at
 * once, so callers learn outcomes only by collecting uploadState or importState.
 */
package org.cyridex.aiart.interactors.interactors.avatars

import org.cyridex.aiart.models.avatar.PackStatus
import org.cyridex.aiart.models.avatar.AvatarPackServerId
import logging.Logger2
import android.net.Uri
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.cyridex.aiart.analytics.trackers.special.IAvatarsEventsTracker
import org.cyridex.aiart.interactors.compressor.IFileCompressor
import org.cyridex.aiart.interactors.face_detector.IFaceDetector
import org.cyridex.aiart.interactors.interactors.INotificationAlarmInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsDataInteractor.AvatarUploadState
import org.cyridex.aiart.interactors.interactors.avatars.billing.IBillingAvatarsInteractor
import org.cyridex.aiart.interactors.managers.IAvatarProgressManager
import org.cyridex.aiart.interactors.managers.IImageSizeUtils
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.interactors.providers.IWorkersInteractorsProvider
import org.cyridex.aiart.models.avatar.AvatarPack
import org.cyridex.aiart.models.avatar.AvatarPackEstimatedTime
import org.cyridex.aiart.models.avatar.AvatarPackId
import org.cyridex.aiart.models.avatar.AvatarPackRequestId
import org.cyridex.aiart.models.avatar.AvatarStyleId
import org.cyridex.aiart.models.avatar.CompleteImage
import org.cyridex.aiart.models.avatar.CompleteImageId
import org.cyridex.aiart.models.avatar.RawImage
import org.cyridex.aiart.models.avatar.RawImagePath
import org.cyridex.aiart.repositories.IAvatarProgressRepositoryCallback
import org.cyridex.aiart.repositories.api.IAvatarGenerationCountRepository
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.repositories.api.IDateRepository
import org.cyridex.aiart.repositories.api.IDebugRepository
import org.cyridex.aiart.repositories.api.IImageRepository
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IGetAvatarsTestGroupNameUseCase
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IIsFluxAvatarsABTestEnabledUseCase
import kotlin.jvm.internal.Ref
import org.cyridex.aiart.interactors.compressor.model.AvatarFileToCompressor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsDataInteractor.AvatarImportState
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsDataInteractor.ImageToImport
import org.cyridex.aiart.models.image.ImageFileDir
import logging.LoggerHolder

internal class AvatarsDataInteractor(
    private val dispatchersProvider: IDispatchersInteractorsProvider,
    private val scopesProvider: IScopesInteractorsProvider,
    private val workersProvider: IWorkersInteractorsProvider,
    private val billingAvatarsInteractor: IBillingAvatarsInteractor,
    private val avatarsPackRepository: IAvatarsPackRepository,
    private val getAvatarsTestGroupNameUseCase: IGetAvatarsTestGroupNameUseCase,
    private val avatarGenerationCountRepository: IAvatarGenerationCountRepository,
    private val imageRepository: IImageRepository,
    private val dateRepository: IDateRepository,
    private val debugRepository: IDebugRepository,
    private val avatarProgressManager: IAvatarProgressManager,
    private val fileCompressor: IFileCompressor,
    private val faceDetector: IFaceDetector,
    private val imageSizeUtils: IImageSizeUtils,
    private val trackerAvatars: IAvatarsEventsTracker,
    private val notificationAlarmInteractor: INotificationAlarmInteractor,
    private val isFluxAvatarsABTestEnabledUseCase: IIsFluxAvatarsABTestEnabledUseCase,
) : IAvatarsDataInteractor {

    companion object {
        /**
         * Milliseconds the upload coroutine waits before emitting AvatarUploadState.Success.
         */
        private const val WAIT_TIME_FOR_CORRECT_SYNC_BILLING_DATA = 1500L
        private const val IMAGE_SIZE_1024 = 1024
        private const val IMAGE_MIN_SIDE_512 = 512
    }

    /**
     * Picks how the saved avatar file is sized: SAVE_PROPORTION passes 1024 to
     * saveAvatarImageFromBitmapToFile, SAVE_ORIGINAL passes null and keeps the compressed image's
     * size.
     */
    enum class ScaleLogic {
        SAVE_PROPORTION,
        SAVE_ORIGINAL,
    }

    /**
     * Created with no replay and no buffer, so emit suspends until current collectors take the
     * value, and with no collector the value is dropped; a screen that subscribes late sees only
     * later events.
     */
    private val _uploadState = MutableSharedFlow<AvatarUploadState>()
    override val uploadState: SharedFlow<AvatarUploadState>
        get() = _uploadState.asSharedFlow()

    private val _importState = MutableSharedFlow<AvatarImportState>()
    override val importState: SharedFlow<AvatarImportState>
        get() = _importState.asSharedFlow()

    /**
     * Returns immediately after launching on the io scope; results, progress and errors arrive
     * only through importState.
     */
    override fun importPhotoFromGallery(
        avatarPackId: AvatarPackId,
        selectedPictures: List<Uri>,
        minSelectedPhotoCount: Int,
        maxSelectedPhotoCount: Int,
    ) {
        scopesProvider.io.launch {
            importPhotoFromGalleryJob(
                avatarPackId = avatarPackId,
                selectedPictures = selectedPictures,
                minSelectedPhotoCount = minSelectedPhotoCount,
                maxSelectedPhotoCount = maxSelectedPhotoCount,
            )
        }
    }

    /**
     * Builds the per-file upload callback, which ignores its first argument and forwards progress
     * both to avatarProgressManager and, as an AvatarUploadState.Progress against rawImagesCount,
     * to uploadState.
     */
    private fun newAvatarProgressCallback(rawImagesCount: Int) = IAvatarProgressRepositoryCallback { _, progress: Int ->
        avatarProgressManager.updateProgress(rawImagesCount, progress)
        updateUploadProgress(progress, rawImagesCount)
    }

    /**
     * Returns true as soon as the coroutine is launched, so the return value says nothing about
     * the outcome; success or failure is reported only as AvatarUploadState.Success or Error on
     * uploadState.
     */
    override fun uploadAvatarRawImagesToServerAndRequestPack(packId: AvatarPackId): Boolean {
        scopesProvider.io.launch {
            val isSuccess = AtomicBoolean(true)
            val progress = AtomicInteger(0)

            avatarProgressManager.resetProgress()

            // The pack must already exist with its raw images, which importPhotoFromGalleryJob
            // saves; the !! throws inside the coroutine otherwise.
            val avatarPackWithRawImages = avatarsPackRepository
                .getAvatarPackWithRawImagesByPackId(packId)!!

            val avatarPack = avatarPackWithRawImages.avatarPack
            val rawImages = avatarPackWithRawImages.rawImages
            val rawImagesCount = rawImages.count()

            // Emits the first progress event as 0 of rawImagesCount before any network call.
            updateUploadProgress(progress.get(), rawImagesCount)

            avatarsPackRepository.updatePackStatus(
                id = avatarPack.id,
                status = AvatarPack.Status.UPLOAD_PHOTOS_STARTED,
            )

            val rawImagePaths: List<RawImagePath> = rawImages.map { rawImage ->
                rawImage.path
            }

            avatarProgressManager.setMaxProgress(rawImagePaths.count())

            // A pack without a class name throws here, before any request is made.
            val className = checkNotNull(avatarPack.className)
            val modelStyleId: AvatarStyleId? = determineModelStyleId(avatarPack)
            val isFastTune = debugRepository.isFastTuneBranchMode()

            // Each of the three server steps returns a Result; any failure goes through onError
            // and ends the coroutine, leaving the status at UPLOAD_PHOTOS_STARTED as far as this
            // method is concerned.
            val requestUrlsResult = avatarsPackRepository.requestUrls()
            if (requestUrlsResult.isFailure) {
                onError(
                    result = requestUrlsResult,
                    style = modelStyleId,
                    className = className,
                    packId = packId,
                    isSuccess = isSuccess,
                )
                return@launch
            }

            val glaringCheckResult = avatarsPackRepository.uploadFiles(
                urls = requestUrlsResult.getOrThrow(),
                paths = rawImagePaths,
                avatarProgressCallback = newAvatarProgressCallback(rawImagesCount),
            )

            if (glaringCheckResult.isFailure) {
                onError(
                    result = glaringCheckResult,
                    style = modelStyleId,
                    className = className,
                    packId = packId,
                    isSuccess = isSuccess,
                )
                return@launch
            }

            // The model style goes first and is removed from the additional styles to avoid a
            // duplicate. Example: style A with additional [B, C] gives modelStyleId B and styleIds
            // [B, C]; style A with no additional styles gives [A].
            val styleIds = buildList {
                if (modelStyleId != null) add(modelStyleId)
                addAll(
                    avatarPack.additionalStyles
                        .orEmpty()
                        .filter { it != modelStyleId }
                )
            }

            // The URLs returned by uploadFiles, not the local paths, are sent as the avatar
            // sources.
            val packInfoResult = avatarsPackRepository.requestPack(
                packId = packId,
                className = className,
                skin = avatarPack.skin,
                styles = styleIds,
                avatarUrls = glaringCheckResult.getOrThrow(),
                isBranchFast = isFastTune,
            )

            if (packInfoResult.isFailure) {
                onError(
                    result = packInfoResult,
                    style = modelStyleId,
                    className = className,
                    packId = packId,
                    isSuccess = isSuccess,
                )
                return@launch
            }

            // rawImagePaths was mapped one-to-one from rawImages, so index i names the same image
            // in both lists.
            rawImagePaths.forEachIndexed { index: Int, path: RawImagePath ->
                rawImages.getOrNull(index)?.let { rawImage ->
                    avatarsPackRepository.updateRawImageUploadStatus(
                        rawImageId = rawImage.id,
                        isUploaded = true,
                    )
                }
            }

            if (isFastTune) {
                avatarsPackRepository.markPackAsFast(id = avatarPack.id)
            }

            val date = dateRepository.getCurrentDateAndTime()
            avatarsPackRepository.updatePackTimestamp(
                id = avatarPack.id,
                timestamp = date,
            )

            avatarsPackRepository.updatePackStatus(
                id = avatarPack.id,
                status = AvatarPack.Status.UPLOADED_PHOTOS_SUCCESSFULLY,
            )

            val packInfo = packInfoResult.getOrThrow()

            avatarsPackRepository.updatePackRequestId(avatarPack.id, packInfo)

            // The readiness check worker needs the server request id, so it is enqueued only after
            // that id is stored.
            setupAvatarReadinessPhotos(
                packId = packId,
                packRequestId = packInfo.requestId,
            )

            avatarsPackRepository.updatePackEstimatedTime(
                id = avatarPack.id,
                estimatedTime = packInfo.estimatedTime.value,
            )

            // When the flux test is enabled the alarm uses the fixed value 3540 instead of the
            // server estimate; the stored estimated time is still the server's.
            val avatarsCompletedIn = when (isFluxAvatarsABTestEnabledUseCase()) {
                true -> AvatarPackEstimatedTime(3540)
                false -> AvatarPackEstimatedTime(packInfo.estimatedTime.value)
            }
            setAvatarsCompletedNotificationAlarm(avatarsCompletedIn)

            // The purchase is consumed only after the server accepted the pack; a spare generation
            // count is then reduced by one only if one exists.
            billingAvatarsInteractor.consumeProduct()

            if (avatarGenerationCountRepository.hasAvatarGenerationsCount()) {
                avatarGenerationCountRepository.removeOneAvatarGenerationCount()
            }

            isSuccess.set(true)

            trackerAvatars.trackAvatarsFullPackRequestSuccess(
                avatarsTestGroup = getAvatarsTestGroupNameUseCase(),
                requestId = packInfo.requestId.value,
                className = className.toAnalytic(),
                style = modelStyleId?.value,
            )

            avatarProgressManager.resetProgress()

            // Give the billing data time to sync before reporting success
            delay(WAIT_TIME_FOR_CORRECT_SYNC_BILLING_DATA)
            // Emitted last, after all stores, workers and billing steps have run.
            _uploadState.emit(AvatarUploadState.Success)
        }
        return true
    }

    /**
     * Starts the same upload flow and discards its Boolean result.
     */
    override fun startUploadAvatarPhotos(id: AvatarPackId) {
        uploadAvatarRawImagesToServerAndRequestPack(id)
    }

    /**
     * Returns null when the pack has no base style, the base style when additionalStyles is null
     * or empty, and otherwise the first additional style, even when a base style is set.
     */
    private fun determineModelStyleId(avatarPack: AvatarPack): AvatarStyleId? {
        val defaultStyle = avatarPack.style ?: return null
        val additionalStyles = avatarPack.additionalStyles
        return if (additionalStyles.isNullOrEmpty()) defaultStyle else {
            additionalStyles.firstOrNull()
        }
    }

    /**
     * Shared failure path for the three upload requests: marks failure, sends a fail event with
     * the exception message (or UNKNOWN), clears progress, then emits Error for the pack.
     */
    private suspend fun onError(
        result: Result<*>,
        style: AvatarStyleId?,
        className: AvatarPack.ClassName,
        packId: AvatarPackId,
        isSuccess: AtomicBoolean,
    ) {
        isSuccess.set(false)

        val errorCode = result
            .exceptionOrNull()
            ?.message
            ?: "UNKNOWN"

        trackerAvatars.trackAvatarsRequestFail(
            avatarsTestGroup = getAvatarsTestGroupNameUseCase(),
            style = style?.value,
            className = className.toAnalytic(),
            reason = errorCode,
        )

        avatarProgressManager.resetProgress()
        _uploadState.emit(AvatarUploadState.Error(packId))
    }

    /**
     * Passes straight through to the repository; this class adds no handling to the status result.
     */
    override suspend fun requestPackStatus(
        packId: AvatarPackId,
        packServerId: AvatarPackServerId,
    ): Result<PackStatus> {
        return avatarsPackRepository.requestPackStatus(
            packId = packId,
            packServerId = packServerId,
        )
    }

    /**
     * Re-enqueues the download worker for each pack whose status is outside
     * AvatarPack.unavailableStatuses, that has not finished downloading and that already has a
     * server request id; the filter makes the requireNotNull below hold.
     */
    override suspend fun restartAvatarDownloadPhotos() {
        withContext(dispatchersProvider.io) {
            avatarsPackRepository
                .getAvatarPackWithoutStatuses(statuses = AvatarPack.unavailableStatuses)
                .filterNot { avatarPack: AvatarPack -> avatarPack.isSuccessDownload || avatarPack.packRequestId == null }
                .forEach { avatarPack: AvatarPack ->
                    Logger2.log()

                    restartAvatarDownloadPhotos(
                        packId = avatarPack.id,
                        packRequestId = requireNotNull(avatarPack.packRequestId),
                    )
                }
        }
    }

    private fun restartAvatarDownloadPhotos(
        packId: AvatarPackId,
        packRequestId: AvatarPackRequestId,
    ) {
        workersProvider.enqueueAvatarDownloadPhotoWorker(
            packId = packId.value,
            packRequestId = packRequestId.value,
        )
    }

    /**
     * Enqueues the background worker that checks whether the server's avatar photos are ready,
     * keyed by local pack id and server request id.
     */
    private fun setupAvatarReadinessPhotos(packId: AvatarPackId, packRequestId: AvatarPackRequestId) {
        workersProvider.enqueueSetAvatarReadinessPhotosCheckWorker(
            packId = packId.value,
            packRequestId = packRequestId.value,
        )
    }

    /**
     * Launches a separate coroutine per call, so the emit cannot block the upload callback that
     * calls this.
     */
    private fun updateUploadProgress(
        uploaded: Int,
        toUpload: Int,
    ) {
        // emit from io scope
        scopesProvider.io.launch {
            _uploadState.emit(AvatarUploadState.Progress(uploaded, toUpload))
        }
    }

    /**
     * The when is exhaustive over ClassName, so adding a class name will not compile until it is
     * mapped here.
     */
    private fun AvatarPack.ClassName.toAnalytic(): IAvatarsEventsTracker.AvatarClassName {
        return when (this) {
            AvatarPack.ClassName.WOMAN -> IAvatarsEventsTracker.AvatarClassName.WOMAN

            AvatarPack.ClassName.MAN -> IAvatarsEventsTracker.AvatarClassName.MAN

            AvatarPack.ClassName.PERSON -> IAvatarsEventsTracker.AvatarClassName.PERSON

            AvatarPack.ClassName.CAT -> IAvatarsEventsTracker.AvatarClassName.CAT

            AvatarPack.ClassName.DOG -> IAvatarsEventsTracker.AvatarClassName.DOG
        }
    }

    private fun String.toRawImagePath(): RawImagePath {
        return RawImagePath(this)
    }

    /**
     * New raw images start as not uploaded; the upload flow flips this flag only after the pack
     * request succeeds.
     */
    private fun toRawImage(
        avatarPackId: AvatarPackId,
        rawImagePath: RawImagePath,
    ): RawImage {
        return RawImage(
            packId = avatarPackId,
            path = rawImagePath,
            isUploaded = false,
        )
    }

    /**
     * Deduplicates by localPath against images already stored for the pack and saves the rest; two
     * incoming entries sharing a new path are both kept, because the check compares only with
     * stored rows.
     */
    override suspend fun saveCompleteImages(id: AvatarPackId, completeImages: List<CompleteImage>): List<CompleteImageId> {
        val existedImages = avatarsPackRepository.getCompleteImagesByPackId(id)

        // Сохраняем только те изображения которых еще нет в БД
        val notExistedCompleteImages = completeImages
            .filter { completeImage ->
                existedImages.none { savedImage ->
                    savedImage.localPath == completeImage.localPath
                }
            }

        return avatarsPackRepository.saveCompleteImages(id, notExistedCompleteImages)
    }

    /**
     * Delegates to the alarm interactor, which receives the estimate unchanged.
     */
    override fun setAvatarsCompletedNotificationAlarm(avatarsCompletedIn: AvatarPackEstimatedTime) {
        notificationAlarmInteractor.setAvatarsCompleted(avatarsCompletedIn)
    }

    override fun notifyImmediatelyWhenAvatarsCompleted() {
        notificationAlarmInteractor.notifyImmediatelyWhenAvatarsCompleted()
    }

    /**
     * Every return inside the map lambda exits this whole function, since map is inline: the
     * import stops, no raw images are saved, and only the error emitted just before (if any) tells
     * the collector.
     */
    private suspend fun importPhotoFromGalleryJob(
        avatarPackId: AvatarPackId,
        selectedPictures: List<Uri>,
        maxSelectedPhotoCount: Int,
        minSelectedPhotoCount: Int,
    ) {
        // Existing raw images are removed before processing, so a re-import replaces them, and an
        // aborted import leaves the pack with none.
        avatarsPackRepository.removeRawImagesByPackId(avatarPackId)
        val avatarPack = avatarsPackRepository.getAvatarPackById(avatarPackId)!!
        val processedImageCounter = AtomicInteger()
        // Mutable holder so the also block on the truncated list can record its size for the
        // progress events.
        val totalImagesToImport = Ref.IntRef()

        // Pictures beyond maxSelectedPhotoCount are ignored without any message. Example: 25
        // picked with a maximum of 20 processes the first 20 and reports progress out of 20.
        val processedImages = selectedPictures
            .take(maxSelectedPhotoCount)
            .also { totalImagesToImport.element = it.size }
            .map { pictureUri ->
                val avatarFile = imageRepository.copyImageFromUri(
                    uri = pictureUri,
                    byFileDir = ImageFileDir.FROM_GALLERY_BY_GENERATION_AVATARS,
                ) ?: run {
                    _importState.emit(
                        AvatarImportState.Error.Unknown(),
                    )
                    return
                }
                val originImageSize = imageSizeUtils.getImageSize(avatarFile.absolutePath)
                // An image with either side under 512 is kept out of the pack but still counts as
                // processed. Example: 400x900 becomes NotValid without being compressed.
                val avatarPath = if (originImageSize.width < 512 || originImageSize.height < 512) {
                    LoggerHolder.appLogger.debug("Image not saved/resized due to size limit (size=$originImageSize)")
                    null
                } else {
                    // Compression targets 1024x1024; any exception aborts the whole import with
                    // Error.Unknown.
                    val compressedFile = try {
                        fileCompressor.compressImageFile(
                            fileToCompress = AvatarFileToCompressor(
                                file = avatarFile,
                                width = 1024,
                                height = 1024,
                            ),
                        )
                    } catch (e: Exception) {
                        _importState.emit(
                            AvatarImportState.Error.Unknown(),
                        )
                        return
                    }
                    // Uses the original image size, not the compressed one. Example: 800x1500
                    // gives SAVE_ORIGINAL because the width is under 1024; 2000x1500 gives
                    // SAVE_PROPORTION.
                    val scaleLogic = if (originImageSize.width < 1024 || originImageSize.height < 1024) {
                        ScaleLogic.SAVE_ORIGINAL
                    } else {
                        ScaleLogic.SAVE_PROPORTION
                    }
                    // Packs whose class is not human skip face detection, and a bitmap that cannot
                    // be read just makes the image NotValid.
                    if (avatarPack.isHumanClassName.not()) {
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
                        // For human packs an unreadable bitmap ends the whole import, unlike the
                        // non-human branch.
                        val imageBitmap = imageRepository.getBitmapFromFilePath(compressedFile.absolutePath) ?: run {
                            _importState.emit(
                                AvatarImportState.Error.Unknown(compressedFile.absolutePath),
                            )
                            return
                        }
                        // Only Success keeps the image; Error and UnavailableImage emit
                        // Error.Unknown with the file path but let the import go on, with the
                        // image counted as NotValid.
                        when (val faceDetectorRes = faceDetector.detectFaces(imageBitmap.bitmap, IFaceDetector.FaceDetectorMode.ONE_FACE, false)) {
                            is IFaceDetector.FaceResult.Success -> {
                                // The bitmap is read from the compressed file again for saving,
                                // separate from the one passed to the detector.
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
                        // The temporary compressed file is deleted once the saved copy's path, or
                        // null, has been produced.
                        compressedFile.delete()
                    }
                }
                // getAndUpdate returns the value before the increment, so with 3 images the events
                // read 0, 1 and 2 of 3.
                _importState.emit(
                    AvatarImportState.Progress(
                        imported = processedImageCounter.getAndUpdate { it + 1 },
                        toImport = totalImagesToImport.element,
                    ),
                )
                if (avatarPath != null) {
                    ImageToImport.Valid(toRawImage(avatarPackId, avatarPath))
                } else {
                    ImageToImport.NotValid
                }
            }
        // Example: minimum 10 with 12 processed and 3 rejected gives 9 valid, which is too few, so
        // Plural(3) is emitted; exactly one rejection gives Single, and an empty selection gives
        // Plural(0).
        val invalidImageCount = processedImages.count { it is ImageToImport.NotValid }
        val validImageCount = processedImages.count { it is ImageToImport.Valid }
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
            // Only Valid images are saved, in selection order; these are the rows the upload flow
            // later reads by pack id.
            avatarsPackRepository.saveRawImages(images)
            _importState.emit(
                AvatarImportState.Success(
                    packId = avatarPackId,
                ),
            )
        }
    }
}

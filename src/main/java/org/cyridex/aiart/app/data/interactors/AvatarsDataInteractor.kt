/*
 * Manages an avatar pack from gallery import through server upload, and saves or shares its
 * finished images. Each public action starts a coroutine on a shared IO scope and returns right
 * away. Results come back as events on three shared flows: one for import, one for upload and one
 * for per-image options. Import saves a new pack, copies and compresses the chosen pictures, and
 * stores them as raw images. Upload reads that pack's raw images back, sends them through the pack
 * repository, and on success updates the pack's stored status, timestamp and request id.
 */
package org.cyridex.aiart.app.data.interactors

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.AppLog
import org.cyridex.aiart.app.compressor.IFileCompressor
import org.cyridex.aiart.interactors.compressor.model.AvatarFileToCompressor
import org.cyridex.aiart.app.data.datasources.local.files.ImageFileDir
import org.cyridex.aiart.app.data.model.avatar.AvatarPack
import org.cyridex.aiart.app.data.model.avatar.AvatarPackId
import org.cyridex.aiart.app.data.model.avatar.RawImage
import org.cyridex.aiart.app.data.model.avatar.RawImagePath
import org.cyridex.aiart.app.managers.avatars.IAvatarProgressManager
import org.cyridex.aiart.app.navigation.IScreenNavigationTracker
import org.cyridex.aiart.app.navigation.ScreenName
import org.cyridex.aiart.app.repository.IAvatarsPackRepository
import org.cyridex.aiart.app.repository.IDateRepository
import org.cyridex.aiart.app.repository.IImageRepository
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Repositories, the compressor and the progress manager are injected; the navigation tracker is
 * used only to build the label flow at construction.
 */
class AvatarsDataInteractor(
    private val avatarsPackRepository: IAvatarsPackRepository,
    private val imageRepository: IImageRepository,
    private val dateRepository: IDateRepository,
    trackerScreenNavigation: IScreenNavigationTracker,
    private val avatarsInteractor: IBillingAvatarsInteractor,
    private val avatarProgressManager: IAvatarProgressManager,
    private val fileCompressor: IFileCompressor,
) : IAvatarsDataInteractor {

    /**
     * Because this is a SupervisorJob, a failure in one launched action does not cancel its
     * siblings or the scope.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    /**
     * These flows use MutableSharedFlow defaults: no replay and no buffer. An emit suspends until
     * every current collector takes the value, and it is lost if nobody is collecting at that
     * moment.
     */
    private val _optionState: MutableSharedFlow<IAvatarsDataInteractor.AvatarOptionState> =
        MutableSharedFlow()
    private val _uploadState: MutableSharedFlow<IAvatarsDataInteractor.AvatarUploadState> =
        MutableSharedFlow()
    private val _importState: MutableSharedFlow<IAvatarsDataInteractor.AvatarImportState> =
        MutableSharedFlow()


    /**
     * True only while the pack list is empty and the Avatars tab is current. For example, with 0
     * packs on the Avatars tab it is true, and with 2 packs it is false. Nothing is emitted until
     * both sources have emitted once.
     */
    override val labelNewIsVisibleFlow: Flow<Boolean> = combine(
        avatarsPackRepository.packsFlow,
        trackerScreenNavigation.nowScreenTabsFlow.map { it == ScreenName.AVATARS },
    ) { packs, isThisScreenNow ->
        return@combine packs.isEmpty() && isThisScreenNow
    }

    /**
     * Each read returns a new read-only view of the same underlying flow.
     */
    override val importState: SharedFlow<IAvatarsDataInteractor.AvatarImportState>
        get() = _importState.asSharedFlow()

    override val optionState: SharedFlow<IAvatarsDataInteractor.AvatarOptionState>
        get() = _optionState.asSharedFlow()

    override val uploadState: SharedFlow<IAvatarsDataInteractor.AvatarUploadState>
        get() = _uploadState.asSharedFlow()

    /**
     * Loads the pack's complete images and saves them to the gallery in parallel, waiting until
     * all of them finish. Each image that cannot be saved emits Error. SaveToGallery is emitted
     * once after the whole batch, even if some images emitted Error.
     */
    private fun saveAllToGallery(id: AvatarPackId) {
        scope.launch {
            val completeImages = avatarsPackRepository.getCompleteImagesByPackId(id.value)
            // The coroutineScope block does not return until every async child has finished, so
            // the final SaveToGallery always comes after all saves.
            coroutineScope {
                completeImages.map {
                    async(Dispatchers.IO) {
                        if (it.isCanSaveToGallery) {
                            imageRepository.saveImageToGallery(it.toFile())
                        } else {
                            _optionState.emit(
                                IAvatarsDataInteractor.AvatarOptionState.Error,
                            )
                        }
                    }
                }.awaitAll()
            }
            _optionState.emit(IAvatarsDataInteractor.AvatarOptionState.SaveToGallery)
        }
    }

    /**
     * Position indexes the list of complete images fetched just now, so it must be in range for
     * that list. If the image at that position cannot be saved, nothing is emitted.
     */
    private fun saveToGallery(id: AvatarPackId, position: Int) {
        scope.launch {
            val completeImages = avatarsPackRepository.getCompleteImagesByPackId(id.value)

            if (completeImages.isNotEmpty()) {
                val image = completeImages[position]
                if (image.isCanSaveToGallery) {
                    val imageFile = image.toFile()
                    imageRepository.saveImageToGallery(imageFile)
                    _optionState.emit(
                        IAvatarsDataInteractor.AvatarOptionState.SaveToGallery,
                    )
                }
            } else {
                _optionState.emit(IAvatarsDataInteractor.AvatarOptionState.Error)
            }
        }
    }

    /**
     * Emits Share with the image file and a JPEG MIME type for the UI to pass on. An empty pack or
     * a non-shareable image emits Error.
     */
    private fun shareToAnotherApp(id: AvatarPackId, position: Int) {
        scope.launch {
            val completeImages = avatarsPackRepository.getCompleteImagesByPackId(id.value)
            if (completeImages.isNotEmpty()) {
                val image = completeImages[position]
                if (image.isCanShare) {
                    val imageFile = image.toFile()

                    _optionState.emit(
                        IAvatarsDataInteractor.AvatarOptionState.Share(imageFile, "image/jpeg"),
                    )
                } else {
                    _optionState.emit(IAvatarsDataInteractor.AvatarOptionState.Error)
                }
            } else {
                _optionState.emit(IAvatarsDataInteractor.AvatarOptionState.Error)
            }
        }
    }

    /**
     * New raw images start with isUploaded = false. The upload method later sets this flag to
     * true.
     */
    private fun toRawImage(
        avatarPackId: Long,
        rawImagePath: RawImagePath,
    ) = RawImage(
        packId = AvatarPackId(avatarPackId),
        path = rawImagePath,
        isUploaded = false,
    )

    private fun toRawImagePath(path: String) = RawImagePath(path)

    /**
     * Creates a not-processed pack stamped with the current time, then imports at most
     * maxSelectedPictureCount of the chosen URIs in order. Each picture is copied, compressed and
     * reported as Progress. The raw images are saved together only after every copy succeeds, and
     * then Success is emitted with the new pack id.
     */
    override fun importPhotoFromGallery(
        selectedPictures: List<Uri>,
        maxSelectedPictureCount: Int,
    ) {

        scope.launch {
            val importedPhotCounterAtomic: AtomicInteger = AtomicInteger(0)

            val currentDate = dateRepository.getCurrentDateAndTime()
            val avatarPack = AvatarPack.createNotProcessedAvatarPack(
                timestamp = currentDate,
            )
            // The pack is saved before any image is copied, so the raw images can refer to its
            // local id.
            val localAvatarPackId = avatarsPackRepository.savePack(avatarPack).value

            val files: List<Uri> = selectedPictures.take(maxSelectedPictureCount)
            val importPhotoCount = files.size
            val rawImages: MutableList<RawImage> = mutableListOf()
            for (file in files) {
                val copiedFile =
                    imageRepository.copyImageFromUri(file, ImageFileDir.FROM_GALLERY_BY_GENERATION_AVATARS)
                // One failed copy stops the whole import with Error. The pack saved above stays,
                // and no raw images are saved for it.
                if (copiedFile == null) {
                    _importState.emit(IAvatarsDataInteractor.AvatarImportState.Error)
                    return@launch
                }

                val compressedFile = fileCompressor.compressImageFile(AvatarFileToCompressor(copiedFile))
                val rawImagePath = toRawImagePath(compressedFile.absolutePath)

                // getAndUpdate returns the value from before the increment. For 3 files the
                // Progress events carry imported = 0, 1, 2 with toImport = 3.
                _importState.emit(
                    IAvatarsDataInteractor.AvatarImportState.Progress(
                        imported = importedPhotCounterAtomic.getAndUpdate { it + 1 },
                        toImport = importPhotoCount,
                    ),
                )

                rawImages.add(toRawImage(localAvatarPackId, rawImagePath))
            }
            // If no URIs were selected, the import ends here with no Success event. The empty pack
            // saved above is kept.
            if (rawImages.isEmpty()) {
                return@launch
            }
            avatarsPackRepository.saveRawImages(rawImages)
            _importState.emit(
                IAvatarsDataInteractor.AvatarImportState.Success(
                    packId = AvatarPackId(localAvatarPackId),
                ),
            )
        }
    }

    /**
     * Options other than these three types are ignored.
     */
    override fun makeAvatarOption(option: IAvatarsDataInteractor.AvatarOption) {
        if (option is IAvatarsDataInteractor.AvatarOption.SaveAllToGallery) {
            saveAllToGallery(option.packId)
        } else if (option is IAvatarsDataInteractor.AvatarOption.Share) {
            shareToAnotherApp(option.packId, option.position)
        } else if (option is IAvatarsDataInteractor.AvatarOption.SaveToGallery) {
            saveToGallery(option.packId, option.position)
        }
    }

    /**
     * Starts the upload of the pack's raw images and returns at once. Progress, Error and Success
     * are reported on uploadState, and the shared progress manager is updated along the way.
     */
    override fun uploadAvatarRawImagesToServer(packId: AvatarPackId): Boolean {
        val uploadIsSuccessful: AtomicBoolean = AtomicBoolean(true)
        val uploadedPhotoCounterAtomic: AtomicInteger = AtomicInteger(0)
        scope.launch {
            // Resets progress first so the counts left by an earlier upload do not carry into this
            // one.
            avatarProgressManager.resetProgress()
            val avatarPackWithRawImages =
                avatarsPackRepository.getAvatarPackWithRawImagesByPackId(packId.value)

            AppLog.info("TUNE: ===== START[UPLOAD_AVATAR] ======")
            AppLog.info("TUNE: pack id -> " + avatarPackWithRawImages.avatarPack.id.value)
            AppLog.info(
                "TUNE: images to upload -> ${avatarPackWithRawImages.rawImages.size} -> [\n${
                    avatarPackWithRawImages.rawImages.joinToString(
                        "\n",
                    )
                }\n]",
            )

            // The status is set to started before any network work, so a failed upload leaves the
            // pack in this state.
            avatarsPackRepository.updatePackStatus(
                avatarPackWithRawImages.avatarPack.id.value,
                AvatarPack.Status.UPLOAD_PHOTOS_STARTED,
            )
            _uploadState.emit(
                IAvatarsDataInteractor.AvatarUploadState.Progress(
                    uploadedPhotoCounterAtomic.get(),
                    avatarPackWithRawImages.rawImages.size,
                ),
            )

            val pathsOfImages =
                avatarPackWithRawImages.rawImages.map { it.path }
            AppLog.info("TUNE: images paths -> " + pathsOfImages.size)

            avatarProgressManager.setMaxProgress(pathsOfImages.size)

            // If the pack has no class name, this throws, ending the coroutine before the status
            // or progress changes that follow.
            val avatarClassName =
                checkNotNull(avatarPackWithRawImages.avatarPack.className)
            // For each reported image, the callback updates the progress manager and then emits
            // Progress from a separate coroutine in this scope, using the manager's count of
            // successful files.
            val avatarProgressCallback = AvatarProgressCallback { name, total ->
                avatarProgressManager.updateProgress(name, total)
                scope.launch {
                    _uploadState.emit(
                        IAvatarsDataInteractor.AvatarUploadState.Progress(
                            avatarProgressManager.importSuccessFileCount,
                            avatarPackWithRawImages.rawImages.size,
                        ),
                    )
                }
            }

            val result = avatarsPackRepository.uploadAvatarPhoto(
                packId = packId.value,
                className = avatarClassName.value,
                rawImagePaths = pathsOfImages,
                avatarProgressCallback = avatarProgressCallback,
            )

            // On failure, progress is cleared and Error is emitted. The raw images keep their
            // not-uploaded flag, and the pack status stays at started.
            if (result.isFailure) {
                AppLog.error(result.exceptionOrNull())
                uploadIsSuccessful.set(false)
                avatarProgressManager.resetProgress()
                _uploadState.emit(IAvatarsDataInteractor.AvatarUploadState.Error)
                return@launch
            }

            // Every raw image of the pack is marked uploaded, because the repository call covers
            // the whole list.
            for (rawImage in avatarPackWithRawImages.rawImages) {
                avatarsPackRepository.updateRawImageUploadStatus(rawImage.id, true)
            }

            val date = dateRepository.getCurrentDateAndTime()
            avatarsPackRepository.updatePackTimestamp(
                avatarPackWithRawImages.avatarPack.id.value,
                date,
            )
            avatarsPackRepository.updatePackStatus(
                avatarPackWithRawImages.avatarPack.id.value,
                AvatarPack.Status.UPLOADED_PHOTOS_SUCCESSFULLY,
            )

            // getOrThrow cannot throw here, since failure was handled above. The returned request
            // id is stored on the pack and used to set up readiness tracking.
            val requestId = result.getOrThrow().value
            avatarsPackRepository.updatePackRequestId(avatarPackWithRawImages.avatarPack.id.value, requestId)
            avatarsPackRepository.setupAvatarReadinessPhotos(packId.value, requestId)
            // The purchased product is consumed only after the upload and all of the pack updates
            // above have finished.
            avatarsInteractor.consumeProduct()

            uploadIsSuccessful.set(true)
            avatarProgressManager.resetProgress()
            _uploadState.emit(IAvatarsDataInteractor.AvatarUploadState.Success)
        }
        // The upload runs asynchronously, so this is read before it completes.
        return uploadIsSuccessful.get()
    }

}

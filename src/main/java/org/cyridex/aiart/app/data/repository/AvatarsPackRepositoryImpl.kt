package org.cyridex.aiart.app.data.repository

import androidx.work.WorkManager
import java.io.InputStream
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.app.data.datasources.local.avatars.IAvatarsPackLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.files.IFilesLocalDataSource
import org.cyridex.aiart.app.data.datasources.remote.avatars.IAvatarsPackRemoteDataSource
import org.cyridex.aiart.app.data.datasources.remote.avatars.toDomain
import org.cyridex.aiart.app.data.datasources.remote.image.IImageRemoteDataSource
import org.cyridex.aiart.app.data.datasources.remote.image.toCompleteImageUrlQuery
import org.cyridex.aiart.app.data.interactors.AvatarProgressCallback
import org.cyridex.aiart.app.data.model.avatar.AvatarImageTunePrompts
import org.cyridex.aiart.app.data.model.avatar.AvatarPack
import org.cyridex.aiart.app.data.model.avatar.AvatarPackId
import org.cyridex.aiart.app.data.model.avatar.AvatarPackRequestId
import org.cyridex.aiart.app.data.model.avatar.AvatarPackWithCompleteImage
import org.cyridex.aiart.app.data.model.avatar.AvatarPackWithRawImage
import org.cyridex.aiart.app.data.model.avatar.CompleteImage
import org.cyridex.aiart.app.data.model.avatar.CompleteImageId
import org.cyridex.aiart.app.data.model.avatar.RawImage
import org.cyridex.aiart.app.data.model.avatar.RawImageId
import org.cyridex.aiart.app.data.model.avatar.RawImagePath
import org.cyridex.aiart.app.data.workers.avatars.RestartAvatarReadinessPhotosCheckWorker
import org.cyridex.aiart.app.data.workers.avatars.SetAvatarReadinessPhotosCheckWorker
import org.cyridex.aiart.app.repository.IAvatarsPackRepository
import org.cyridex.aiart.app.repository.IDebugRepository

/**
 * Holds no mutable state of its own; every method forwards to one of the injected collaborators,
 * adding at most a debug flag lookup, an id unwrap or a result mapping.
 */
internal class AvatarsPackRepositoryImpl(
    private val avatarsPackLocalDataSource: IAvatarsPackLocalDataSource,
    private val filesLocalDataSource: IFilesLocalDataSource,
    private val avatarsPackRemoteDataSource: IAvatarsPackRemoteDataSource,
    private val imageRemoteDataSource: IImageRemoteDataSource,
    private val workManager: WorkManager,
    private val debugRepository: IDebugRepository,
) : IAvatarsPackRepository {

    /**
     * Read once when the repository is constructed, so every collector shares the Flow instance
     * the local source returned at that moment.
     */
    override val packsFlow: Flow<List<AvatarPack>> = avatarsPackLocalDataSource.packsFlow()

    override suspend fun getAvatarPackById(id: AvatarPackId): AvatarPack {
        return avatarsPackLocalDataSource.getAvatarPackById(id)
    }

    override suspend fun getAvatarPackWithCompleteImagesByPackId(id: AvatarPackId): AvatarPackWithCompleteImage {
        return avatarsPackLocalDataSource.getAvatarPackWithCompleteImagesByPackId(id)
    }

    override fun avatarPackWithCompleteImagesFlow(id: AvatarPackId): Flow<AvatarPackWithCompleteImage> {
        return avatarsPackLocalDataSource.avatarPackWithCompleteImagesFlow(id)
    }

    /**
     * The URL is first converted into the complete-image query form, and the Result from
     * downloadImage is returned unchanged, including any failure.
     */
    override suspend fun avatarToStream(url: String): Result<InputStream> {
        return imageRemoteDataSource
            .downloadImage(url.toCompleteImageUrlQuery())
    }

    /**
     * Like packsFlow, this property is captured from the local source once at construction instead
     * of being fetched on each access.
     */
    override val avatarPacksWithCompleteImagesFlow: Flow<List<AvatarPackWithCompleteImage>> = avatarsPackLocalDataSource.avatarPacksWithCompleteImagesFlow
    override suspend fun getAvatarPackWithRawImagesByPackId(id: AvatarPackId): AvatarPackWithRawImage {
        return avatarsPackLocalDataSource.getAvatarPackWithRawImagesByPackId(id)
    }

    override suspend fun removeCompleteImagesByPackId(id: AvatarPackId) {
        avatarsPackLocalDataSource.removeCompleteImagesByPackId(id)
    }

    override suspend fun removePackByPackId(id: AvatarPackId) {
        avatarsPackLocalDataSource.removePack(id)
    }

    override suspend fun saveRawImages(rawImage: List<RawImage>): List<RawImageId> {
        return avatarsPackLocalDataSource.saveRawImage(rawImage)
    }

    override suspend fun uploadAvatarPhoto(
        packId: AvatarPackId,
        className: String,
        rawImagePaths: List<RawImagePath>,
        avatarProgressCallback: AvatarProgressCallback,
    ): Result<AvatarPackRequestId> {
        // The debug flag is read on every call, so changing it in the debug repository affects the
        // next upload without recreating this repository.
        val isSimulateFastTuneBranchMode = debugRepository.isSimulateFastTuneBranchMode()
        // The pack id is unwrapped to its raw value for the remote call; Result.map converts only
        // a successful request id to the domain type, and a failure passes through as it is.
        return avatarsPackRemoteDataSource.uploadAvatarPhoto(
            packId.value,
            className,
            rawImagePaths,
            isSimulateFastTuneBranchMode,
            avatarProgressCallback,
        ).map { remoteRequestId -> remoteRequestId.toDomain() }
    }

    /**
     * The method returns as soon as the request is enqueued, before the worker runs. Because plain
     * enqueue is used rather than unique work, calling this twice for the same pack queues two
     * separate requests.
     */
    override suspend fun setupAvatarReadinessPhotos(packId: AvatarPackId, packRequestId: String, takeCurrentTime: Boolean) {
        SetAvatarReadinessPhotosCheckWorker.createWorkRequest(
            packId,
            packRequestId,
            takeCurrentTime,
        ).also { request -> workManager.enqueue(request) }
    }

    /**
     * Builds the restart worker request from the same pack and request ids and enqueues it; like
     * setup, it finishes without waiting for the worker.
     */
    override suspend fun restartAvatarReadinessPhotos(packId: AvatarPackId, packRequestId: String) {
        RestartAvatarReadinessPhotosCheckWorker.createWorkRequest(
            packId,
            packRequestId,
        ).also { request -> workManager.enqueue(request) }
    }

    override suspend fun loadCompleteImagesByRequestId(
        packId: AvatarPackId,
        requestId: String,
    ): Result<List<CompleteImage>> {
        // The remote lookup uses only the request id; the pack id is applied during mapping, so
        // the returned images are tied to whatever pack the caller passes in.
        return avatarsPackRemoteDataSource
            .loadCompleteImagesByRequestId(requestId)
            .map { it.toDomain(packId) }
    }

    override suspend fun saveAllAvatarsToGallery(packId: AvatarPackId) {
        avatarsPackLocalDataSource.saveAllAvatarsToGallery(packId)
    }

    /**
     * Passes NOT_PROCESSED as the status to exclude, so the result is whatever the local source
     * returns for packs without that status.
     */
    override suspend fun getAvatarPacksWithoutStatusNotProcessed(): List<AvatarPack> {
        return avatarsPackLocalDataSource.getAvatarPacksWithoutStatus(AvatarPack.Status.NOT_PROCESSED)
    }

    override suspend fun savePack(item: AvatarPack): AvatarPackId {
        return avatarsPackLocalDataSource.savePack(item)
    }

    override suspend fun updatePackStatus(id: AvatarPackId, state: AvatarPack.Status) {
        avatarsPackLocalDataSource.updatePackState(id, state)
    }

    override suspend fun updatePackRequestId(id: AvatarPackId, requestId: String) {
        avatarsPackLocalDataSource.updatePackRequestId(id, requestId)
    }

    override suspend fun updatePackName(id: AvatarPackId, packName: String) {
        avatarsPackLocalDataSource.updatePackName(id, packName)
    }

    override suspend fun updatePackClassName(id: AvatarPackId, className: String) {
        avatarsPackLocalDataSource.updatePackClassName(id, className)
    }

    override suspend fun getCompleteImagesByPackId(id: AvatarPackId): List<CompleteImage> {
        return avatarsPackLocalDataSource.getCompleteImagesByPackId(id)
    }

    override suspend fun removePackByStatuses(statuses: List<AvatarPack.Status>) {
        avatarsPackLocalDataSource.removePackByStatuses(statuses)
    }

    /**
     * Only the raw pack id value is sent to the remote source, and nothing is returned to report
     * whether the start succeeded.
     */
    override suspend fun startUploadAvatarPhotos(packId: AvatarPackId) {
        avatarsPackRemoteDataSource.startUploadAvatarPhotos(packId.value)
    }

    /**
     * Mirrors loadCompleteImagesByRequestId: the prompts are fetched by remote request id and
     * tagged with the given pack id while mapping a successful Result.
     */
    override suspend fun loadTunePromptsByRequestId(packId: AvatarPackId, requestId: String): Result<List<AvatarImageTunePrompts>> {
        return avatarsPackRemoteDataSource
            .loadTunePromptsByRequestId(requestId)
            .map { it.toDomain(packId) }
    }

    override suspend fun saveCompleteImage(completeImage: CompleteImage): CompleteImageId {
        return avatarsPackLocalDataSource.saveCompleteImage(completeImage)
    }

    override suspend fun updatePackTimestamp(id: AvatarPackId, timestamp: Calendar) {
        avatarsPackLocalDataSource.updatePackTimestamp(id, timestamp)
    }

    override suspend fun saveCompleteImages(completeImages: List<CompleteImage>): List<CompleteImageId> {
        return avatarsPackLocalDataSource.saveCompleteImages(completeImages)
    }

    /**
     * Both ids are forwarded together, so the local source gets the image id and its owning pack
     * along with the stored local path and downloaded flag.
     */
    override suspend fun updateCompleteImageDownloadStatus(
        completeImageId: CompleteImageId,
        id: AvatarPackId,
        localPath: String,
        isDownloaded: Boolean,
    ) {
        avatarsPackLocalDataSource.updateCompleteImageDownloadStatus(
            completeImageId,
            id,
            localPath,
            isDownloaded,
        )
    }

    /**
     * Marks a single raw image as uploaded or not; the flag is written through the local source as
     * given.
     */
    override suspend fun updateRawImageUploadStatus(rawImageId: RawImageId, isUploaded: Boolean) {
        avatarsPackLocalDataSource.updateRawImageUploadStatus(
            rawImageId,
            isUploaded,
        )
    }
}

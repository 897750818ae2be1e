/*
 * Serves as the app's single store for avatar packs, their images, generation counters and related
 * settings, and most calls pass straight to the local data source. The remote pack source is used
 * only for service checks, URL lookup, photo upload, pack ordering and status polling. The files
 * source is used only to download a finished avatar. requestPack and requestPackStatus both read
 * the saved A/B group from local storage first and turn it into the flux flag for the server call.
 * requestPack also derives a seed from how many packs exist locally. The list flow of packs with
 * finished images writes a missing preview path back to local storage while it is being collected.
 */
package org.cyridex.aiart.repositories.impl

import org.cyridex.aiart.models.avatar.PackStatus
import org.cyridex.aiart.models.avatar.AvatarPackServerId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.cyridex.aiart.datasources.sources.local.avatars.IAvatarsPackLocalDataSource
import org.cyridex.aiart.datasources.sources.remote.avatars.IAvatarsPackRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.file.IFilesRemoteDataSource
import org.cyridex.aiart.datasources.utils.IAvatarProgressDatasourceCallback
import org.cyridex.aiart.models.avatar.AvatarPack
import org.cyridex.aiart.models.avatar.AvatarPackId
import org.cyridex.aiart.models.avatar.AvatarPackRequestId
import org.cyridex.aiart.models.avatar.AvatarPackWithCompleteImage
import org.cyridex.aiart.models.avatar.AvatarPackWithRawImage
import org.cyridex.aiart.models.avatar.AvatarStyleId
import org.cyridex.aiart.models.avatar.AvatarUrls
import org.cyridex.aiart.models.avatar.AvatarsServiceABTestGroup
import org.cyridex.aiart.models.avatar.CompleteImage
import org.cyridex.aiart.models.avatar.CompleteImageId
import org.cyridex.aiart.models.avatar.PackInfo
import org.cyridex.aiart.models.avatar.RawImage
import org.cyridex.aiart.models.avatar.RawImageId
import org.cyridex.aiart.models.avatar.RawImagePath
import org.cyridex.aiart.repositories.IAvatarProgressRepositoryCallback
import org.cyridex.aiart.repositories.api.IAvatarGenerationCountRepository
import org.cyridex.aiart.repositories.api.IAvatarsNotifyUserRepository
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import java.io.InputStream
import java.util.Calendar

/**
 * One object implements the pack, generation-count and notify-user contracts, so every call made
 * through any of those interfaces reads and writes the same local data source instance; the local
 * source is internal, so other code in the same module can reach it directly.
 */
class AvatarsPackRepositoryImpl(
    internal val avatarsPackLocalDataSource: IAvatarsPackLocalDataSource,
    private val avatarsPackRemoteDataSource: IAvatarsPackRemoteDataSource,
    private val fileRemoteDataSource: IFilesRemoteDataSource,
) : IAvatarsPackRepository,
    IAvatarGenerationCountRepository,
    IAvatarsNotifyUserRepository {

    /**
     * The stream comes straight from local storage without mapping, so every emission reflects
     * what the local source currently holds.
     */
    override fun getPacksFlow(): Flow<List<AvatarPack>> = avatarsPackLocalDataSource.packsFlow()

    /**
     * Получить информацию о пачке с картинками
     */
    override suspend fun getAvatarPackWithCompleteImagesByPackId(
        id: AvatarPackId,
    ): AvatarPackWithCompleteImage? = avatarsPackLocalDataSource.getAvatarPackWithCompleteImagesByPackId(id)

    /**
     * Получить информацию о пачке с картинками
     */
    override suspend fun getAvatarPackWithRawImagesByPackId(id: AvatarPackId): AvatarPackWithRawImage? = avatarsPackLocalDataSource.getAvatarPackWithRawImagesByPackId(id)

    /**
     * The element type is nullable, so collectors must handle a null emission as well as a pack.
     */
    override fun avatarPackWithCompleteImagesFlow(
        id: AvatarPackId,
    ): Flow<AvatarPackWithCompleteImage?> = avatarsPackLocalDataSource.avatarPackWithCompleteImagesFlow(id)

    /**
     * Обновить отметку загружено по ссылке изображение или нет
     * @param isDownloaded - признак загружено по ссылке изображение или нет
     */
    override suspend fun updateCompleteImageDownloadStatus(
        completeImageId: CompleteImageId,
        packId: AvatarPackId,
        localPath: String,
        isDownloaded: Boolean,
    ) {
        // The pack id is passed together with the image id, so the local source gets both keys
        // along with the new path and flag.
        avatarsPackLocalDataSource.updateCompleteImageDownloadStatus(
            completeImageId,
            packId,
            localPath,
            isDownloaded,
        )
    }

    /**
     * Обновить отметку загрузки изображения
     * @param isUploaded - признак загруженного на сервер изображения
     */
    override suspend fun updateRawImageUploadStatus(rawImageId: RawImageId, isUploaded: Boolean) {
        // Only the flag is forwarded; no path or pack id is involved for raw images.
        avatarsPackLocalDataSource.updateRawImageUploadStatus(
            rawImageId,
            isUploaded,
        )
    }

    /**
     * Lookup needs both the pack id and the image id; the result is null when the local source
     * returns nothing.
     */
    override suspend fun getCompleteImageByPackIdAndImageId(
        id: AvatarPackId,
        imageId: CompleteImageId,
    ): CompleteImage? = avatarsPackLocalDataSource.getCompleteImageByPackIdAndImageId(id, imageId)

    override suspend fun updateCompleteImageUpscale(
        completeImageId: CompleteImageId,
        packId: AvatarPackId,
        localPathUpScaled: String,
        isUpScaledSelected: Boolean,
    ) {
        // Stores the upscaled file path and the selection flag in a single call, unlike the next
        // method, which changes only the flag.
        avatarsPackLocalDataSource.updateCompleteImageUpscale(
            completeImageId,
            packId,
            localPathUpScaled,
            isUpScaledSelected,
        )
    }

    override suspend fun updateCompleteImageUpscaleSelected(
        completeImageId: CompleteImageId,
        packId: AvatarPackId,
        isUpScaledSelected: Boolean,
    ) {
        // Toggles which version is selected without touching the stored upscaled path, so it
        // assumes an upscaled path was already saved by the method above.
        avatarsPackLocalDataSource.updateCompleteImageUpscaleSelected(
            completeImageId,
            packId,
            isUpScaledSelected,
        )
    }

    override suspend fun markPackAsViewed(id: AvatarPackId) {
        avatarsPackLocalDataSource.markPackAsViewed(id)
    }

    /**
     * Like the viewed mark above, this is a single local write keyed by pack id, with no server
     * call.
     */
    override suspend fun markPackAsFast(id: AvatarPackId) {
        avatarsPackLocalDataSource.markPackAsFast(id)
    }

    // region IAvatarsNotifyUserRepository

    override fun isNeedNotifyUserAboutFailAvatarsFlow(): Flow<Boolean> = avatarsPackLocalDataSource.isNeedNotifyUserAboutFailAvatarsFlow()

    /**
     * One-shot read of the notify flag, while the flow above reports it as it changes; the setter
     * below writes through the same local source.
     */
    override suspend fun getNotifyUserAboutFailAvatars(): Boolean = avatarsPackLocalDataSource.getNotifyUserAboutFailAvatars()

    override suspend fun setNotifyUserAboutFailAvatars(value: Boolean) {
        avatarsPackLocalDataSource.setNotifyUserAboutFailAvatars(value)
    }

    // endregion IAvatarsNotifyUserRepository

    // region IAvatarsPackRepository

    override suspend fun hasAvatarGenerationsCount(): Boolean =
        avatarsPackLocalDataSource.hasAvatarGenerationsCount()

    /**
     * Запросить разрешённые классы и стили для генерации.
     */
    override suspend fun requestUrls(): Result<AvatarUrls> = avatarsPackRemoteDataSource.requestUrls()

    /**
     * Сохранить пачку в БД.
     * @param item - данные по пачке
     */
    override suspend fun savePack(item: AvatarPack) = avatarsPackLocalDataSource.savePack(item)

    /**
     * The return type is taken from the local source's method, since none is declared here.
     */
    override suspend fun getAvatarPackById(id: AvatarPackId) = avatarsPackLocalDataSource.getAvatarPackById(id)

    /**
     * Проверить готовность аватар сервиса
     */
    override suspend fun avatarServiceIsAvailable(): Boolean {
        // Only the outcome of the remote probe matters here.
        val result = avatarsPackRemoteDataSource.avatarServiceIsAvailable()
        // Any failure, whatever its cause, becomes false and its exception is dropped, so callers
        // cannot tell a network error from a refusal by the service.
        return result.isSuccess
    }

    override suspend fun getCompleteImagesByPackId(id: AvatarPackId): List<CompleteImage> =
        avatarsPackLocalDataSource.getCompleteImagesByPackId(id)

    /**
     * Unlike the call above, this asks the local source only for images of the pack that it still
     * marks as not downloaded.
     */
    override suspend fun getNotDownloadedCompleteImagesByPackId(id: AvatarPackId): List<CompleteImage> =
        avatarsPackLocalDataSource.getNotDownloadedCompleteImagesByPackId(id)

    /**
     * Загрузить аватар на сервер
     * @param urls - списки CLASS и STYLE
     * @param paths - список URI файлов с картинками
     */
    override suspend fun uploadFiles(
        urls: AvatarUrls,
        paths: List<RawImagePath>,
        avatarProgressCallback: IAvatarProgressRepositoryCallback,
    ): Result<AvatarUrls> {
        // Adapts the repository-level callback to the data-source callback type: each progress
        // report from the remote upload is relayed with the same file path and progress value.
        val avatarProgressDatasourceCallback = IAvatarProgressDatasourceCallback { fileToUploadPath, progress ->
            avatarProgressCallback.update(fileToUploadPath, progress)
        }
        // The remote Result, whether success or failure, is returned unchanged to the caller.
        return avatarsPackRemoteDataSource.uploadFiles(
            urls,
            paths,
            avatarProgressDatasourceCallback,
        )
    }

    /**
     * Сохранить изображения пачки
     */
    override suspend fun saveCompleteImages(id: AvatarPackId, completeImages: List<CompleteImage>) = avatarsPackLocalDataSource.saveCompleteImages(id, completeImages)

    override suspend fun updatePackClassName(id: AvatarPackId, className: AvatarPack.ClassName) {
        avatarsPackLocalDataSource.updatePackClassName(id, className)
    }

    override suspend fun updatePackSkin(id: AvatarPackId, skin: AvatarPack.Skin) {
        avatarsPackLocalDataSource.updatePackSkin(id, skin)
    }

    override suspend fun updatePackStyle(id: AvatarPackId, style: AvatarStyleId?) {
        // A null style is passed on as null; otherwise only the raw value inside the id wrapper
        // reaches the local source.
        avatarsPackLocalDataSource.updatePackStyle(id, style?.value)
    }

    override suspend fun updatePackName(id: AvatarPackId, packName: String) {
        avatarsPackLocalDataSource.updatePackName(id, packName)
    }

    /**
     * Изменить сохранённое количество сгенерированных аватаров пользователя.
     */
    override suspend fun setCountAvatars(count: Int) {
        // Overwrites the stored count rather than adding to it; addAvatarGenerationsCount further
        // down is the additive counterpart.
        avatarsPackLocalDataSource.setCountAvatars(count)
    }

    /**
     * Получить сохранённое количество сгенерированных аватаров пользователя.
     */
    override suspend fun getCountAvatars(): Int = avatarsPackLocalDataSource.getCountAvatars()

    override suspend fun resetAvatarsGenerationPerWeek() {
        avatarsPackLocalDataSource.resetAvatarsGenerationPerWeek()
    }

    /**
     * The returned list holds the ids the local source assigned when saving the given raw images.
     */
    override suspend fun saveRawImages(rawImage: List<RawImage>): List<RawImageId> = avatarsPackLocalDataSource.saveRawImage(rawImage)

    override suspend fun updatePackRequestId(id: AvatarPackId, packInfo: PackInfo) {
        // The whole PackInfo returned by the server is handed over, not just a request id.
        avatarsPackLocalDataSource.updatePackRequestId(id, packInfo)
    }

    @Suppress("LongParameterList")
    override suspend fun requestPack(
        packId: AvatarPackId,
        className: AvatarPack.ClassName,
        skin: AvatarPack.Skin?,
        styles: List<AvatarStyleId>,
        avatarUrls: AvatarUrls,
        isBranchFast: Boolean,
    ): Result<PackInfo> {
        // The group is re-read from local storage on every request, so a value saved through
        // setAvatarsServiceABTestGroup applies to the next pack request.
        val testGroup = avatarsPackLocalDataSource.getAvatarsServiceABTestValue()
        // Arguments are positional: the flux flag is true only for the FLUX group and false for
        // any other, followed by class, skin, styles, URLs, the seed from getSeed and the
        // fast-branch flag.
        return avatarsPackRemoteDataSource.requestPack(
            testGroup == AvatarsServiceABTestGroup.FLUX,
            className,
            skin,
            styles,
            avatarUrls,
            getSeed(),
            isBranchFast,
        )
    }

    /**
     * Получить статус пачки с сервера.
     */
    override suspend fun requestPackStatus(
        packId: AvatarPackId,
        packServerId: AvatarPackServerId,
    ): Result<PackStatus> {
        // Same A/B lookup as in requestPack, so polling goes to the same flux or non-flux variant
        // that the current saved group selects.
        val testGroup = avatarsPackLocalDataSource.getAvatarsServiceABTestValue()

        // The flag is named, and the two ids follow positionally as their raw values from the id
        // wrappers.
        return avatarsPackRemoteDataSource.requestPackStatus(
            isFluxRequest = testGroup == AvatarsServiceABTestGroup.FLUX,
            packId.value,
            packServerId.value,
        )
    }

    override suspend fun updatePackStatus(
        id: AvatarPackId,
        status: AvatarPack.Status,
    ) {
        // A pack status change is stored through the local source's state update.
        avatarsPackLocalDataSource.updatePackState(id, status)
    }

    override suspend fun updatePackTimestamp(
        id: AvatarPackId,
        timestamp: Calendar,
    ) {
        avatarsPackLocalDataSource.updatePackTimestamp(id, timestamp)
    }

    override suspend fun updatePacksStatus(
        ids: List<AvatarPackId>,
        status: AvatarPack.Status,
    ) {
        // Applies one status to every id in the list in a single local call.
        avatarsPackLocalDataSource.updatePacksStatus(ids, status)
    }

    override suspend fun updatePackEstimatedTime(
        id: AvatarPackId,
        estimatedTime: Int,
    ) {
        avatarsPackLocalDataSource.updatePackEstimatedTime(id, estimatedTime)
    }

    override suspend fun getWindowStart(): Long {
        // The window start is a Long held by the local source; this layer neither validates nor
        // converts it.
        return avatarsPackLocalDataSource.getWindowStart()
    }

    override suspend fun setWindowStart(value: Long) {
        avatarsPackLocalDataSource.setWindowStart(value)
    }

    override suspend fun getUseAvatarsLimitationShortInterval(): Boolean {
        // A plain flag read; any interpretation of the short interval lives outside this class.
        return avatarsPackLocalDataSource.getUseAvatarsLimitationShortInterval()
    }

    override suspend fun setUseAvatarsLimitationShortInterval(value: Boolean) {
        avatarsPackLocalDataSource.setUseAvatarsLimitationShortInterval(value)
    }

    // endregion

    // region AvatarsPackRepository
    override suspend fun getAvatarPackWithoutStatuses(statuses: List<AvatarPack.Status>) =
        avatarsPackLocalDataSource.getAvatarPacksWithoutStatuses(statuses)

    /**
     * Returns packs whose status is in the list, the opposite filter to the method above.
     */
    override suspend fun getAvatarPackWithStatuses(statuses: List<AvatarPack.Status>) =
        avatarsPackLocalDataSource.getAvatarPacksWithStatuses(statuses)

    /**
     * Stored as a Long; the setter below saves whatever purchase time it is given.
     */
    override suspend fun getSubscriptionStartDateTime(): Long = avatarsPackLocalDataSource.getSubscriptionStartDateTime()

    override suspend fun setSubscriptionStartDateTime(purchaseTime: Long) {
        avatarsPackLocalDataSource.setSubscriptionStartDateTime(purchaseTime)
    }

    /**
     * Read and written as a Long and kept as given, so callers decide how a week start is
     * computed.
     */
    override suspend fun getLastWeekStartDateTime(): Long = avatarsPackLocalDataSource.getLastWeekStartDateTime()

    override suspend fun setLastWeekStartDateTime(currentWeekStart: Long) {
        avatarsPackLocalDataSource.setLastWeekStartDateTime(currentWeekStart)
    }

    /**
     * Read of the per-week generation counter; the register and reset methods change it only
     * through the local source.
     */
    override suspend fun getAvatarsGenerationPerWeek(): Int = avatarsPackLocalDataSource.getAvatarsGenerationPerWeek()

    override suspend fun registerAvatarsGenerationPerWeek() {
        avatarsPackLocalDataSource.registerAvatarsGenerationPerWeek()
    }

    /**
     * Nullable both ways: setting null is forwarded as null to the local source.
     */
    override suspend fun getSelectedFullPackRequestId(): AvatarPackRequestId? = avatarsPackLocalDataSource.getSelectedFullPackRequestId()

    override suspend fun setSelectedFullPackRequestId(requestId: AvatarPackRequestId?) {
        avatarsPackLocalDataSource.setSelectedFullPackRequestId(requestId)
    }

    /**
     * Exposes the same stored value that requestPack and requestPackStatus read to choose the flux
     * flag.
     */
    override suspend fun getAvatarsServiceABTestGroup(): AvatarsServiceABTestGroup = avatarsPackLocalDataSource.getAvatarsServiceABTestValue()

    override suspend fun setAvatarsServiceABTestGroup(group: AvatarsServiceABTestGroup) {
        avatarsPackLocalDataSource.setAvatarsServiceABTestValue(group)
    }

    // endregion

    // region avatar generation count

    override suspend fun addAvatarGenerationsCount(count: Int) {
        // Adds the given amount through the local source; the removal methods below cut it by one
        // or to nothing, and the flow reports the count as it changes.
        avatarsPackLocalDataSource.addAvatarGenerationsCount(count)
    }

    override suspend fun removeOneAvatarGenerationCount() {
        avatarsPackLocalDataSource.removeOneAvatarGenerationCount()
    }

    override suspend fun removeAllAvatarGenerationsCount() {
        avatarsPackLocalDataSource.removeAllAvatarGenerationsCount()
    }

    override fun avatarGenerationCountFlow(): Flow<Int> = avatarsPackLocalDataSource.avatarGenerationCountFlow()

    // endregion

    override suspend fun updateAdditionalStyles(
        id: AvatarPackId,
        additionalStyles: List<AvatarStyleId>,
    ) {
        avatarsPackLocalDataSource.updateAdditionalStyles(id, additionalStyles)
    }

    /**
     * Fetches the file at the URL through the files source; the caller owns the returned stream
     * and must close it.
     */
    override suspend fun avatarToStream(url: String): Result<InputStream> = fileRemoteDataSource.downloadFile(url)

    override suspend fun removeRawImagesByPackId(id: AvatarPackId) {
        // Deletes only the raw images stored locally for this pack; the complete images are
        // removed by the next method.
        avatarsPackLocalDataSource.removeRawImagesByPackId(id)
    }

    override suspend fun removeCompleteImagesByPackId(id: AvatarPackId) {
        avatarsPackLocalDataSource.removeCompleteImagesByPackId(id)
    }

    /**
     * Пачки с готовыми картинками; если у пачки нет превью, оно берётся из первой готовой картинки
     * и сохраняется в БД.
     */
    override val avatarPacksWithCompleteImagesFlow: Flow<List<AvatarPackWithCompleteImage>> =
        avatarsPackLocalDataSource
            .getAvatarPacksWithCompleteImagesFlow()
            .map { packs ->
                packs.map { pack ->
                    if (pack.avatarPack.previewPath.isNullOrEmpty()) {
                        // Runs for each pack in each emission while the flow is collected. Only
                        // the first complete image is checked; if its path is non-empty it is
                        // saved as the pack's preview. Example: preview is "" and the first image
                        // path is "a.jpg", so updatePreviewPath(id, "a.jpg") runs. With no images
                        // or an empty first path, the pack is emitted unchanged. If the local flow
                        // emits again after the write, the pack now has a preview and skips this
                        // branch.
                        pack.completeImages.firstOrNull()?.selectedFilePatch?.value?.takeIf { it.isNotEmpty() }?.let { path ->
                            avatarsPackLocalDataSource.updatePreviewPath(
                                pack.avatarPack.id,
                                path,
                            )
                            // The emitted copy carries the new preview at once, without waiting
                            // for the stored value to come back through the flow.
                            pack.copy(avatarPack = pack.avatarPack.copy(previewPath = path))
                        } ?: pack
                    } else {
                        // Packs that already have a preview pass through with no write.
                        pack
                    }
                }
            }

    /**
     * Unlike the property above, this flow is filtered by request id and does no preview backfill.
     */
    override fun avatarPacksWithCompleteImagesFlow(id: AvatarPackRequestId): Flow<List<AvatarPackWithCompleteImage>> {
        return avatarsPackLocalDataSource.avatarPacksWithCompleteImagesFlow(id)
    }

    // region private methods

    /**
     * Сид для генерации: null, если нет пачек кроме необработанных, удалённых и с начатой загрузкой фото; иначе -1.
     */
    private suspend fun getSeed(): Int? {
        // Counts packs whose status is none of these three; a count of zero means the user has no
        // other packs.
        val isFresh = avatarsPackLocalDataSource.getCountAvatarPacksWithoutStatuses(
            listOf(
                AvatarPack.Status.NOT_PROCESSED,
                AvatarPack.Status.TRASH,
                AvatarPack.Status.UPLOAD_PHOTOS_STARTED,
            ),
        ) == 0

        // Example: if the only packs are NOT_PROCESSED and TRASH, the count is 0, so the seed is
        // null; one pack with any other status makes it -1.
        return if (isFresh) null else -1
    }

    // endregion private methods
}

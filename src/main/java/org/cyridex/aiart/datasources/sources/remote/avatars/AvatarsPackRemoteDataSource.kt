/*
 * Adapts the avatar remote manager to domain types. Each call is forwarded to
 * IAvatarRemoteManager, its reply is wrapped with asResult, and a successful payload is mapped
 * through the converters in Mapper.kt. Domain enums and value wrappers become the strings and raw
 * lists the manager takes, and replies become PackInfo, PackStatus or AvatarUrls. uploadFiles is
 * the one method with its own logic: it pairs each local image path with the upload URL at the
 * same index.
 */
package org.cyridex.aiart.datasources.sources.remote.avatars

import org.cyridex.aiart.api.managers.IAvatarRemoteManager
import org.cyridex.aiart.datasources.sources.remote.asResult
import org.cyridex.aiart.datasources.utils.IAvatarProgressDatasourceCallback
import org.cyridex.aiart.models.avatar.AvatarPack
import org.cyridex.aiart.models.avatar.AvatarStyleId
import org.cyridex.aiart.models.avatar.AvatarUrls
import org.cyridex.aiart.models.avatar.PackInfo
import org.cyridex.aiart.models.avatar.PackStatus
import org.cyridex.aiart.models.avatar.RawImagePath
import logging.Logger

class AvatarsPackRemoteDataSource(
    private val remoteManager: IAvatarRemoteManager,
) : IAvatarsPackRemoteDataSource {

    override suspend fun avatarServiceIsAvailable(): Result<Unit> {
        return remoteManager.avatarServiceIsAvailable().asResult()
    }

    override suspend fun requestPack(
        isFluxRequest: Boolean,
        className: AvatarPack.ClassName,
        skin: AvatarPack.Skin?,
        styles: List<AvatarStyleId>,
        avatarUrls: AvatarUrls,
        seed: Int?,
        isBranchFast: Boolean,
    ): Result<PackInfo> {
        // A true fast flag becomes branch "fast" and false becomes a null branch. Styles and URLs
        // are unwrapped to their raw values before the call.
        return remoteManager.requestPack(
            isFluxRequest = isFluxRequest,
            className = className.toDataApi(),
            skin = skin?.toDataApi(),

            styles = styles.map { it.value },
            urls = avatarUrls.urls,
            seed = seed,
            branch = isBranchFast.toDataApi(),
        ).asResult().map { it.toDomain() }
    }

    override suspend fun requestPackStatus(
        isFluxRequest: Boolean,
        packId: Long,
        packServerId: String,
    ): Result<PackStatus> {
        // Only the server id goes to the manager, passed as its packId argument. The local packId
        // is used only to stamp the mapped status and its images.
        return remoteManager.requestPackStatus(
            isFluxRequest = isFluxRequest,
            packId = packServerId,
        ).asResult()
            .map { it.toDomain(packId, packServerId) }
    }

    override suspend fun requestUrls(): Result<AvatarUrls> {
        return remoteManager.requestUrls().asResult()
            .map { it.toDomain() }
    }

    override suspend fun uploadFiles(
        urls: AvatarUrls,
        paths: List<RawImagePath>,
        progressCallback: IAvatarProgressDatasourceCallback,
    ): Result<AvatarUrls> {
        // Uploads run one at a time in path order, and path i goes to urls.urls[i].
        for ((i, path) in paths.withIndex()) {
            val pathValue = path.value
            val url = urls.urls[i]

            val result = remoteManager.uploadFile(url, pathValue).asResult()

            // The first failure ends the loop, so later paths are not uploaded. The cause is only
            // logged, and the caller gets a generic Throwable.
            if (result.isFailure) {
                Logger.error("AvatarsPackRemoteDataSource.uploadFiles(): error = ${result.exceptionOrNull()?.message}")
                return Result.failure(Throwable("some error"))
            }

            // Progress is reported after each successful upload with a one-based count, e.g. 1, 2,
            // 3 for three paths.
            progressCallback.update(pathValue, i + 1)
        }

        // Returns only the URLs that were paired with paths: with 5 URLs and 3 paths, the first 3.
        // An empty path list makes no upload calls and returns an empty AvatarUrls.
        return Result.success(AvatarUrls(urls.urls.take(paths.size)))
    }
}

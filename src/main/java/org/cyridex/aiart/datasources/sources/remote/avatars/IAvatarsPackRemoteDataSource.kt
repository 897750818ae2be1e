/*
 * Declares the remote avatar-pack operations: checking service availability, fetching upload URLs,
 * uploading local images to them, requesting a pack and polling its status. Each operation returns
 * a Result.
 */
package org.cyridex.aiart.datasources.sources.remote.avatars

import org.cyridex.aiart.datasources.utils.IAvatarProgressDatasourceCallback
import org.cyridex.aiart.models.avatar.AvatarPack
import org.cyridex.aiart.models.avatar.AvatarStyleId
import org.cyridex.aiart.models.avatar.AvatarUrls
import org.cyridex.aiart.models.avatar.PackInfo
import org.cyridex.aiart.models.avatar.PackStatus
import org.cyridex.aiart.models.avatar.RawImagePath

interface IAvatarsPackRemoteDataSource {

    suspend fun avatarServiceIsAvailable(): Result<Unit>

    suspend fun requestPack(
        isFluxRequest: Boolean,
        className: AvatarPack.ClassName,
        skin: AvatarPack.Skin?,
        styles: List<AvatarStyleId>,
        avatarUrls: AvatarUrls,
        seed: Int?,
        isBranchFast: Boolean,
    ): Result<PackInfo>

    /**
     * packId is the app's local id and packServerId is the server's id. The implementation in this
     * document sends only the server id.
     */
    suspend fun requestPackStatus(
        isFluxRequest: Boolean,
        packId: Long,
        packServerId: String,
    ): Result<PackStatus>

    suspend fun requestUrls(): Result<AvatarUrls>

    /**
     * In the implementation here, the returned AvatarUrls is the prefix of urls matched to paths,
     * one URL per path.
     */
    suspend fun uploadFiles(
        urls: AvatarUrls,
        paths: List<RawImagePath>,
        progressCallback: IAvatarProgressDatasourceCallback,
    ): Result<AvatarUrls>
}

/*
 * Avatar pack calls. Each wraps an AiAvatarsApi call in makeAuthorizedRequest from
 * HasAuthorizedRequests, then passes the RemoteResult through logResponseError from HasErrorLog. A
 * pack is built in steps: requestUrls, then uploadFile for each photo to the returned urls, then
 * requestPack with those urls, then requestPackStatus with the pack id. isFluxRequest picks
 * between two parallel sets of pack endpoints, and requestPackStatus takes the same flag to reach
 * the matching status endpoint.
 */
package org.cyridex.aiart.api.managers

import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import org.cyridex.aiart.api.IResponseErrorLogger
import org.cyridex.aiart.api.model.RemoteResult
import org.cyridex.aiart.api.request.avatars.InferRequest
import org.cyridex.aiart.api.response.avatars.PackResponse
import org.cyridex.aiart.api.response.avatars.PackStatusResponse
import org.cyridex.aiart.api.response.avatars.UrlsResponse
import org.cyridex.aiart.api.services.AiAvatarsApi
import org.cyridex.aiart.api.utils.HasAuthorizedRequests
import org.cyridex.aiart.api.utils.HasErrorLog
import org.cyridex.aiart.api.utils.TokenUpdateController

/**
 * Avatar packs: photos go to upload urls the service hands out, then a pack is ordered from them
 * and its status polled. Every request is authorized and its errors logged.
 */
internal class AvatarRemoteManager(
    override val tokenUpdateController: TokenUpdateController,
    override val responseErrorLogger: IResponseErrorLogger,
    private val api: AiAvatarsApi,
) : IAvatarRemoteManager, HasAuthorizedRequests, HasErrorLog {

    /**
     * Passes the service's reachability check through the same authorization and logging as the
     * other calls.
     */
    override suspend fun avatarServiceIsAvailable(): RemoteResult<Unit> =
        makeAuthorizedRequest { api.avatarServiceIsAvailable() }.logResponseError()

    override suspend fun requestUrls(): RemoteResult<UrlsResponse> =
        makeAuthorizedRequest { api.requestUrls() }.logResponseError()

    /**
     * The file is streamed from disk when the body is written, not read here, so a missing path
     * fails only at that point. It is always labeled image/jpeg, whatever its real format.
     */
    override suspend fun uploadFile(url: String, path: String): RemoteResult<Unit> =
        makeAuthorizedRequest {
            api.uploadFile(
                contentType = CONTENT_TYPE_JPEG,
                uploadUrl = url,
                file = File(path).asRequestBody(CONTENT_TYPE_JPEG.toMediaType()),
            )
        }.logResponseError()

    override suspend fun requestPack(
        isFluxRequest: Boolean,
        className: String,
        skin: String?,
        styles: List<String>,
        urls: List<String>,
        seed: Int?,
        branch: String?,
    ): RemoteResult<PackResponse> {
        // The upload urls are sent as imagesPath; skin, seed and branch may be null.
        val request = InferRequest(
            styles = styles,
            className = className,
            imagesPath = urls,
            skinTone = skin,
            branch = branch,
            seed = seed,
        )
        // Both endpoints take the same InferRequest; only the route differs.
        return makeAuthorizedRequest {
            if (isFluxRequest) api.requestFluxPack(request) else api.requestPack(request)
        }.logResponseError()
    }

    override suspend fun requestPackStatus(
        isFluxRequest: Boolean,
        packId: String,
    ): RemoteResult<PackStatusResponse> = makeAuthorizedRequest {
        // Uses the packId from PackResponse, and the flag decides which status route is polled.
        if (isFluxRequest) api.requestFluxPackStatus(packId) else api.requestPackStatus(packId)
    }.logResponseError()

    private companion object {
        // Used both as the contentType argument and as the body's media type, so the two always
        // agree.
        const val CONTENT_TYPE_JPEG = "image/jpeg"
    }
}

/*
 * Declares the suspend avatar pack calls, all returning RemoteResult: checking service
 * availability, getting upload URLs, uploading a local file path to a URL, and requesting a pack
 * and then its status.
 */
package org.cyridex.aiart.api.managers

import org.cyridex.aiart.api.model.RemoteResult
import org.cyridex.aiart.api.response.avatars.PackResponse
import org.cyridex.aiart.api.response.avatars.PackStatusResponse
import org.cyridex.aiart.api.response.avatars.UrlsResponse

interface IAvatarRemoteManager {
    suspend fun avatarServiceIsAvailable(): RemoteResult<Unit>

    suspend fun requestUrls(): RemoteResult<UrlsResponse>

    suspend fun uploadFile(url: String, path: String): RemoteResult<Unit>

    /**
     * isFluxRequest is also taken by requestPackStatus; skin, seed and branch are nullable and may
     * be left out.
     */
    suspend fun requestPack(
        isFluxRequest: Boolean,
        className: String,
        skin: String?,
        styles: List<String>,
        urls: List<String>,
        seed: Int?,
        branch: String?
    ): RemoteResult<PackResponse>

    suspend fun requestPackStatus(
        isFluxRequest: Boolean,
        packId: String
    ): RemoteResult<PackStatusResponse>
}

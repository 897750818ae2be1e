/*
 * Maps a failed remote call to a typed cause by decoding its error body as a
 * CustomErrorCodeResponse and checking the HTTP status together with the body's errorCode. The
 * same error object is returned when there is no body, when the body cannot be decoded, or when no
 * rule matches. Otherwise the result is a copy with only the cause replaced.
 */
package org.cyridex.aiart.datasources.managers

import kotlinx.serialization.json.Json
import org.cyridex.aiart.api.managers.IRemoteErrorManager
import org.cyridex.aiart.api.model.RemoteResult
import org.cyridex.aiart.api.response.error.CustomErrorCodeResponse
import org.cyridex.aiart.models.error.NoFaceDetectedException
import org.cyridex.aiart.models.error.NsfwApiException
import org.cyridex.aiart.models.error.TooManyRequestsApiException
import org.cyridex.aiart.models.error.UnsupportedInputImageResolutionException

class RemoteErrorManager(private val json: Json) : IRemoteErrorManager {
    override suspend fun <T> getApiError(error: RemoteResult.RemoteError<T>): RemoteResult.RemoteError<T> {
        if (error.errorBody == null) return error
        // runCatching turns any decoding failure into null, so a malformed body returns the
        // original error, even for status 429.
        val errorInstance = kotlin.runCatching { json.decodeFromString<CustomErrorCodeResponse>(error.errorBody!!) }
            .getOrNull() ?: return error
        return when {
            error.code == 429 -> {
                error.copy(cause = TooManyRequestsApiException())
            }

            // Both values must match: errorCode 771 means no face under status 404, but an
            // unsupported resolution under status 400.
            error.code == 404 && errorInstance.errorCode == 769 -> {
                error.copy(cause = NsfwApiException())
            }

            error.code == 404 && errorInstance.errorCode == 771 -> {
                error.copy(cause = NoFaceDetectedException())
            }

            error.code == 400 && errorInstance.errorCode == 771 -> {
                error.copy(cause = UnsupportedInputImageResolutionException())
            }

            else -> {
                error
            }
        }
    }
}

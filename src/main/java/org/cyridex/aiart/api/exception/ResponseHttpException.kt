/*
 * IOException carrying HTTP failure details; with no remote message, its message is built from
 * request id, code, method and url.
 */
package org.cyridex.aiart.api.exception

import org.cyridex.aiart.api.model.RemoteResult
import java.io.IOException

class ResponseHttpException constructor(
    val code: Int,
    val remoteMessage: String? = null,
    val errorBody: String? = null,
    val requestId: String? = null,
    val method: String? = null,
    val url: String? = null,
    val remoteCause: Throwable? = null,
) : IOException(
    remoteMessage ?: "requestId=$requestId; code=$code method=$method; url=$url",
    remoteCause,
) {
    /**
     * Copies code, message, body and cause from a RemoteError, leaving request id, method and url
     * null.
     */
    constructor(remoteError: RemoteResult.RemoteError<*>) : this(
        code = remoteError.code,
        remoteMessage = remoteError.message,
        errorBody = remoteError.errorBody,
        remoteCause = remoteError.cause,
    )
}

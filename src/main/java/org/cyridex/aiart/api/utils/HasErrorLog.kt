/*
 * Adds an extension that sends failed RemoteResults to the shared logger and passes them along, so
 * it can be chained after a request.
 */
package org.cyridex.aiart.api.utils

import org.cyridex.aiart.api.IResponseErrorLogger
import org.cyridex.aiart.api.exception.ResponseHttpException
import org.cyridex.aiart.api.model.RemoteResult

/**
 * For remote managers that report failed results to the response error logger.
 */
interface HasErrorLog {

    val responseErrorLogger: IResponseErrorLogger

    /**
     * Logs a RemoteError (as ResponseHttpException) or the throwable of an Error, runs [onError]
     * for either, and returns the result unchanged.
     */
    fun <T> RemoteResult<T>.logResponseError(onError: () -> Unit = {}): RemoteResult<T> = apply {
        // The when covers all three RemoteResult cases, and a Success is returned without logging
        // and without running onError.
        when (this) {
            is RemoteResult.RemoteError -> {
                responseErrorLogger.log(ResponseHttpException(this))
                onError()
            }

            is RemoteResult.Error -> {
                responseErrorLogger.log(throwable)
                onError()
            }

            is RemoteResult.Success -> Unit
        }
    }
}

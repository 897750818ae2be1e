/*
 * Wraps suspend requests into RemoteResult values and adds chainable failure hooks. makeRequest
 * catches any Throwable and sorts it via asRemoteResult; onError and onRemoteError run a callback
 * on matching failures and return the same result for further chaining.
 */
package org.cyridex.aiart.api.utils

import java.net.ConnectException
import java.net.UnknownHostException

import org.cyridex.aiart.api.model.RemoteResult

import retrofit2.HttpException

/**
 * Unresolvable hosts and refused connections become InternetConnectionError; anything not listed
 * becomes OtherError.
 */
fun <T> Throwable.asRemoteResult(): RemoteResult<T> {
    return when (this) {
        is HttpException -> RemoteResult.RemoteError(
            code = code(),
            message = message(),
            errorBody = response()?.errorBody()?.string(),
            cause = this,
        )

        is UnknownHostException,
        is ConnectException,
        -> RemoteResult.Error.InternetConnectionError(this)

        else -> RemoteResult.Error.OtherError(this)
    }
}

suspend fun <T : Any> makeRequest(
    request: suspend () -> T,
) = runCatching { request() }
    .fold(
        onSuccess = { RemoteResult.Success(it) },
        onFailure = { it.asRemoteResult<T>() },
    )

fun <T> RemoteResult<T>.onError(
    skipInternetConnectionErrors: Boolean = true,
    block: (RemoteResult.Error<T>) -> Unit,
): RemoteResult<T> = apply {
    if (this is RemoteResult.Error) {
        // By default connectivity errors are skipped; passing false lets every Error, including
        // those, reach block.
        if (skipInternetConnectionErrors.not() || this !is RemoteResult.Error.InternetConnectionError) {
            block(this)
        }
    }
}

fun <T> RemoteResult<T>.onRemoteError(
    block: (RemoteResult.RemoteError<T>) -> Unit,
): RemoteResult<T> = apply {
    if (this is RemoteResult.RemoteError) {
        block(this)
    }
}

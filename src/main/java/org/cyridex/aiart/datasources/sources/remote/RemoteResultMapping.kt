/*
 * Converts a `RemoteResult` into a Kotlin `Result`: success keeps its data, server errors become
 * `RemoteException`, connection errors become `InternetConnectionException`, and other errors pass
 * their throwable through unchanged.
 */
package org.cyridex.aiart.datasources.sources.remote

import org.cyridex.aiart.api.model.RemoteResult
import org.cyridex.aiart.models.error.InternetConnectionException
import org.cyridex.aiart.models.error.RemoteException

internal fun <T> RemoteResult<T>.asResult() =
    when (this) {
        is RemoteResult.Success -> Result.success(data)
        is RemoteResult.RemoteError -> Result.failure(RemoteException(code, message, errorBody, cause))
        is RemoteResult.Error.InternetConnectionError -> Result.failure(InternetConnectionException(throwable))
        is RemoteResult.Error.OtherError -> Result.failure(throwable)
    }

/*
 * Converts the API layer's RemoteResult into Kotlin's Result. Success keeps its data, and a remote
 * error becomes a RemoteException carrying code, message, error body and cause. A connection error
 * is wrapped in InternetConnectionException, and any other error fails with its own throwable.
 */
@file:JvmName("RemoteResultMappingKt")

package org.cyridex.aiart.html.banner.data.repositories

import org.cyridex.aiart.api.model.RemoteResult
import org.cyridex.aiart.models.error.InternetConnectionException
import org.cyridex.aiart.models.error.RemoteException

internal fun <T> RemoteResult<T>.asResult(): Result<T> {
    return when (this) {
        is RemoteResult.Success -> Result.success(data)
        is RemoteResult.RemoteError -> Result.failure(
            RemoteException(
                code, message, errorBody, cause
            )
        )

        is RemoteResult.Error.InternetConnectionError -> Result.failure(
            InternetConnectionException(throwable)
        )

        is RemoteResult.Error.OtherError -> Result.failure(throwable)
    }
}

/*
 * Wraps the outcome of a remote call: data on success, a thrown exception sorted into connection
 * or other failures, or a status-coded remote error.
 */
package org.cyridex.aiart.api.model

sealed class RemoteResult<T> {
    data class Success<T>(
        val data: T,
    ) : RemoteResult<T>()

    /**
     * Being sealed, Error has only these two subclasses to match in a when.
     */
    sealed class Error<T>(val throwable: Throwable) : RemoteResult<T>() {
        class InternetConnectionError<T>(throwable: Throwable) : Error<T>(throwable)

        class OtherError<T>(throwable: Throwable) : Error<T>(throwable)
    }

    data class RemoteError<T>(
        val code: Int,
        val message: String? = null,
        val errorBody: String? = null,
        val cause: Throwable? = null,
    ) : RemoteResult<T>()
}

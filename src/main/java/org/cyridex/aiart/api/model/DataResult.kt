/*
 * A success-or-error result type, and a helper that builds one from a suspending block.
 */
package org.cyridex.aiart.api.model

/**
 * Result of a request that reports failure as a value instead of throwing.
 */
sealed class DataResult<out T> {
    data class Success<T>(val data: T) : DataResult<T>()

    data class Error(val throwable: Throwable) : DataResult<Nothing>()
}

/**
 * Runs [block] and wraps its value in Success, or any thrown exception in Error.
 */
suspend fun <T> dataResult(block: suspend () -> T): DataResult<T> =
    try {
        // block runs inside the try, so any Exception it throws is captured and not rethrown.
        DataResult.Success(block())
    } catch (e: Exception) {
        // Only Exception subclasses land here; an Error still propagates out of dataResult.
        DataResult.Error(e)
    }

/*
 * Returns a failed Result's exception; throws when the Result succeeded.
 */
package org.cyridex.aiart.ext

fun <T> Result<T>.getExceptionOrTrow(): Throwable {
    return exceptionOrNull() ?: throw Exception("exception is null")
}

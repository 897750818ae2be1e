/*
 * Exception whose message is always "No internet", wrapping an optional nullable cause.
 */
package org.cyridex.aiart.app.data.model.error

class NoInternetException(
    cause: Throwable?,
) : Exception("No internet", cause)

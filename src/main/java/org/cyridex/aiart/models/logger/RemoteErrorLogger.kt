/*
 * Declares two ways to report: a plain text message, or a throwable.
 */
package org.cyridex.aiart.models.logger

interface RemoteErrorLogger {
    fun log(message: String)
    fun logError(throwable: Throwable)
}

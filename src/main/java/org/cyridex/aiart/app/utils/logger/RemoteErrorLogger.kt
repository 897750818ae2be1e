/*
 * Contract for sending text messages and throwables to a remote error log.
 */
package org.cyridex.aiart.app.utils.logger

interface RemoteErrorLogger {
    fun log(message: String)
    fun logError(e: Throwable)
}

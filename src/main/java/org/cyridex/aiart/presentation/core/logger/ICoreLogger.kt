/*
 * Declares a logger contract that takes plain messages and throwables separately.
 */
package org.cyridex.aiart.presentation.core.logger

interface ICoreLogger {
    fun log(message: String)

    fun logError(throwable: Throwable)
}

/*
 * Declares a one-method contract for taking plain text log messages.
 */
package org.cyridex.aiart.api.interceptor

interface Logger {

    fun log(message: String)
}

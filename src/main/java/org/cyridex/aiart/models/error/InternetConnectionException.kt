/*
 * Wraps a possibly null cause under a fixed connection-error message.
 */
package org.cyridex.aiart.models.error

class InternetConnectionException(cause: Throwable?) : Exception("Internet connection error", cause)

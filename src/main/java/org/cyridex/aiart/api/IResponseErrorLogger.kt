/*
 * A functional interface, so a lambda taking a Throwable can implement it.
 */
package org.cyridex.aiart.api

fun interface IResponseErrorLogger {
    fun log(throwable: Throwable)
}

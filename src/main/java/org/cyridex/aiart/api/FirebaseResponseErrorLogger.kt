/*
 * Gives the managers' error-logging dependency its own type over the generic contract.
 */
package org.cyridex.aiart.api

public interface FirebaseResponseErrorLogger : IResponseErrorLogger {
    override fun log(throwable: Throwable)
}

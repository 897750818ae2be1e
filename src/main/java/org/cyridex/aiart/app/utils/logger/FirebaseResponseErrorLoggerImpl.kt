/*
 * Reports each throwable it receives to Crashlytics as a non-fatal exception.
 */
package org.cyridex.aiart.app.utils.logger

import org.cyridex.aiart.api.FirebaseResponseErrorLogger

internal class FirebaseResponseErrorLoggerImpl : FirebaseResponseErrorLogger {

    override fun log(throwable: Throwable) {
        logToFirebaseNonFatal(throwable)
    }
}

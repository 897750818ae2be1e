/*
 * Sends use-case logging to the injected crashlytics logger. Messages go through logToFirebase,
 * and throwables are reported as non-fatal through logToFirebaseNonFatal.
 */
package org.cyridex.aiart.app.utils.logger

import org.cyridex.aiart.analytics.IAnalytics
import org.cyridex.aiart.usecases.cases.IUseCaseRemoteLogger

class UseCaseRemoteLoggerImpl(
    private val crashlyticsLogger: IAnalytics.ICrashlyticsLogger,
) : IUseCaseRemoteLogger {

    override fun log(message: String) = crashlyticsLogger.logToFirebase(
        message = message,
    )

    override fun logError(throwable: Throwable) = crashlyticsLogger.logToFirebaseNonFatal(
        throwable = throwable,
    )
}

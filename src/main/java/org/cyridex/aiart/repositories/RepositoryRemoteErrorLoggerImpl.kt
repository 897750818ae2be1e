/*
 * Implements the repository error-logger contract on top of the analytics crash logger, routing
 * plain messages to logToFirebase and throwables to logToFirebaseNonFatal.
 */
package org.cyridex.aiart.repositories

import org.cyridex.aiart.analytics.IAnalytics
import org.cyridex.aiart.repositories.api.IRepositoryRemoteErrorLogger

class RepositoryRemoteErrorLoggerImpl(
    private val crashlyticsLogger: IAnalytics.ICrashlyticsLogger,
) : IRepositoryRemoteErrorLogger {

    override fun log(message: String) {
        crashlyticsLogger.logToFirebase(message)
    }

    override fun logError(throwable: Throwable) {
        crashlyticsLogger.logToFirebaseNonFatal(throwable)
    }
}

/*
 * A single object serves both INavigationRemoteLogger and ICoreLogger, so both kinds of caller
 * write through one crashlytics logger. Messages go to logToFirebase and throwables to
 * logToFirebaseNonFatal.
 */
package org.cyridex.aiart.app.utils.logger

import org.cyridex.aiart.analytics.IAnalytics
import org.cyridex.aiart.presentation.core.logger.ICoreLogger

class NavigationRemoteLoggerImpl(
    private val crashlyticsLogger: IAnalytics.ICrashlyticsLogger,
) : INavigationRemoteLogger, ICoreLogger {

    override fun log(message: String) = crashlyticsLogger.logToFirebase(
        message = message,
    )

    override fun logError(throwable: Throwable) = crashlyticsLogger.logToFirebaseNonFatal(
        throwable = throwable,
    )
}

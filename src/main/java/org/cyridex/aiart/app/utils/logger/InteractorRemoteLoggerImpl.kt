/*
 * Sends interactor logging to the injected crashlytics logger. Plain messages go through
 * logToFirebase, and throwables are reported through logToFirebaseNonFatal.
 */
package org.cyridex.aiart.app.utils.logger

import org.cyridex.aiart.analytics.IAnalytics
import org.cyridex.aiart.interactors.interactors.IInteractorRemoteLogger

class InteractorRemoteLoggerImpl(
    private val crashlyticsLogger: IAnalytics.ICrashlyticsLogger,
) : IInteractorRemoteLogger {

    override fun log(message: String) = crashlyticsLogger.logToFirebase(
        message = message,
    )

    override fun logError(throwable: Throwable) = crashlyticsLogger.logToFirebaseNonFatal(
        throwable = throwable,
    )
}

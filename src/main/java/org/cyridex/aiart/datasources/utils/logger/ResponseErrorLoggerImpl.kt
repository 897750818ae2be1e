/*
 * Forwards each API response error throwable to the Crashlytics logger as a non-fatal report.
 */
package org.cyridex.aiart.datasources.utils.logger

import org.cyridex.aiart.analytics.IAnalytics
import org.cyridex.aiart.api.IResponseErrorLogger

class ResponseErrorLoggerImpl(
    private val crashlyticsLogger: IAnalytics.ICrashlyticsLogger,
) : IResponseErrorLogger {

    override fun log(throwable: Throwable) {
        crashlyticsLogger.logToFirebaseNonFatal(throwable)
    }
}

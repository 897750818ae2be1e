/*
 * Adapts the data-source logger interface to the Crashlytics logger: messages go to logToFirebase,
 * throwables are recorded as non-fatal reports.
 */
package org.cyridex.aiart.datasources.utils.logger

import org.cyridex.aiart.analytics.IAnalytics
import org.cyridex.aiart.datasources.sources.IDataSourceRemoteLogger

class DataSourceRemoteLoggerImpl(
    private val crashlyticsLogger: IAnalytics.ICrashlyticsLogger,
) : IDataSourceRemoteLogger {

    override fun log(message: String) {
        crashlyticsLogger.logToFirebase(message)
    }

    override fun logError(throwable: Throwable) {
        crashlyticsLogger.logToFirebaseNonFatal(throwable)
    }
}

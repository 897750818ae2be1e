/*
 * Data-source logger that sends plain messages to the Crashlytics log and throwables as recorded
 * non-fatal exceptions.
 */
package org.cyridex.aiart.app.utils.logger

import org.cyridex.aiart.app.data.datasources.IDataSourceRemoteLogger

internal class DataSourceRemoteLoggerImpl : IDataSourceRemoteLogger {

    override fun log(message: String) {
        logToFirebase(message)
    }

    override fun logError(throwable: Throwable) {
        logToFirebaseNonFatal(throwable)
    }
}

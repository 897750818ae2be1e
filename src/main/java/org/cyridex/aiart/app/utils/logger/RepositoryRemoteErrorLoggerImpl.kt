/*
 * Repository-layer logger: messages go to the Crashlytics log, and throwables are logged, then
 * recorded as non-fatal exceptions.
 */
package org.cyridex.aiart.app.utils.logger

import org.cyridex.aiart.app.data.repository.IRepositoryRemoteErrorLogger

internal class RepositoryRemoteErrorLoggerImpl : IRepositoryRemoteErrorLogger {

    override fun log(message: String) {
        logToFirebase(message)
    }

    override fun logError(throwable: Throwable) {
        logToFirebaseNonFatal(throwable)
    }
}

/*
 * Reports failed navigation by writing the exception to the local debug log, then sending the
 * command text and the exception to the remote navigation logger.
 */
package org.cyridex.aiart.app.view.base

import androidx.lifecycle.ViewModel
import org.cyridex.aiart.app.view.util.INavigationRemoteLogger
import logging.AppLog

class BaseLoggerViewModel(
    private val navigationRemoteLogger: INavigationRemoteLogger,
) : ViewModel() {

    fun onNavigationCommandsException(
        exception: IllegalArgumentException,
        command: String,
    ) {
        AppLog.d(exception, "${command}navigate: ")
        navigationRemoteLogger.log(command)
        navigationRemoteLogger.logError(exception)
    }

}

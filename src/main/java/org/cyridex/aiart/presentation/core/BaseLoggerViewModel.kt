/*
 * Logs a navigation command that failed with an IllegalArgumentException: after the Logger2 call
 * it writes the command string, then the exception, through the injected core logger.
 */
package org.cyridex.aiart.presentation.core

import androidx.lifecycle.ViewModel
import org.cyridex.aiart.presentation.core.logger.ICoreLogger
import logging.Logger2

class BaseLoggerViewModel(private val coreLogger: ICoreLogger) : ViewModel() {

    fun onNavigationCommandsException(exception: IllegalArgumentException, command: String) {
        Logger2.log()
        coreLogger.log(command)
        coreLogger.logError(exception)
    }
}

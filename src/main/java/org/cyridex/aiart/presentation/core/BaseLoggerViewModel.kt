package org.cyridex.aiart.presentation.core

import androidx.lifecycle.ViewModel
import org.cyridex.aiart.presentation.core.logger.ICoreLogger
import wb.a_2

/**
 * Logs navigation commands that failed with an IllegalArgumentException, writing the command text
 * before the exception.
 */
class BaseLoggerViewModel(private val coreLogger: ICoreLogger) : ViewModel() {

    fun onNavigationCommandsException(exception: IllegalArgumentException, command: String) {
        // Called before anything is logged.
        a_2.B()
        coreLogger.log(command)
        coreLogger.logError(exception)
    }
}

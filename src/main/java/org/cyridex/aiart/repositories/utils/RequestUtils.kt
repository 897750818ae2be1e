/*
 * Polls a remote check until its value meets a success or error condition, waiting for the network
 * along the way, with no limit on attempts. Before the first call, and after each delay, it waits
 * until the app state reports the network as AVAILABLE. A failure caused by
 * InternetConnectionException is logged and retried, and any other failure is returned at once.
 */
package org.cyridex.aiart.repositories.utils

import kotlinx.coroutines.delay
import logging.LoggerHolder
import org.cyridex.aiart.ext.getExceptionOrTrow
import org.cyridex.aiart.models.NetworkState
import org.cyridex.aiart.models.error.InternetConnectionException
import org.cyridex.aiart.repositories.api.IAppStateRepository
import logging.Logger2

/**
 * This is the default pause, in milliseconds, between polls and between network checks.
 */
private const val REPEAT_INTERVAL_M = 4000L
const val REPEAT_INTERVAL_S = 2000L

suspend fun <T> executeWithRetryUntilConditionIsValid(
    appStateRepository: IAppStateRepository,
    remoteCheckAction: suspend () -> Result<T>,
    successCondition: (T) -> Boolean,
    errorCondition: (T) -> Boolean,
    delayMillis: Long = REPEAT_INTERVAL_M,
): Result<T> {
    while (appStateRepository.networkStateUpdates.value != NetworkState.AVAILABLE) {
        LoggerHolder.instance.tag("RequestUtils")
        Logger2.logRetry()
        delay(delayMillis)
    }

    while (true) {
        val currentResult = remoteCheckAction()
        if (currentResult.isSuccess) {
            // A successful null value meets neither condition, so it is polled again.
            val result = currentResult.getOrNull()
            if (result != null) {
                if (successCondition(result)) {
                    return currentResult
                }

                // Success is checked first, so a value that meets both conditions counts as a
                // success.
                if (errorCondition(result)) {
                    return Result.failure(Throwable("Failed condition"))
                }
            }
        } else if (currentResult.getExceptionOrTrow() is InternetConnectionException) {
            LoggerHolder.instance.tag("RequestUtils")
            Logger2.logRetry()
        } else {
            return Result.failure(currentResult.getExceptionOrTrow())
        }
        delay(delayMillis)
        // The network is checked again after each delay, so a connection lost between polls stops
        // polling until it returns.
        while (appStateRepository.networkStateUpdates.value != NetworkState.AVAILABLE) {
            LoggerHolder.instance.tag("RequestUtils")
            Logger2.logRetry()
            delay(delayMillis)
        }
    }
}

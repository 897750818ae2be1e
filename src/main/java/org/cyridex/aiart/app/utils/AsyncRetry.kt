package org.cyridex.aiart.app.utils

import kotlinx.coroutines.delay

/**
 * Launch operation with retries
 * @param task operation to execute, returns true when it succeeded
 */
suspend fun asyncRetry(
    retryPolicy: RetryPolicy = RetryPolicy(),
    task: suspend () -> Boolean,
) {
    val stateRetryPolicy = retryPolicy.toStateRetryPolicy()
    var isTaskCompleted = safeExecute(task = task)
    // The task runs once up front, then retries only while it returns false or throws and the
    // policy still allows another attempt.
    while (!isTaskCompleted && stateRetryPolicy.retry()) {
        delay(stateRetryPolicy.delay)
        isTaskCompleted = safeExecute(task = task)
    }
}

private suspend fun safeExecute(task: suspend () -> Boolean): Boolean =
    try {
        task()
    } catch (_: Throwable) {
        false
    }

/*
 * Counts retries against the inherited limit and doubles the backoff delay with each attempt.
 */
package org.cyridex.aiart.app.utils

import kotlin.math.pow

class StateRetryPolicy(
    base: RetryPolicy,
) : RetryPolicy(base) {

    // Exponential backoff: baseDelay * 2^(retryCounter - 1)
    val delay: Long
        get() = (2f.pow(retryCounter - 1) * baseDelay).toLong()

    private var retryCounter: Int = 0

    /**
     * Increments first: maxRetryCount 3 gives two true results.
     */
    fun retry(): Boolean {
        retryCounter++
        return (retryCounter < maxRetryCount)
    }
}

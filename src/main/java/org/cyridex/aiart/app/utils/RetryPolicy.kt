/*
 * Validated retry settings that produce StateRetryPolicy objects to track retries.
 */
package org.cyridex.aiart.app.utils

open class RetryPolicy(
    val maxRetryCount: Int = 5,
    val baseDelay: Long = 500L,
) {
    init {
        // check throws IllegalStateException, so zero retries or a negative delay fail at
        // construction.
        check(maxRetryCount > 0) { "maxRetryCount have to be greater than 0, actual: $maxRetryCount" }
        check(baseDelay >= 0L) { "baseDelay have to be greater or equal 0, actual: $baseDelay" }
    }

    constructor(base: RetryPolicy) : this(
        base.maxRetryCount,
        base.baseDelay,
    )

    fun toStateRetryPolicy(): StateRetryPolicy {
        return StateRetryPolicy(base = this)
    }
}

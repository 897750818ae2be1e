package org.cyridex.aiart.api.model

import java.time.Instant

/**
 * A server time reading paired with SystemClock.elapsedRealtime() at the moment it was taken.
 */
data class ServerTimeData(
    val serverTime: Instant,
    val elapsedRealTimeMs: Long,
)

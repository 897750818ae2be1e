/*
 * Estimates the current server time as the stored server time plus the elapsed realtime since it
 * was stored. It returns -1 when no stored data exists.
 */
package org.cyridex.aiart.datasources.sources.remote

import android.os.SystemClock
import org.cyridex.aiart.api.utils.IServerTimeStorage

internal class DateRemoteDataSource(
    private val serverTimeStorage: IServerTimeStorage,
) : IDateRemoteDataSource {

    override suspend fun getRemoteTimestamp(): Long {
        val timestamp: Long = serverTimeStorage.getServerTimeData()?.let { data ->
            val serverTime = data.serverTime
            val bootTimeMs = data.elapsedRealTimeMs
            val currentElapsedTimeMs = SystemClock.elapsedRealtime()
            val timeSinceBoot = currentElapsedTimeMs - bootTimeMs

            // The difference is not positive if elapsedRealtime has reset, as after a reboot, so
            // the stale data is dropped. Example: stored 10000 and now 15000 add 5000 ms.
            if (timeSinceBoot > 0) {
                serverTime.plusMillis(timeSinceBoot).toEpochMilli()
            } else {
                serverTimeStorage.removeServerTimeData()
                -1L
            }
        } ?: -1L
        return timestamp
    }
}

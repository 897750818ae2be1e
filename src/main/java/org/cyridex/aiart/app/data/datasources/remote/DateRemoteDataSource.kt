/*
 * Estimates the current server time in epoch milliseconds from a stored server time plus the time
 * elapsed since it was stored. Returns -1 when nothing is stored or the stored reading cannot be
 * used.
 */
package org.cyridex.aiart.app.data.datasources.remote

import android.os.SystemClock
import org.cyridex.aiart.api.ServerTimeStorage

class DateRemoteDataSource(
    private val serverTimeStorage: ServerTimeStorage,
) : IDateRemoteDataSource {
    override suspend fun getRemoteTimestamp(): Long {
        val serverTimeData = serverTimeStorage.getServerTimeData()
        return if (serverTimeData != null) {
            // Time passed since the server time was stored
            val elapsedMs = SystemClock.elapsedRealtime() - serverTimeData.elapsedRealTimeMs
            // For example, a stored server time of 1,000,000 ms at elapsedRealtime 5,000, read
            // again at 8,000, gives 1,003,000. elapsedRealtime counts from boot, so after a reboot
            // the difference can be zero or negative; the stale data is then dropped and -1 is
            // returned.
            if (elapsedMs > 0) {
                serverTimeData.serverTime.plusMillis(elapsedMs).toEpochMilli()
            } else {
                serverTimeStorage.removeServerTimeData()
                -1
            }
        } else {
            -1
        }
    }
}

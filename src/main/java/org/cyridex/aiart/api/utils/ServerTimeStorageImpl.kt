/*
 * Persists a server clock reading paired with the device's elapsed real time, encrypting both
 * values into private SharedPreferences through the cryptography extensions. Each method holds the
 * same ReentrantLock, so reads, writes and removals from different threads run one at a time. Both
 * values are stored as decimal strings and parsed back as Long milliseconds. When preferences is
 * null, get yields null and set and remove write nothing.
 */
package org.cyridex.aiart.api.utils

import android.content.Context
import android.content.SharedPreferences

import java.time.Instant
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

import org.cyridex.aiart.api.model.ServerTimeData
import org.cyridex.aiart.api.utils.extensions.getDecryptedString
import org.cyridex.aiart.api.utils.extensions.putEncryptedString
import org.cyridex.aiart.api.utils.extensions.removeWithCryptographyData
import org.cyridex.aiart.api.utils.extensions.safeSharedPreferences

internal class ServerTimeStorageImpl(
    context: Context,
    private val cryptography: ICryptography,
) : IServerTimeStorage {

    private val preferences: SharedPreferences? by context.safeSharedPreferences(
        PREFERENCES_NAME,
        Context.MODE_PRIVATE,
    )

    private val lock = ReentrantLock()

    override fun getServerTimeData(): ServerTimeData? {
        lock.withLock {
            // A missing or non-numeric value falls back to 0L, which serves as the marker for
            // absent.
            val elapsedRealTimeMs = preferences
                ?.getDecryptedString(
                    cryptography = cryptography,
                    key = KEY_ELAPSED_TIME,
                )
                ?.toLongOrNull()
                ?: 0L
            val serverTimeMs = preferences
                ?.getDecryptedString(
                    cryptography = cryptography,
                    key = KEY_SERVER_TIME,
                )
                ?.toLongOrNull()
                ?: 0L

            // Both halves are required: e.g. elapsed "5000" with no server time gives null, and a
            // stored 0 is also read back as absent.
            if (elapsedRealTimeMs == 0L || serverTimeMs == 0L) {
                return null
            }

            return ServerTimeData(
                serverTime = Instant.ofEpochMilli(serverTimeMs),
                elapsedRealTimeMs = elapsedRealTimeMs,
            )
        }
    }

    override fun setServerTimeData(serverTimeData: ServerTimeData): Unit = lock.withLock {
        // Both keys go into one editor and one apply(), so they are committed together rather than
        // one at a time.
        preferences
            ?.edit()
            ?.putEncryptedString(
                cryptography = cryptography,
                key = KEY_ELAPSED_TIME,
                value = serverTimeData.elapsedRealTimeMs.toString(),
            )
            ?.putEncryptedString(
                cryptography = cryptography,
                key = KEY_SERVER_TIME,
                value = serverTimeData.serverTime.toEpochMilli().toString(),
            )
            ?.apply()
    }

    override fun removeServerTimeData(): Unit = lock.withLock {
        // Both keys are cleared in one editor; afterwards get returns null until set is called
        // again.
        preferences
            ?.edit()
            ?.removeWithCryptographyData(cryptography, KEY_ELAPSED_TIME)
            ?.removeWithCryptographyData(cryptography, KEY_SERVER_TIME)
            ?.apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "server_time_preferences"
        private const val KEY_ELAPSED_TIME = "elapsed_time"
        private const val KEY_SERVER_TIME = "server_time"
    }
}

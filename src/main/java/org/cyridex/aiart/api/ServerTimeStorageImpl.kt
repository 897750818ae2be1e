/*
 * Persists a server-time snapshot in private SharedPreferences, storing each field as a string
 * encrypted through the injected cryptography helper. A write saves both fields in one editor
 * transaction applied asynchronously, a read decrypts and parses both, and a removal clears both
 * keys. All three methods are synchronized on the instance, so a read never interleaves with a
 * write or removal made through this object.
 */
package org.cyridex.aiart.api

import android.content.Context
import android.content.SharedPreferences

import java.time.Instant

import org.cyridex.aiart.api.model.ServerTimeData
import org.cyridex.aiart.api.utils.ICryptography

public class ServerTimeStorageImpl(
    context: Context,
    private val cryptography: ICryptography,
) : ServerTimeStorage {

    /**
     * Nullable, so when it is null every method does nothing or returns null instead of failing.
     */
    private val preferences: SharedPreferences? by context.safeSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    @Synchronized
    override fun getServerTimeData(): ServerTimeData? {
        // A missing, null or non-numeric value falls back to 0, so a stored "abc" reads as 0.
        val elapsedTime = preferences?.getDecryptedString(cryptography, KEY_ELAPSED_TIME)?.toLongOrNull() ?: 0
        val serverTime = preferences?.getDecryptedString(cryptography, KEY_SERVER_TIME)?.toLongOrNull() ?: 0

        // Zero stands for absent, so a snapshot is returned only when both fields are non-zero; a
        // stored elapsed time of 0 yields null.
        return if (elapsedTime != 0L && serverTime != 0L) {
            ServerTimeData(
                serverTime = Instant.ofEpochMilli(serverTime),
                elapsedRealTimeMs = elapsedTime,
            )
        } else {
            null
        }
    }

    @Synchronized
    override fun setServerTimeData(serverTimeData: ServerTimeData) {
        preferences?.let { prefs ->
            prefs.edit()
                .putEncryptedString(cryptography, KEY_ELAPSED_TIME, serverTimeData.elapsedRealTimeMs.toString())
                .putEncryptedString(cryptography, KEY_SERVER_TIME, serverTimeData.serverTime.toEpochMilli().toString())
                .apply()
        }
    }

    @Synchronized
    override fun removeServerTimeData() {
        preferences?.let { prefs ->
            prefs.edit()
                .removeWithCryptographyData(cryptography, KEY_ELAPSED_TIME)
                .removeWithCryptographyData(cryptography, KEY_SERVER_TIME)
                .apply()
        }
    }

    public companion object {
        private const val PREFERENCES_NAME = "server_time_preferences"

        private const val KEY_ELAPSED_TIME = "elapsed_time"
        private const val KEY_SERVER_TIME = "server_time"
    }
}

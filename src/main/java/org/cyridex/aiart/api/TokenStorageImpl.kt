/*
 * Keeps an API token and its expiry in private SharedPreferences, with the token encrypted through
 * ICryptography and the expiry stored as epoch milliseconds in string form. Reads rebuild
 * TokenData while holding a reentrant lock. Writes and removals go through the preferences editor
 * and then emit the new token, or null, on a shared flow.
 */
package org.cyridex.aiart.api

import android.content.Context
import android.content.SharedPreferences
import java.time.Instant
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.cyridex.aiart.api.model.TokenData
import org.cyridex.aiart.api.utils.ICryptography

class TokenStorageImpl(
    context: Context,
    private val cryptography: ICryptography,
) : TokenStorage {

    /**
     * It has no replay, so a collector that subscribes later receives no earlier token.
     */
    private val _tokenUpdates = MutableSharedFlow<String?>()
    override val tokenUpdates = _tokenUpdates.asSharedFlow()

    /**
     * When this is null, reads return null and writes do nothing.
     */
    private val preferences: SharedPreferences? by context.safeSharedPreferences(TOKEN_PREFERENCES_NAME, Context.MODE_PRIVATE)
    private val tokenAccessLock: ReentrantLock = ReentrantLock()

    override suspend fun getTokenData(): TokenData? {
        tokenAccessLock.withLock {
            val pref = preferences ?: return null
            val apiToken = pref.getDecryptedString(cryptography, KEY_TOKEN) ?: return null
            // A missing value gives null, but a non-numeric string makes toLong throw.
            val expireMilli = pref.getString(KEY_EXPIRATION, null)?.toLong() ?: return null

            val expire = Instant.ofEpochMilli(expireMilli)

            return TokenData(
                token = apiToken,
                expiration = expire
            )
        }
    }

    /**
     * The lock stays held for the whole suspend block and is released in finally, even if
     * lockAction throws.
     */
    override suspend fun <R> lockTokenAccess(lockAction: suspend () -> R): R {
        tokenAccessLock.lock()
        try {
            return lockAction()
        } finally {
            tokenAccessLock.unlock()
        }
    }

    override suspend fun removeTokenData() {
        val prefs = preferences ?: return
        prefs.edit()
            .removeWithCryptographyData(cryptography, KEY_TOKEN)
            .remove(KEY_EXPIRATION)
            .apply()
        // Emitting after apply means collectors that call getTokenData see the cleared values,
        // because apply updates the in-memory map at once.
        _tokenUpdates.emit(null)
    }

    override suspend fun setTokenData(tokenData: TokenData) {
        val prefs = preferences ?: return
        prefs.edit()
            .putEncryptedString(cryptography, KEY_TOKEN, tokenData.token)
            .putString(KEY_EXPIRATION, tokenData.expiration.toEpochMilli().toString())
            .apply()
        _tokenUpdates.emit(tokenData.token)
    }

    companion object {
        private const val TOKEN_PREFERENCES_NAME = "token_preferences"
        private const val KEY_TOKEN = "api_token"
        private const val KEY_EXPIRATION = "api_token_expire"
    }
}

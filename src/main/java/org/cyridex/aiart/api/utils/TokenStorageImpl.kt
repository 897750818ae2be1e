/*
 * Keeps the API token and its expiry in private SharedPreferences, encrypting the token but
 * writing the expiry as plain epoch-millisecond text. Writes and removals broadcast the new token,
 * or null on removal, through tokenUpdates. getTokenData and lockTokenAccess share one coroutine
 * Mutex, so a read waits while a locked action runs.
 */
package org.cyridex.aiart.api.utils

import android.content.Context
import android.content.SharedPreferences

import java.time.Instant

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.cyridex.aiart.api.model.TokenData
import org.cyridex.aiart.api.utils.extensions.getDecryptedString
import org.cyridex.aiart.api.utils.extensions.putEncryptedString
import org.cyridex.aiart.api.utils.extensions.removeWithCryptographyData
import org.cyridex.aiart.api.utils.extensions.safeSharedPreferences

internal class TokenStorageImpl(
    context: Context,
    private val cryptography: ICryptography,
) : ITokenStorage {

    /**
     * With replay 0 and no extra buffer, a subscriber sees only emissions made after it starts
     * collecting, and emit suspends until current subscribers take the value.
     */
    private val _tokenUpdates = MutableSharedFlow<String?>(replay = 0)
    override val tokenUpdates = _tokenUpdates.asSharedFlow()

    private val preferences: SharedPreferences? by context.safeSharedPreferences(
        TOKEN_PREFERENCES_NAME,
        Context.MODE_PRIVATE,
    )

    private val tokenAccessLock = Mutex()

    /**
     * A coroutine Mutex is held by the coroutine, not by a thread, so lockAction may suspend and
     * resume on another thread. It is not reentrant: lockAction must not call getTokenData.
     */
    override suspend fun getTokenData(): TokenData? = tokenAccessLock.withLock run@{
        val preferences = preferences ?: return@run null
        val token = preferences.getDecryptedString(cryptography, KEY_TOKEN) ?: return@run null
        // The expiry is unencrypted, so it is read with plain getString; toLong below throws if
        // the text is not a number.
        val expirationMillis = preferences.getString(KEY_EXPIRATION, null) ?: return@run null
        TokenData(
            token,
            Instant.ofEpochMilli(expirationMillis.toLong()),
        )
    }

    override suspend fun <R> lockTokenAccess(lockAction: suspend () -> R): R {
        // Locking before try means unlock runs only for a lock actually acquired, and finally
        // releases it even when lockAction throws or is cancelled.
        tokenAccessLock.lock()
        try {
            return lockAction()
        } finally {
            tokenAccessLock.unlock()
        }
    }

    override suspend fun setTokenData(tokenData: TokenData) {
        preferences
            ?.edit()
            ?.putEncryptedString(cryptography, KEY_TOKEN, tokenData.token)
            ?.putString(KEY_EXPIRATION, tokenData.expiration.toEpochMilli().toString())
            ?.apply()
            ?.also { _tokenUpdates.emit(tokenData.token) }
    }

    override suspend fun removeTokenData() {
        preferences
            ?.edit()
            ?.removeWithCryptographyData(cryptography, KEY_TOKEN)
            ?.remove(KEY_EXPIRATION)
            ?.apply()
            ?.also { _tokenUpdates.emit(null) }
    }

    companion object {
        private const val TOKEN_PREFERENCES_NAME = "token_preferences"
        private const val KEY_TOKEN = "api_token"
        private const val KEY_EXPIRATION = "api_token_expire"
    }
}

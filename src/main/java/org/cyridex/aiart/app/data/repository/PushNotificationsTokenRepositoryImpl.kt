/*
 * Sends the device's Firebase push token to a remote data source only when it differs from the
 * last one sent, which is tracked by a hash of the token kept in prefs. The no-argument
 * updateToken fetches the token from the provider and hands it to the token overload. clearToken
 * wipes the stored hash, so the next update always uploads. The hash is saved only after a
 * successful remote update, so a failed upload is tried again on the next call.
 */
package org.cyridex.aiart.app.data.repository

import logging.AppLog
import org.cyridex.aiart.api.FirebaseTokenProvider
import org.cyridex.aiart.app.data.datasources.local.prefs.IPushNotificationsTokenPrefsLocalDataSource
import org.cyridex.aiart.app.data.datasources.remote.IPushNotificationsTokenRemoteDataSource
import org.cyridex.aiart.app.repository.IPushNotificationsTokenRepository

class PushNotificationsTokenRepositoryImpl(
    private val firebaseTokenProvider: FirebaseTokenProvider,
    private val tokenRemoteDataSource: IPushNotificationsTokenRemoteDataSource,
    private val tokenPrefsLocalDataSource: IPushNotificationsTokenPrefsLocalDataSource,
    private val repositoryRemoteErrorLogger: IRepositoryRemoteErrorLogger,
) : IPushNotificationsTokenRepository {

    override suspend fun updateToken(forceRefresh: Boolean): Result<Unit> {
        val tokenResult = firebaseTokenProvider.getFirebasePushToken()
        // A provider failure returns at once, so nothing is sent to the remote source and nothing
        // is stored.
        val token = tokenResult.getOrElse { return Result.failure(it) }

        // The outcome of the update is already logged there and is not passed on
        updateToken(token, forceRefresh)
        return Result.success(Unit)
    }

    override suspend fun clearToken() {
        AppLog.tag(TAG)
        AppLog.d("clear push notification token hash")
        // With no stored hash, the next updateToken takes the upload branch even when forceRefresh
        // is false.
        tokenPrefsLocalDataSource.saveTokenHash(null)
    }

    override suspend fun updateToken(
        token: String,
        forceRefresh: Boolean,
    ): Result<Unit> {
        AppLog.tag(TAG)
        AppLog.d("updateToken: forceRefresh=$forceRefresh")

        val existingTokenHash = tokenPrefsLocalDataSource.getLastTokenHash()
        // Only this Int hash is persisted, never the token string itself.
        val newTokenHash = token.hashCode()

        // Example: if the stored hash is 123 and the new token also hashes to 123, the upload is
        // skipped when forceRefresh is false and still happens when it is true.
        if (forceRefresh || existingTokenHash == null || existingTokenHash != newTokenHash) {
            AppLog.tag(TAG)
            AppLog.d("updateToken: push notifications token has changed")
            val updateResult = tokenRemoteDataSource.updatePushNotificationsToken(token)
            updateResult.exceptionOrNull()?.let {
                repositoryRemoteErrorLogger.logError(it)
                // The remote failure is returned unchanged and the stored hash is left alone, so
                // the token still counts as unsent.
                return updateResult
            }
            AppLog.tag(TAG)
            AppLog.d("updateToken: push notifications token success")
            // The hash is written only after the upload succeeds, which keeps prefs in step with
            // what the server has received.
            tokenPrefsLocalDataSource.saveTokenHash(newTokenHash)
            return Result.success(Unit)
        } else {
            AppLog.tag(TAG)
            AppLog.d("updateToken: push notifications token has not changed")
            return Result.success(Unit)
        }
    }

    companion object {
        private const val TAG = "PushNotificationsToken"
    }
}

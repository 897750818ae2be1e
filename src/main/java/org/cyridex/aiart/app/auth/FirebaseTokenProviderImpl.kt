/*
 * Fetches the messaging token, an ID token and the user id from the Firebase singletons, each
 * wrapped in a Result. Every method awaits its Firebase task inside try, logs a FirebaseException
 * and returns it as a failure, or passes the value to Result.success. The ID-token and user-id
 * methods reuse the current user or first sign in anonymously.
 */
package org.cyridex.aiart.app.auth

import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await
import org.cyridex.aiart.api.FirebaseResponseErrorLogger
import org.cyridex.aiart.api.FirebaseTokenProvider

class FirebaseTokenProviderImpl(
    private val firebaseResponseErrorLogger: FirebaseResponseErrorLogger,
) : FirebaseTokenProvider {

    private val firebaseAuth = FirebaseAuth.getInstance()
    private val firebaseMessaging: FirebaseMessaging = FirebaseMessaging.getInstance()

    override suspend fun getFirebasePushToken(): Result<String> {
        return try {
            // A null token throws IllegalStateException, which is not a FirebaseException, so it
            // leaves the method instead of becoming a failure.
            firebaseMessaging.getToken().await()
                ?: throw IllegalStateException("cannot get messaging token")
        } catch (e: FirebaseException) {
            firebaseResponseErrorLogger.log(e)
            // This return exits the function, so the let below runs only on success.
            return Result.failure(e)
        }.let(Result.Companion::success)
    }

    override suspend fun getFirebaseToken(): Result<String> {
        // With forceRefresh false, Firebase may hand back a cached, still valid token.
        return try {
            (
                firebaseAuth.currentUser ?: firebaseAuth.signInAnonymously().await().user
                ?: throw IllegalStateException("cannot get user from firebase")
            ).getIdToken(/* forceRefresh = */false).await().token
                ?: throw IllegalStateException("cannot get token from user")
        } catch (e: FirebaseException) {
            firebaseResponseErrorLogger.log(e)
            return Result.failure(e)
        }.let(Result.Companion::success)
    }

    override suspend fun getFirebaseUserId(): Result<String> {
        return try {
            (
                firebaseAuth.currentUser ?: firebaseAuth.signInAnonymously().await().user
                ?: throw IllegalStateException("cannot get user id from firebase")
            ).uid
        } catch (e: FirebaseException) {
            firebaseResponseErrorLogger.log(e)
            return Result.failure(e)
        }.let(Result.Companion::success)
    }
}

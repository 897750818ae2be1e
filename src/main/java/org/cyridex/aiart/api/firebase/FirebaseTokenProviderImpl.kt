/*
 * Supplies a Firebase ID token or user id, signing in anonymously first when no user is signed in.
 * Both methods log any failure through the injected logger, then return it as a Result failure.
 */
package org.cyridex.aiart.api.firebase

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.tasks.await
import org.cyridex.aiart.api.IFirebaseTokenProvider
import org.cyridex.aiart.api.IResponseErrorLogger

class FirebaseTokenProviderImpl(
    private val firebaseResponseErrorLogger: IResponseErrorLogger,
) : IFirebaseTokenProvider {

    /**
     * Default FirebaseAuth instance, read once when this object is built.
     */
    private val firebaseAuth = FirebaseAuth.getInstance()

    override suspend fun getFirebaseToken(): Result<String> {
        return runCatching {
            var firebaseUser = firebaseAuth.currentUser
            if (firebaseUser == null) {
                // await suspends until the anonymous sign-in task finishes; a null user is thrown
                // and becomes a failure.
                firebaseUser = firebaseAuth.signInAnonymously().await().user
                    ?: throw IllegalStateException("cannot get user from firebase")
            }

            // forceRefresh is false, so Firebase may return a cached token that is still valid.
            val firebaseToken = FirebaseAuth.getInstance(firebaseUser.app)
                .getIdToken(firebaseUser, false).await().token
                ?: throw IllegalStateException("cannot get token from user")

            Result.success(firebaseToken)
        }.getOrElse {
            firebaseResponseErrorLogger.log(it)
            Result.failure(it)
        }
    }

    override suspend fun getFirebaseUserId(): Result<String> {
        return runCatching {
            var firebaseUser = firebaseAuth.currentUser
            if (firebaseUser == null) {
                firebaseUser = firebaseAuth.signInAnonymously().await().user
                    ?: throw IllegalStateException("cannot get user id from firebase")
            }

            // Returns only the uid of the current or newly signed-in anonymous user, with no token
            // request.
            Result.success(firebaseUser.uid)
        }.getOrElse {
            firebaseResponseErrorLogger.log(it)
            Result.failure(it)
        }
    }
}

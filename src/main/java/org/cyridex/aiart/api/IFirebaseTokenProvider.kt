/*
 * Suspending Firebase token and user-id lookups, each returning a Result.
 */
package org.cyridex.aiart.api

interface IFirebaseTokenProvider {
    suspend fun getFirebaseToken(): Result<String>
    suspend fun getFirebaseUserId(): Result<String>
}

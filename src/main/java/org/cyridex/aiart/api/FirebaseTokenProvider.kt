/*
 * Supplies three credential strings asynchronously, each as a Result so a failure is a value.
 */
package org.cyridex.aiart.api

public interface FirebaseTokenProvider {
    public suspend fun getFirebaseToken(): Result<String>
    public suspend fun getFirebaseUserId(): Result<String>
    public suspend fun getFirebasePushToken(): Result<String>
}

/*
 * Maps each sign-in provider to both its server id and its Firebase provider id.
 */
package org.cyridex.aiart.models

enum class AuthProvider(
    val serverProviderId: String,
    val firebaseProviderId: String,
) {
    GOOGLE(serverProviderId = "google", firebaseProviderId = "google.com"),
    FACEBOOK(serverProviderId = "facebook", firebaseProviderId = "facebook.com"),
    UNKNOWN(serverProviderId = "unknown", firebaseProviderId = "unknown");

    companion object {

        /**
         * Scans the constants in order; null or unmatched ids such as "apple.com" fall back to
         * UNKNOWN.
         */
        fun valueOfFirebaseProviderId(firebaseProviderId: String?): AuthProvider {
            return values().find { it.firebaseProviderId == firebaseProviderId } ?: UNKNOWN
        }
    }
}

/*
 * Pairs each sign-in provider with its server id string and its Firebase id string.
 */
package org.cyridex.aiart.app.data.model

enum class AuthProvider(
	val serverProviderId: String,
	val firebaseProviderId: String,
) {
	GOOGLE("google", "google.com"),
	FACEBOOK("facebook", "facebook.com"),
	UNKNOWN("unknown", "unknown"),
	;

	companion object {
		fun valueOfFirebaseProviderId(firebaseProviderId: String?): AuthProvider {
			// Only the Firebase id is compared, so "google.com" gives GOOGLE, while "google" or
			// null gives UNKNOWN.
			return values().find { it.firebaseProviderId == firebaseProviderId } ?: UNKNOWN
		}
	}
}

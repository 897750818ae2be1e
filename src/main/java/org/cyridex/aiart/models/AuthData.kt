/*
 * Carries sign-in profile data; only provider is non-null, as a plain string.
 */
package org.cyridex.aiart.models

import android.net.Uri

data class AuthData(
    val name: String?,
    val email: String?,
    val provider: String,
    val avatarUrl: Uri?,
)

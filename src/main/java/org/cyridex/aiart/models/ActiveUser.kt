/*
 * Models the current user as anonymous or a real account; only Real is Parcelable.
 */
package org.cyridex.aiart.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ActiveUser {

    object Anonymous : ActiveUser()

    /**
     * Every field has a default, so Real() is valid.
     */
    @Parcelize
    data class Real(
        val id: Long = 0L,
        val name: String? = null,
        val email: String? = null,
        val provider: AuthProvider = AuthProvider.UNKNOWN,
        val avatar: ImageUri? = null,
    ) : ActiveUser(), Parcelable
}

/*
 * A Parcelable answer, Yes or No, that can travel inside a Bundle or Intent.
 */
package org.cyridex.aiart.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface WelcomeAvatarsResult: Parcelable {
    @Parcelize
    object Yes: WelcomeAvatarsResult
    @Parcelize
    object No: WelcomeAvatarsResult
}

/*
 * A Parcelable choice between TryFree and LoseIt, with parceling generated by @Parcelize for each
 * object.
 */
package org.cyridex.aiart.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface WillBeGoneResults: Parcelable {
    @Parcelize
    object TryFree: WillBeGoneResults
    @Parcelize
    object LoseIt: WillBeGoneResults
}

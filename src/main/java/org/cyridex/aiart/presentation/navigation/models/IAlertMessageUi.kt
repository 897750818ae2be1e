/*
 * Describes a parcelable alert: title and text as a resource id or a string, two buttons,
 * cancellability and an optional fragment-result key.
 */
package org.cyridex.aiart.presentation.navigation.models

import android.os.Parcelable
import androidx.annotation.StringRes

interface IAlertMessageUi : Parcelable {
    val textResId: Int
    val textMessage: String?

    val titleResId: Int
    val titleMessage: String?

    val btnPositive: Button
    val btnNegative: Button

    val cancellable: Boolean
    val fragmentResultKey: IFragmentResult.Key<*>?

    sealed class Button {
        data class Text(
            @param:StringRes val resId: Int,
        ) : Button()

        object No : Button()
    }
}

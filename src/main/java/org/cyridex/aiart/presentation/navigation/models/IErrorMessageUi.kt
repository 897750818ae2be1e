/*
 * Parcelable error message made of text and title resource ids and one positive button, either
 * Text or No.
 */
package org.cyridex.aiart.presentation.navigation.models

import android.os.Parcelable
import androidx.annotation.StringRes

interface IErrorMessageUi : Parcelable {
    val textResId: Int
    val titleResId: Int
    val btnPositive: Button

    sealed class Button {
        data class Text(
            @param:StringRes val resId: Int,
        ) : Button()

        object No : Button()
    }
}

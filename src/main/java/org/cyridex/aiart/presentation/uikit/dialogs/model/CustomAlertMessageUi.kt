/*
 * Holds the string resource ids for an alert's title, text and button, and implements Parcelable
 * by hand so it can cross a Parcel: writeToParcel stores three ints and Creator reads them back in
 * the same order.
 */
package org.cyridex.aiart.presentation.uikit.dialogs.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable

@Immutable
data class CustomAlertMessageUi(
    @StringRes
    val titleResId: Int,
    @StringRes
    val textResId: Int,
    @StringRes
    val buttonTextResId: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(titleResId)
        out.writeInt(textResId)
        out.writeInt(buttonTextResId)
    }

    /**
     * Reads in the exact order writeToParcel wrote; since all three are plain ints, swapping two
     * reads would silently mix up the ids.
     */
    class Creator : Parcelable.Creator<CustomAlertMessageUi> {
        override fun createFromParcel(parcel: Parcel): CustomAlertMessageUi {
            return CustomAlertMessageUi(
                titleResId = parcel.readInt(),
                textResId = parcel.readInt(),
                buttonTextResId = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<CustomAlertMessageUi?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CustomAlertMessageUi> = Creator()
    }
}

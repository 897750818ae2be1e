/*
 * Packs a prompt id and an optional category id into a Parcel, and rebuilds them through the
 * static CREATOR.
 */
package org.cyridex.aiart.app.view.inspire.item

import android.os.Parcel
import android.os.Parcelable

data class InspireItemArgs(
    val promptId: Long,
    val categoryId: String?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(promptId)
        parcel.writeString(categoryId)
    }

    class Creator : Parcelable.Creator<InspireItemArgs> {

        override fun createFromParcel(parcel: Parcel): InspireItemArgs {
            // Reads must follow the write order in writeToParcel, the long before the string; a
            // null categoryId comes back as null.
            return InspireItemArgs(
                promptId = parcel.readLong(),
                categoryId = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<InspireItemArgs?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which Android looks up by name when it unparcels this
         * type.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<InspireItemArgs> = Creator()
    }
}

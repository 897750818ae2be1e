/*
 * Enum of generation kinds that parcels itself by constant name; reading uses valueOf, so a
 * missing or unknown name throws rather than giving a default.
 */
package org.cyridex.aiart.models

import android.os.Parcel
import android.os.Parcelable

enum class GenerationType : Parcelable {
    TEXT_TO_TEXT, IMAGE_TO_IMAGE, LOGO;

    companion object CREATOR : Parcelable.Creator<GenerationType> {
        override fun createFromParcel(parcel: Parcel): GenerationType =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<GenerationType?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0
}

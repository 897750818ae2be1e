/*
 * Two-value enum made Parcelable by hand, storing each constant by its name string.
 */
package org.cyridex.aiart.models.generation

import android.os.Parcel
import android.os.Parcelable

enum class GenderType : Parcelable {

    WOMAN,
    MAN;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenderType> = object : Parcelable.Creator<GenderType> {
            // Reads back the name that writeToParcel stored, so an unknown or null string throws
            // and renamed constants fail.
            override fun createFromParcel(source: Parcel): GenderType = valueOf(source.readString()!!)
            override fun newArray(size: Int): Array<GenderType?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}

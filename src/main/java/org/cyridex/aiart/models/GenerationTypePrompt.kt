/*
 * Marks a prompt as positive or negative and parcels it by constant name, so renaming a constant
 * makes valueOf throw for parcels written under the old name.
 */
package org.cyridex.aiart.models

import android.os.Parcel
import android.os.Parcelable

enum class GenerationTypePrompt : Parcelable {
    POSITIVE, NEGATIVE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<GenerationTypePrompt> {
        override fun createFromParcel(parcel: Parcel): GenerationTypePrompt =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<GenerationTypePrompt?> = arrayOfNulls(size)
    }
}

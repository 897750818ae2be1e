/*
 * Wraps a category id string as a Parcelable that writes the string and rebuilds the object from
 * it through CREATOR.
 */
package org.cyridex.aiart.presentation.features.avatars.args

import android.os.Parcel
import android.os.Parcelable

data class CategoryExamplesIdArg(
    val categoryId: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryId)
    }

    companion object CREATOR : Parcelable.Creator<CategoryExamplesIdArg> {
        override fun createFromParcel(parcel: Parcel): CategoryExamplesIdArg {
            // This must read exactly what writeToParcel wrote, which is one string; the !! throws
            // if the parcel yields null.
            return CategoryExamplesIdArg(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CategoryExamplesIdArg?> {
            return arrayOfNulls(size)
        }
    }
}

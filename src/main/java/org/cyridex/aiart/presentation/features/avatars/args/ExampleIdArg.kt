/*
 * Wraps an example id string as a Parcelable; only the raw string is parcelled, and the typed id
 * is rebuilt from it on every construction.
 */
package org.cyridex.aiart.presentation.features.avatars.args

import android.os.Parcel
import android.os.Parcelable
import org.cyridex.aiart.models.avatar.ExamplePackId

data class ExampleIdArg(
    private val exampleIdValue: String,
) : Parcelable {

    /**
     * This is a body property, so data-class equality and hashCode use only the raw string.
     */
    val exampleId: ExamplePackId = ExamplePackId(exampleIdValue)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(exampleIdValue)
    }

    companion object CREATOR : Parcelable.Creator<ExampleIdArg> {
        override fun createFromParcel(parcel: Parcel): ExampleIdArg {
            return ExampleIdArg(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ExampleIdArg?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Wraps an image id as a Parcelable holding the raw Long, from which a CompleteImageId is derived
 * at construction; only the Long crosses the parcel.
 */
package org.cyridex.aiart.presentation.features.avatars.args

import android.os.Parcel
import android.os.Parcelable
import org.cyridex.aiart.models.avatar.CompleteImageId

data class PackImageIdArg(
    private val imageId: Long,
) : Parcelable {

    /**
     * This is not a constructor property, so equals and hashCode compare only the raw Long.
     */
    val avatarImageId: CompleteImageId = CompleteImageId(imageId)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(imageId)
    }

    companion object CREATOR : Parcelable.Creator<PackImageIdArg> {
        override fun createFromParcel(parcel: Parcel): PackImageIdArg {
            return PackImageIdArg(parcel.readLong())
        }

        override fun newArray(size: Int): Array<PackImageIdArg?> {
            return arrayOfNulls(size)
        }
    }
}

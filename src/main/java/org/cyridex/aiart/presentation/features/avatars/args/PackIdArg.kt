/*
 * Wraps a pack id as a Parcelable that stores the raw Long and derives an AvatarPackId from it on
 * construction, so reading it back from a parcel restores both.
 */
package org.cyridex.aiart.presentation.features.avatars.args

import android.os.Parcel
import android.os.Parcelable
import org.cyridex.aiart.models.avatar.AvatarPackId

data class PackIdArg(
    private val packId: Long,
) : Parcelable {

    val avatarPackId: AvatarPackId = AvatarPackId(packId)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(packId)
    }

    companion object CREATOR : Parcelable.Creator<PackIdArg> {
        override fun createFromParcel(parcel: Parcel): PackIdArg {
            // Reads the single Long that writeToParcel wrote.
            return PackIdArg(parcel.readLong())
        }

        override fun newArray(size: Int): Array<PackIdArg?> {
            return arrayOfNulls(size)
        }
    }
}

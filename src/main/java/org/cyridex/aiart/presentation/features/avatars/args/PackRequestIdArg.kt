/*
 * Wraps a pack request id string as a Parcelable; the string is the only parcelled field, and the
 * AvatarPackRequestId is rebuilt from it at construction.
 */
package org.cyridex.aiart.presentation.features.avatars.args

import android.os.Parcel
import android.os.Parcelable
import org.cyridex.aiart.models.avatar.AvatarPackRequestId

data class PackRequestIdArg(
    private val packRequestId: String,
) : Parcelable {

    val avatarPackRequestId: AvatarPackRequestId = AvatarPackRequestId(packRequestId)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packRequestId)
    }

    companion object CREATOR : Parcelable.Creator<PackRequestIdArg> {
        override fun createFromParcel(parcel: Parcel): PackRequestIdArg {
            // This must match writeToParcel's single writeString; the !! throws if the parcel
            // yields null.
            return PackRequestIdArg(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PackRequestIdArg?> {
            return arrayOfNulls(size)
        }
    }
}

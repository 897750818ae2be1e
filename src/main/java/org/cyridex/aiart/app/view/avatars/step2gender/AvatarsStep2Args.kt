/*
 * Fragment argument carrying a pack id through a Parcel, by delegating both writing and reading to
 * PackIdArg.
 */
package org.cyridex.aiart.app.view.avatars.step2gender

import android.os.Parcel
import android.os.Parcelable
import org.cyridex.aiart.app.view.avatars.args.PackIdArg

data class AvatarsStep2Args(
    val packIdArg: PackIdArg,
) : Parcelable {

    override fun describeContents() = 0
    /**
     * The parcel holds only what PackIdArg writes, so createFromParcel must read the fields back
     * in that same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = packIdArg.writeToParcel(out, flags)

    companion object CREATOR : Parcelable.Creator<AvatarsStep2Args> {
        override fun createFromParcel(parcel: Parcel) = AvatarsStep2Args(
            PackIdArg.CREATOR.createFromParcel(parcel),
        )
        override fun newArray(size: Int) = arrayOfNulls<AvatarsStep2Args?>(size)
    }
}

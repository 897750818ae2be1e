/*
 * Wraps a single PackIdArg so it can travel through an Android Parcel, with both writing and
 * reading handed to PackIdArg.
 */
package org.cyridex.aiart.app.view.avatars.step3pay

import android.os.Parcel
import android.os.Parcelable
import org.cyridex.aiart.app.view.avatars.args.PackIdArg

data class AvatarsStep3Args(
    val packIdArg: PackIdArg,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Adds no data of its own, so the parcel holds exactly PackIdArg's layout, which
        // createFromParcel below reads back.
        packIdArg.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<AvatarsStep3Args> {
        override fun createFromParcel(parcel: Parcel): AvatarsStep3Args {
            // Must mirror writeToParcel: any new field has to be written and read in the same
            // order in both places.
            return AvatarsStep3Args(PackIdArg.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<AvatarsStep3Args?> {
            return arrayOfNulls(size)
        }
    }
}

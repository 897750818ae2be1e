/*
 * Carries a PackIdArg as Parcelable screen arguments. The parcel holds only what PackIdArg writes,
 * and reading it back goes through PackIdArg.CREATOR, so both sides stay in step.
 */
package org.cyridex.aiart.presentation.features.avatars.step2photos

import android.os.Parcel
import android.os.Parcelable
import org.cyridex.aiart.presentation.features.avatars.args.PackIdArg

data class AvatarsStep2Args(
    val packIdArg: PackIdArg,
) : Parcelable {
    companion object {
        /**
         * Exposed as a static field named CREATOR, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AvatarsStep2Args> {
            override fun createFromParcel(parcel: Parcel): AvatarsStep2Args {
                return AvatarsStep2Args(PackIdArg.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<AvatarsStep2Args?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must stay in step with createFromParcel, which reads only the PackIdArg.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        packIdArg.writeToParcel(parcel, flags)
    }
}

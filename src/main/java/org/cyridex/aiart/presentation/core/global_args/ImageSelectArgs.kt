/*
 * Carries the chosen Destination in a Bundle under the "args" key. writeToParcel stores only the
 * enum name, and CREATOR restores it with Destination.valueOf. A renamed or removed constant
 * therefore makes an old parcel throw IllegalArgumentException on read, while reordering constants
 * is harmless.
 */
package org.cyridex.aiart.presentation.core.global_args

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf

data class ImageSelectArgs(
    val destination: Destination,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(destination.name)
    }

    enum class Destination {
        GENERATION,
        SELFIE,
        BABY_MAKER,
        REMOVE_OBJECTS,
    }

    companion object {

        const val ARGS = "args"

        fun buildArgs(
            destination: Destination,
        ): Bundle {
            return bundleOf(
                ARGS to ImageSelectArgs(
                    destination = destination,
                ),
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageSelectArgs> {
            // The !! throws if the parcel held a null string where the destination name was
            // expected.
            override fun createFromParcel(parcel: Parcel) = ImageSelectArgs(
                destination = Destination.valueOf(parcel.readString()!!),
            )

            override fun newArray(size: Int) = arrayOfNulls<ImageSelectArgs>(size)
        }
    }
}

/*
 * Signals navigation to the main screen with an argument object that holds no data; buildArgs puts
 * a fresh instance under "args" in a Bundle.
 */
package org.cyridex.aiart.presentation.core.global_args

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf

class MainScreenArgs : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // No state to write; a single marker value is stored
        out.writeInt(1)
    }

    companion object {

        const val ARGS = "args"

        fun buildArgs(): Bundle {
            val args = MainScreenArgs()
            return bundleOf(ARGS to args)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<MainScreenArgs> = object : Parcelable.Creator<MainScreenArgs> {
            override fun createFromParcel(parcel: Parcel): MainScreenArgs {
                // Consumes the marker int written by writeToParcel and ignores its value, which
                // keeps the parcel position aligned with the writer.
                parcel.readInt()
                return MainScreenArgs()
            }

            override fun newArray(size: Int) = arrayOfNulls<MainScreenArgs>(size)
        }
    }
}

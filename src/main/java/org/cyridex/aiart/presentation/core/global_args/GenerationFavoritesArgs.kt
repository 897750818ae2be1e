/*
 * Empty Parcelable marker placed under "args" so a destination gets the same Bundle shape as other
 * argument types. It carries no fields. One int is written and read back only to keep both sides
 * of the parcel in step.
 */
package org.cyridex.aiart.presentation.core.global_args

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.core.os.bundleOf

class GenerationFavoritesArgs : Parcelable {

    companion object {

        const val ARGS = "args"

        fun buildArgs(): Bundle {
            return bundleOf(
                ARGS to GenerationFavoritesArgs(
                )
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<GenerationFavoritesArgs> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The value itself is never used. Whatever is written here must be read by
        // createFromParcel, or the parcel position would be off for later reads.
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<GenerationFavoritesArgs> {
        override fun createFromParcel(parcel: Parcel): GenerationFavoritesArgs {
            // Consumes the int written above and discards it.
            parcel.readInt()
            return GenerationFavoritesArgs()
        }

        override fun newArray(size: Int): Array<GenerationFavoritesArgs?> {
            return arrayOfNulls(size)
        }
    }
}

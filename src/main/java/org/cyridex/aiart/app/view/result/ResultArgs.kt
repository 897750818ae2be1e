/*
 * Wraps a GenerationParams as a Parcelable argument; writing and reading both delegate to
 * GenerationParams, so the parcel layout is exactly the params' own.
 */
package org.cyridex.aiart.app.view.result

import android.os.Parcel
import android.os.Parcelable
import org.cyridex.aiart.app.data.model.GenerationParams

data class ResultArgs(
    val params: GenerationParams
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Adds nothing of its own, so createFromParcel can hand the same parcel straight to
        // GenerationParams.CREATOR.
        params.writeToParcel(out, flags)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ResultArgs> {

            override fun createFromParcel(parcel: Parcel) = ResultArgs(
                GenerationParams.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<ResultArgs?> {
                return arrayOfNulls(size)
            }
        }
    }
}

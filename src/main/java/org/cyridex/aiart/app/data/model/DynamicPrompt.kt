/*
 * Holds one prompt preset: its style, text, preview, chance of a good result, favourite flag and
 * sort position. writeToParcel writes every field to an Android Parcel in a fixed order, and
 * createFromParcel reads them back in that same order.
 */
package org.cyridex.aiart.app.data.model

import android.os.Parcel
import android.os.Parcelable

data class DynamicPrompt(
    val id: Long = -1,
    val style: String,
    val prompt: String,
    val previewPath: String,
    val chanceOfGoodResult: Int,
    val favourite: Boolean,
    val sortIndex: Int,
) : Parcelable {

    /**
     * The compare ignores case, so "No Style" and "NO STYLE" also match.
     */
    fun isNoStyle(): Boolean {
        return style.equals("no style", true)
    }

    companion object CREATOR : Parcelable.Creator<DynamicPrompt> {
        override fun createFromParcel(parcel: Parcel): DynamicPrompt {
            return DynamicPrompt(
                id = parcel.readLong(),
                style = parcel.readString()!!,
                prompt = parcel.readString()!!,
                previewPath = parcel.readString()!!,
                chanceOfGoodResult = parcel.readInt(),
                favourite = parcel.readInt() != 0,
                sortIndex = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<DynamicPrompt?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(style)
        out.writeString(prompt)
        out.writeString(previewPath)
        out.writeInt(chanceOfGoodResult)
        // The Boolean is stored as an Int, and the reader takes any nonzero value as true.
        out.writeInt(if (favourite) 1 else 0)
        out.writeInt(sortIndex)
    }
}

/*
 * Carries a generation request's tag pack id, user prompt and flagged word lists through an
 * Android Parcel. The outer object writes its two strings and then hands off to the nested word
 * lists, so values must be read in this order: tag pack id, prompt, nsfw list, risky list.
 */
package org.cyridex.aiart.models

import android.os.Parcel
import android.os.Parcelable

data class GenerateInputPrompt(
    val tagPackId: String?,
    val userPrompt: String,
    val criticalWords: CriticalWords = CriticalWords(listOf(), listOf()),
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes, or every later value shifts; the prompt is
     * asserted non-null because it is written from a non-null property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        CriticalWords.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tagPackId)
        parcel.writeString(userPrompt)
        criticalWords.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GenerateInputPrompt> {
        override fun createFromParcel(parcel: Parcel): GenerateInputPrompt {
            return GenerateInputPrompt(parcel)
        }

        override fun newArray(size: Int): Array<GenerateInputPrompt?> {
            return arrayOfNulls(size)
        }
    }

    data class CriticalWords(val nsfw: List<String>, val risky: List<String>) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.createStringArrayList()!!,
            parcel.createStringArrayList()!!
        )

        /**
         * Only the nsfw list counts here; the risky list is ignored.
         */
        fun nsfwExist(): Boolean = nsfw.isNotEmpty()

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeStringList(nsfw)
            parcel.writeStringList(risky)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<CriticalWords> {
            override fun createFromParcel(parcel: Parcel): CriticalWords {
                return CriticalWords(parcel)
            }

            override fun newArray(size: Int): Array<CriticalWords?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Stores one string per language and implements Parcelable by hand. writeToParcel writes the
 * twelve fields in a fixed order. The private Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package org.cyridex.aiart.models

import android.os.Parcel
import android.os.Parcelable

data class TextLang(
    val en: String,
    val de: String,
    val es: String,
    val pt: String,
    val fr: String,
    val ja: String,
    val it: String,
    val ko: String,
    val hi: String,
    val th: String,
    val tr: String,
    val ar: String
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * shifts every value into the wrong language. A null read throws through !!.
     */
    private constructor(paracel: Parcel) : this(
        en = paracel.readString()!!,
        de = paracel.readString()!!,
        es = paracel.readString()!!,
        pt = paracel.readString()!!,
        fr = paracel.readString()!!,
        ja = paracel.readString()!!,
        it = paracel.readString()!!,
        ko = paracel.readString()!!,
        hi = paracel.readString()!!,
        th = paracel.readString()!!,
        tr = paracel.readString()!!,
        ar = paracel.readString()!!,

    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(en)
        writeString(de)
        writeString(es)
        writeString(pt)
        writeString(fr)
        writeString(ja)
        writeString(it)
        writeString(ko)
        writeString(hi)
        writeString(th)
        writeString(tr)
        writeString(ar)
    }

    class Creator : Parcelable.Creator<TextLang> {
        override fun createFromParcel(parcel: Parcel): TextLang {
            return TextLang(parcel)
        }

        /**
         * Returns an array of the requested size with every slot set to null.
         */
        override fun newArray(size: Int): Array<TextLang?> {
            return Array(size) { null }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextLang> = Creator()
    }

}

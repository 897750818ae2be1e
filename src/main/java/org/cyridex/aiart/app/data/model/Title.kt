/*
 * Makes a twelve-language title Parcelable by hand: writeToParcel writes each string and CREATOR
 * reads them back.
 */
package org.cyridex.aiart.app.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A title in each content language, parceled field by field in declaration order.
 */
data class Title(
    val de: String,
    val en: String,
    val es: String,
    val fr: String,
    val it: String,
    val ja: String,
    val ko: String,
    val nl: String,
    val pt: String,
    val ru: String,
    val sv: String,
    val zh: String,
) : Parcelable {

    /**
     * Named CREATOR because Android finds the creator of a Parcelable through a static field with
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<Title> {
        override fun createFromParcel(parcel: Parcel): Title {
            // Each read must line up with a write in writeToParcel. Swapping two reads would swap
            // those languages without raising any error.
            return Title(
                de = parcel.readString()!!,
                en = parcel.readString()!!,
                es = parcel.readString()!!,
                fr = parcel.readString()!!,
                it = parcel.readString()!!,
                ja = parcel.readString()!!,
                ko = parcel.readString()!!,
                nl = parcel.readString()!!,
                pt = parcel.readString()!!,
                ru = parcel.readString()!!,
                sv = parcel.readString()!!,
                zh = parcel.readString()!!,
            )
        }

        /**
         * Used by Parcel when an array of titles is read.
         */
        override fun newArray(size: Int): Array<Title?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(de)
        out.writeString(en)
        out.writeString(es)
        out.writeString(fr)
        out.writeString(it)
        out.writeString(ja)
        out.writeString(ko)
        out.writeString(nl)
        out.writeString(pt)
        out.writeString(ru)
        out.writeString(sv)
        out.writeString(zh)
    }
}

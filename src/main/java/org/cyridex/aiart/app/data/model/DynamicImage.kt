/*
 * Holds one image entry (server id name, preview path, sort position and an optional crop) and
 * copies it through an Android Parcel. createFromParcel must read the fields in exactly the order
 * writeToParcel writes them.
 */
package org.cyridex.aiart.app.data.model

import android.os.Parcel
import android.os.Parcelable

data class DynamicImage(
    val serverIdName: String,
    val previewPath: String,
    val sortIndex: Int,
    val cropRegion: CropRegion? = null,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DynamicImage> {
        override fun createFromParcel(parcel: Parcel): DynamicImage {
            return DynamicImage(
                serverIdName = parcel.readString()!!,
                previewPath = parcel.readString()!!,
                sortIndex = parcel.readInt(),
                cropRegion = if (parcel.readInt() == 0) null else CropRegion.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<DynamicImage?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(serverIdName)
        out.writeString(previewPath)
        out.writeInt(sortIndex)
        // A 0 or 1 flag comes first so the reader knows whether CropRegion's fields follow. A null
        // crop writes only the 0.
        out.writeInt(if (cropRegion == null) 0 else 1)
        cropRegion?.writeToParcel(out, flags)
    }
}

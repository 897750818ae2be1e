/*
 * Holds one image's server id, preview path, sort position and optional crop region, and passes it
 * between Android components as a Parcelable. The parcel layout is fixed: two strings, the sort
 * int, then a 0/1 flag that says whether a CropRegion follows. The Parcel constructor must read
 * the fields in exactly the order writeToParcel writes them.
 */
package org.cyridex.aiart.models.dynamic

import android.os.Parcel
import android.os.Parcelable
import org.cyridex.aiart.models.CropRegion
import org.cyridex.aiart.models.ImageSource

data class DynamicImage(
    val serverIdName: String,
    val previewPath: String,
    val sortIndex: Int,
    val cropRegion: CropRegion? = null,
) : Parcelable {

    /**
     * The !! calls make a null string in the parcel throw, rather than build an image with null
     * fields.
     */
    constructor(parcel: Parcel) : this(
        serverIdName = parcel.readString()!!,
        previewPath = parcel.readString()!!,
        sortIndex = parcel.readInt(),
        cropRegion = if (parcel.readInt() == 0) {
            null
        } else {
            CropRegion.CREATOR.createFromParcel(parcel)
        },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serverIdName)
        parcel.writeString(previewPath)
        parcel.writeInt(sortIndex)
        if (cropRegion == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cropRegion.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    fun toImageLocal(): ImageSource.Local {
        return ImageSource.Local(
            localPath = previewPath,
            cropRegion = cropRegion,
            id = serverIdName,
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DynamicImage> = object : Parcelable.Creator<DynamicImage> {
            override fun createFromParcel(parcel: Parcel): DynamicImage {
                return DynamicImage(parcel)
            }

            override fun newArray(size: Int): Array<DynamicImage?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Wraps a path chosen by the user with sort index 0 and no crop region.
         */
        fun userImage(path: String): DynamicImage =
            DynamicImage(serverIdName = "", previewPath = path, sortIndex = 0)
    }
}

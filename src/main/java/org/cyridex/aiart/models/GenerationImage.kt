/*
 * Parcelable generation result pairing a cropped DynamicImage with an edit-mode flag. The image is
 * written first through its own writeToParcel, then the flag, and the parcel constructor reads
 * them back in that order.
 */
package org.cyridex.aiart.models

import android.os.Parcel
import android.os.Parcelable
import org.cyridex.aiart.models.dynamic.DynamicImage

data class GenerationImage(
    val cropImage: DynamicImage,
    val isEditMode: Boolean,
) : ImageGenerationResult, Parcelable {

    constructor(parcel: Parcel) : this(
        DynamicImage.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        cropImage.writeToParcel(parcel, flags)
        // Stored as 1 or 0; reading treats any non-zero int as true.
        parcel.writeInt(if (isEditMode) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GenerationImage> {
        override fun createFromParcel(parcel: Parcel): GenerationImage {
            return GenerationImage(parcel)
        }

        override fun newArray(size: Int): Array<GenerationImage?> {
            return arrayOfNulls(size)
        }
    }
}

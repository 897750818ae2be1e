/*
 * Makes the masked image, its mask and the editor shapes passable through an Android Parcel;
 * writeToParcel and createFromParcel must handle the fields in the same order: image with mask,
 * mask, shape count, then each shape.
 */
package org.cyridex.aiart.models.generation

import android.os.Parcel
import android.os.Parcelable
import org.cyridex.aiart.models.ImageEditorShape
import org.cyridex.aiart.models.ImageSource
import kotlinx.parcelize.parcelableCreator

data class ImageMaskOptions(
    val imageWithMask: ImageSource.Local,
    val imageMask: ImageSource.Local,
    val shapes: List<ImageEditorShape>,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            imageWithMask.writeToParcel(this, flags)
            imageMask.writeToParcel(this, flags)
            // The count tells createFromParcel how many shapes to read next; an empty list writes
            // 0 and reads back as an empty list.
            writeInt(shapes.size)
            shapes.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<ImageMaskOptions> {
        override fun createFromParcel(parcel: Parcel) = ImageMaskOptions(
            imageWithMask = parcelableCreator<ImageSource.Local>().createFromParcel(parcel),
            imageMask = parcelableCreator<ImageSource.Local>().createFromParcel(parcel),
            shapes = (0 until parcel.readInt()).map { parcelableCreator<ImageEditorShape>().createFromParcel(parcel) },
        )

        override fun newArray(size: Int): Array<ImageMaskOptions?> = arrayOfNulls(size)
    }
}

/*
 * Packs the crop type, the image path and the post-crop destination into a Bundle under the "args"
 * key. writeToParcel writes the three fields in a fixed order, and CREATOR reads them back in that
 * same order. Adding or reordering a field means changing both in step.
 */
package org.cyridex.aiart.presentation.core.global_args

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import org.cyridex.aiart.models.ImageCropType

data class ImageCropArgs(
    val imageCropType: ImageCropType,
    val imagePath: String,
    val destination: Destination,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(imageCropType, flags)
        parcel.writeString(imagePath)
        // The destination travels as its name string, so reordering Destination constants does not
        // affect saved parcels.
        parcel.writeString(destination.name)
    }

    enum class Destination {
        BACK_WITH_RESULT,
        GENERATION,
    }

    companion object {

        const val ARGS = "args"

        /**
         * Callers that omit destination get BACK_WITH_RESULT.
         */
        fun buildArgs(
            imageCropType: ImageCropType,
            imagePath: String,
            destination: Destination = Destination.BACK_WITH_RESULT,
        ): Bundle {
            return bundleOf(
                ARGS to ImageCropArgs(
                    imageCropType = imageCropType,
                    imagePath = imagePath,
                    destination = destination,
                ),
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageCropArgs> {
            // readParcelable looks up ImageCropType with this class's class loader, and each !!
            // throws if a null was read where a value is required.
            override fun createFromParcel(parcel: Parcel) = ImageCropArgs(
                imageCropType = parcel.readParcelable<ImageCropType>(ImageCropArgs::class.java.classLoader)!!,
                imagePath = parcel.readString()!!,
                destination = Destination.valueOf(parcel.readString()!!),
            )

            override fun newArray(size: Int) = arrayOfNulls<ImageCropArgs>(size)
        }
    }
}

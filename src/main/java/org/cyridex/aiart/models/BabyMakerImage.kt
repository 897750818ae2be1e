/*
 * Pairs a cropped DynamicImage with an integer position and parcels both by hand: the image's own
 * parcel form first, then the position.
 */
package org.cyridex.aiart.models

import android.os.Parcel
import android.os.Parcelable
import org.cyridex.aiart.models.dynamic.DynamicImage

data class BabyMakerImage(
	val cropImage: DynamicImage,
	val position: Int,
) : ImageGenerationResult {
	companion object CREATOR : Parcelable.Creator<BabyMakerImage> {
		override fun createFromParcel(parcel: Parcel): BabyMakerImage {
			// Reads must follow the write order in writeToParcel, with the image's fields first
			// and then the int, or the position is read from the wrong bytes.
			return BabyMakerImage(DynamicImage.CREATOR.createFromParcel(parcel), parcel.readInt())
		}

		override fun newArray(size: Int): Array<BabyMakerImage?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		cropImage.writeToParcel(parcel, flags)
		parcel.writeInt(position)
	}
}

/*
 * Crop rectangle bounds as four integer edges, parcelled as four ints.
 */
package org.cyridex.aiart.models

import android.os.Parcel
import android.os.Parcelable

data class CropRegion(
	val left: Int,
	val top: Int,
	val right: Int,
	val bottom: Int
) : Parcelable {
	companion object CREATOR : Parcelable.Creator<CropRegion> {
		override fun createFromParcel(parcel: Parcel): CropRegion {
			// Arguments are read positionally in left, top, right, bottom order to match
			// writeToParcel; reordering either side silently swaps edges.
			return CropRegion(
				parcel.readInt(),
				parcel.readInt(),
				parcel.readInt(),
				parcel.readInt()
			)
		}

		override fun newArray(size: Int): Array<CropRegion?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(left)
		parcel.writeInt(top)
		parcel.writeInt(right)
		parcel.writeInt(bottom)
	}
}

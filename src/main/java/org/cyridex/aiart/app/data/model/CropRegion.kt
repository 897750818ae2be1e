/*
 * Holds crop edges as four integers and parcels them in the order left, top, right, bottom, which
 * the private constructor reads back in the same order.
 */
package org.cyridex.aiart.app.data.model

import android.os.Parcel
import android.os.Parcelable

data class CropRegion(
	val left: Int,
	val top: Int,
	val right: Int,
	val bottom: Int,
) : Parcelable {
	private constructor(parcel: Parcel) : this(
		left = parcel.readInt(),
		top = parcel.readInt(),
		right = parcel.readInt(),
		bottom = parcel.readInt(),
	)

	override fun describeContents() = 0

	/**
	 * If this order changes without a matching change to the constructor, the edges are swapped
	 * when read back.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(left)
		out.writeInt(top)
		out.writeInt(right)
		out.writeInt(bottom)
	}

	companion object CREATOR : Parcelable.Creator<CropRegion> {
		override fun createFromParcel(parcel: Parcel): CropRegion = CropRegion(parcel)
		override fun newArray(size: Int): Array<CropRegion?> = arrayOfNulls(size)
	}
}

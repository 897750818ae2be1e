/*
 * Lists the ad kinds and parcels each one as its constant name.
 */
package org.cyridex.aiart.app.data.model

import android.os.Parcel
import android.os.Parcelable

enum class AdsType : Parcelable {
	INTERSTITIAL,
	REWARDED,
	;

	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(name)
	}

	companion object CREATOR : Parcelable.Creator<AdsType> {
		override fun createFromParcel(parcel: Parcel): AdsType {
			// Reading back a null or a name that is not a constant throws.
			return valueOf(parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<AdsType?> {
			return arrayOfNulls(size)
		}
	}
}

/*
 * Lists the two ways of creating, custom text or suggestions, and parcels each one as its constant
 * name.
 */
package org.cyridex.aiart.app.data.model

import android.os.Parcel
import android.os.Parcelable

enum class CreateType : Parcelable {
	CUSTOM_TEXT,
	SUGGESTIONS,
	;

	override fun describeContents(): Int = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(name)
	}

	companion object CREATOR : Parcelable.Creator<CreateType> {
		override fun createFromParcel(parcel: Parcel): CreateType {
			// Reading back a null or an unknown name makes this throw.
			return valueOf(parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<CreateType?> {
			return arrayOfNulls(size)
		}
	}
}

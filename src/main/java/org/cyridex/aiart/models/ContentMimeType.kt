/*
 * Enum of wildcard image and video MIME patterns that parcels itself as the constant's name.
 */
package org.cyridex.aiart.models

import android.os.Parcel
import android.os.Parcelable

enum class ContentMimeType(val type: String) : Parcelable {
	IMAGE(type = "image/*"),
	VIDEO(type = "video/*");

	companion object CREATOR : Parcelable.Creator<ContentMimeType> {
		override fun createFromParcel(parcel: Parcel): ContentMimeType {
			// Decodes by name, so renaming a constant breaks existing parcels; valueOf throws on
			// an unknown name, and the null assertion throws if no string was written.
			return valueOf(parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<ContentMimeType?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(name)
	}
}

/*
 * Result of picking content: Single holds one Uri, which may be null, and Multiple holds a list.
 * Each subclass has its own CREATOR and writes its own fields, so each read must mirror its write
 * exactly.
 */
package org.cyridex.aiart.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

sealed class ContentResult : Parcelable {
	class Single(val uri: Uri?) : ContentResult() {
		companion object CREATOR : Parcelable.Creator<Single> {
			override fun createFromParcel(parcel: Parcel): Single {
				return Single(parcel.readParcelable(Single::class.java.classLoader))
			}

			override fun newArray(size: Int): Array<Single?> {
				return arrayOfNulls(size)
			}
		}

		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeParcelable(uri, flags)
		}
	}

	class Multiple(val uris: List<Uri>) : ContentResult() {
		companion object CREATOR : Parcelable.Creator<Multiple> {
			@Suppress("UNCHECKED_CAST")
			override fun createFromParcel(parcel: Parcel): Multiple {
				val size = parcel.readInt()
				// Reads exactly as many entries as the count written first; readParcelable returns
				// a nullable Uri, so the cast treats the list as non-null without checking its
				// entries.
				val uris = List(size) { parcel.readParcelable<Uri>(Multiple::class.java.classLoader) } as List<Uri>
				return Multiple(uris)
			}

			override fun newArray(size: Int): Array<Multiple?> {
				return arrayOfNulls(size)
			}
		}

		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			// The size goes first so createFromParcel knows how many Uris to read; for three Uris
			// the parcel holds 3 followed by three Uri entries.
			parcel.writeInt(uris.size)
			uris.forEach {
				parcel.writeParcelable(it, flags)
			}
		}
	}
}

/*
 * Models the signed-in state as either an anonymous user or a real user with profile fields. Only
 * Real is Parcelable, and it reads and writes its fields by hand. The private Parcel constructor
 * must read the fields in the same order writeToParcel writes them. The avatar is preceded by a 1
 * or 0 marker that says whether it follows.
 */
package org.cyridex.aiart.app.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

sealed class ActiveUser {
	object Anonymous : ActiveUser()

	data class Real(
		val id: Long = 0,
		val name: String? = null,
		val email: String? = null,
		val provider: AuthProvider = AuthProvider.UNKNOWN,
		val avatar: ImageUri? = null,
	) : ActiveUser(), Parcelable {

		private constructor(parcel: Parcel) : this(
			id = parcel.readLong(),
			name = parcel.readString(),
			email = parcel.readString(),
			provider = AuthProvider.valueOf(parcel.readString()!!),
			avatar = if (parcel.readInt() != 0) parcelableCreator<ImageUri>().createFromParcel(parcel) else null,
		)

		override fun describeContents() = 0

		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeLong(id)
			out.writeString(name)
			out.writeString(email)
			out.writeString(provider.name)
			if (avatar != null) {
				out.writeInt(1)
				avatar.writeToParcel(out, flags)
			} else {
				out.writeInt(0)
			}
		}

		companion object CREATOR : Parcelable.Creator<Real> {
			override fun createFromParcel(parcel: Parcel): Real = Real(parcel)
			override fun newArray(size: Int): Array<Real?> = arrayOfNulls(size)
		}
	}
}

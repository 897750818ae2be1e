/*
 * Notification kinds that can be parcelled by name: writeToParcel writes the constant's name as a
 * string, and CREATOR reads it back with valueOf.
 */
package org.cyridex.aiart.models.notification

import android.os.Parcel
import android.os.Parcelable

enum class NotificationType : Parcelable {
    DAILY_FREE_GENERATION_REGULAR,
    DAILY_FREE_GENERATION_ADDED,
    AVATARS_COMPLETED,
    MORE_AVATAR_PACK,

    UNKNOWN
    ;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<NotificationType> {
        override fun createFromParcel(parcel: Parcel): NotificationType {
            // A null string throws at !!, and a name that matches no constant throws in valueOf,
            // so the writer and reader must share the same constants.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NotificationType?> {
            return arrayOfNulls(size)
        }
    }
}

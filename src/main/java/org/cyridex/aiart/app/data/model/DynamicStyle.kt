/*
 * Describes one style choice with a Title and a sort position, and copies it through a Parcel. The
 * Title's own fields are nested between previewPath and sortIndex.
 */
package org.cyridex.aiart.app.data.model

import android.os.Parcel
import android.os.Parcelable

data class DynamicStyle(
    val serverIdName: String,
    val previewPath: String,
    val title: Title,
    val sortIndex: Int,
) : Parcelable {
    /**
     * This matches on serverIdName, ignoring case, while DynamicPrompt checks its style field
     * instead.
     */
    fun isNoStyle(): Boolean {
        return serverIdName.equals("no style", true)
    }

    companion object CREATOR : Parcelable.Creator<DynamicStyle> {
        override fun createFromParcel(parcel: Parcel): DynamicStyle {
            return DynamicStyle(
                serverIdName = parcel.readString()!!,
                previewPath = parcel.readString()!!,
                title = Title.CREATOR.createFromParcel(parcel),
                sortIndex = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<DynamicStyle?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(serverIdName)
        out.writeString(previewPath)
        title.writeToParcel(out, flags)
        out.writeInt(sortIndex)
    }
}

/*
 * Wraps a category id string as an inline value class and makes it Parcelable by writing and
 * reading the bare string.
 */
package org.cyridex.aiart.models.avatar

import android.os.Parcel
import android.os.Parcelable

/**
 * Representation of a given example category id
 */
@JvmInline
value class AvatarExampleCategoryId(
    val value: String
) : Parcelable {
    /**
     * The match ignores case, so "Featured" also counts as featured.
     */
    val isFeatured: Boolean
        get() = value.equals(AVATAR_EXAMPLES_CATEGORY_ID_FEATURED, ignoreCase = true)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the string is written, so createFromParcel must read back exactly one string.
        dest.writeString(value)
    }

    companion object {
        private const val AVATAR_EXAMPLES_CATEGORY_ID_FEATURED = "featured"

        @JvmField
        val CREATOR: Parcelable.Creator<AvatarExampleCategoryId> =
            object : Parcelable.Creator<AvatarExampleCategoryId> {
                // The non-null assertion throws if the parcel holds a null string here.
                override fun createFromParcel(source: Parcel) =
                    AvatarExampleCategoryId(source.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<AvatarExampleCategoryId>(size)
            }
    }
}

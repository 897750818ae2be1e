/*
 * Carries a content MIME type and a single-or-multiple flag between screens as one Parcelable
 * inside a Bundle.
 */
package org.cyridex.aiart.presentation.core.global_args

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.core.os.bundleOf

import org.cyridex.aiart.models.ContentMimeType

/**
 * The private constructor means outside code can only get an instance through buildArgs or
 * CREATOR.
 */
class ContentSelectedArgs private constructor(
    val mimeType: ContentMimeType,
    val isSingleContent: Boolean,
) : Parcelable {

    companion object {

        private const val ARGS = "args"

        /**
         * Wraps the new instance under the private "args" key, which readers of the Bundle must
         * use to find it.
         */
        fun buildArgs(
            mimeType: ContentMimeType,
            isSingleContent: Boolean,
        ): Bundle {
            return bundleOf(
                ARGS to ContentSelectedArgs(
                    mimeType = mimeType,
                    isSingleContent = isSingleContent,
                )
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ContentSelectedArgs> = Creator()
    }

    override fun describeContents(): Int = 0

    /**
     * Field order here must match createFromParcel: the MIME type first, then the flag as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(mimeType, flags)
        parcel.writeInt(if (isSingleContent) 1 else 0)
    }

    class Creator : Parcelable.Creator<ContentSelectedArgs> {
        override fun createFromParcel(parcel: Parcel): ContentSelectedArgs {
            return ContentSelectedArgs(
                mimeType = requireNotNull(
                    parcel.readParcelable(ContentSelectedArgs::class.java.classLoader)
                ),
                isSingleContent = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<ContentSelectedArgs?> {
            return arrayOfNulls(size)
        }
    }
}

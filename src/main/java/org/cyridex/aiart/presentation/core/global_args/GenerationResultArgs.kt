/*
 * Carries a message id and a string id to the generation result screen as a Parcelable under
 * "args". Parcel order is the Long first, then the String. The Creator reads them back in that
 * order.
 */
package org.cyridex.aiart.presentation.core.global_args

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.core.os.bundleOf

data class GenerationResultArgs(
    val messageId: Long,
    val fieldId: String,
) : Parcelable {

    companion object {

        const val ARGS = "args"

        /**
         * The fileId parameter is stored in the fieldId property.
         */
        fun buildArgs(messageId: Long, fileId: String): Bundle {
            return bundleOf(
                ARGS to GenerationResultArgs(
                    messageId = messageId,
                    fieldId = fileId
                )
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<GenerationResultArgs> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(messageId)
        // fieldId is a non-null String, so a normal write never produces the null string that
        // would trip the !! check in createFromParcel.
        parcel.writeString(fieldId)
    }

    class Creator : Parcelable.Creator<GenerationResultArgs> {
        override fun createFromParcel(parcel: Parcel): GenerationResultArgs {
            return GenerationResultArgs(
                messageId = parcel.readLong(),
                fieldId = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GenerationResultArgs?> {
            return arrayOfNulls(size)
        }
    }
}

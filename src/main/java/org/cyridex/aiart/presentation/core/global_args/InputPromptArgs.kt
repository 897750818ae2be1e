/*
 * Carries the inputs for a prompt-entry destination inside a Bundle: buildArgs wraps one instance
 * under the "args" key, Android flattens it through writeToParcel, and CREATOR rebuilds it. The
 * writer and the reader walk the same five fields in the same order. Any field that is added,
 * removed or reordered must change on both sides together. Four fields travel as nested
 * Parcelables, while destination travels as its enum name.
 */
package org.cyridex.aiart.presentation.core.global_args

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import org.cyridex.aiart.models.GenerateInputPrompt
import org.cyridex.aiart.models.GenerationType
import org.cyridex.aiart.models.GenerationTypePrompt
import org.cyridex.aiart.models.PromptPurpose

data class InputPromptArgs(
    val promptType: GenerationTypePrompt,
    val generationType: GenerationType,
    val generateInputPrompt: GenerateInputPrompt?,
    val promptPurpose: PromptPurpose = PromptPurpose.CHAT_GENERATION,
    val destination: Destination,
) : Parcelable {
    override fun describeContents() = 0
    /**
     * The order of the fields here is the wire format, and createFromParcel reads them back in
     * exactly this sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(promptType, flags)
        out.writeParcelable(generationType, flags)
        // A null generateInputPrompt is written as a null marker, which readParcelable turns back
        // into null, so this is the only field read without !!.
        out.writeParcelable(generateInputPrompt, flags)
        out.writeParcelable(promptPurpose, flags)
        // Stored by name, so renaming a Destination constant breaks parcels written under the old
        // name, because valueOf throws on an unknown name.
        out.writeString(destination.name)
    }

    companion object {

        private const val ARGS = "args"

        /**
         * Unlike the constructor, this defaults destination to BACK_WITH_RESULT.
         */
        fun buildArgs(
            promptType: GenerationTypePrompt,
            generationType: GenerationType,
            generateInputPrompt: GenerateInputPrompt?,
            promptPurpose: PromptPurpose = PromptPurpose.CHAT_GENERATION,
            destination: Destination = Destination.BACK_WITH_RESULT,
        ) = bundleOf(
            ARGS to InputPromptArgs(
                promptType = promptType,
                generationType = generationType,
                generateInputPrompt = generateInputPrompt,
                promptPurpose = promptPurpose,
                destination = destination,
            )
        )

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<InputPromptArgs> = object : Parcelable.Creator<InputPromptArgs> {
            override fun createFromParcel(parcel: Parcel) = InputPromptArgs(
                promptType = parcel.readParcelable(InputPromptArgs::class.java.classLoader)!!,
                generationType = parcel.readParcelable(InputPromptArgs::class.java.classLoader)!!,
                generateInputPrompt = parcel.readParcelable(InputPromptArgs::class.java.classLoader),
                promptPurpose = parcel.readParcelable(InputPromptArgs::class.java.classLoader)!!,
                destination = parcel.readString()!!.let { Destination.valueOf(it) },
            )

            override fun newArray(size: Int) = arrayOfNulls<InputPromptArgs>(size)
        }
    }

    enum class Destination {
        BACK_WITH_RESULT,
        GENERATION,
    }
}

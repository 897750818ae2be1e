/*
 * Carries one generation's text, style, optional input image and optional strength through a
 * Parcel. The style is written inline by its own writer, and the image is written as a typed
 * Parcelable.
 */
package org.cyridex.aiart.app.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Bundle of all parameters required for generation.
 */
data class GenerationParams(
    val text: String,
    val style: DynamicStyle,
    val inputImage: ImageSource?,
    val strength: Float?,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<GenerationParams> {
        override fun createFromParcel(parcel: Parcel): GenerationParams {
            return GenerationParams(
                text = parcel.readString()!!,
                style = DynamicStyle.CREATOR.createFromParcel(parcel),
                inputImage = parcel.readParcelable(GenerationParams::class.java.classLoader),
                strength = if (parcel.readInt() == 0) null else parcel.readFloat(),
            )
        }

        override fun newArray(size: Int): Array<GenerationParams?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        style.writeToParcel(out, flags)
        out.writeParcelable(inputImage, flags)
        // Writes 1 and then the float, or only 0 for null, so a strength of 0.0f stays distinct
        // from absent.
        out.writeInt(if (strength == null) 0 else 1)
        strength?.also(out::writeFloat)
    }
}

/*
 * Defines the parcelable inputs for an image inference request as a sealed interface with four
 * data-class variants. Every variant carries a style server id and a premium flag, plus its own
 * prompts, images or gender. Because the interface is sealed, a `when` over it can cover all four
 * cases without an else branch.
 */
package org.cyridex.aiart.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.cyridex.aiart.models.dynamic.DynamicStyleAspectRatio
import org.cyridex.aiart.models.generation.GenderType
import org.cyridex.aiart.models.generation.ImageMaskOptions

sealed interface IInferParams : Parcelable {
    val styleServerId: String
    val isStylePrem: Boolean

    /**
     * Input image, mask options and strength are each nullable, so a request may be prompt-only.
     */
    @Parcelize
    data class Generation(
        override val styleServerId: String,
        override val isStylePrem: Boolean,
        val positivePrompt: String,
        val negativePrompt: String,
        val positiveTagPackId: String?,
        val negativeTagPackId: String?,
        val isRisky: Boolean,
        val aspectRatio: DynamicStyleAspectRatio,
        val inputImage: ImageSource?,
        val imageMaskOptions: ImageMaskOptions?,
        val strength: Float?,
    ) : IInferParams

    @Parcelize
    data class Selfie(
        override val styleServerId: String,
        override val isStylePrem: Boolean,
        val selfieId: String,
        val inputImage: ImageSource,
        val genderType: GenderType,
    ) : IInferParams

    /**
     * Both parent images are required, unlike the optional input image of Generation.
     */
    @Parcelize
    data class BabyMake(
        override val styleServerId: String,
        override val isStylePrem: Boolean,
        val inputImageParent0: ImageSource,
        val inputImageParent1: ImageSource,
        val genderType: GenderType,
    ) : IInferParams

    /**
     * isStylePrem defaults to true, so callers may omit it.
     */
    @Parcelize
    data class Logo(
        override val styleServerId: String,
        override val isStylePrem: Boolean = true,
        val positivePrompt: String,
        val styleId: String,
    ) : IInferParams {

        companion object {
            /**
             * Shared instance with blank ids and prompt; callers can build filled values with
             * copy().
             */
            val EMPTY = Logo(
                styleServerId = "",
                isStylePrem = true,
                positivePrompt = "",
                styleId = "",
            )
        }
    }
}

/*
 * Wraps an input image and an optional list of shapes into a Bundle under a private "args" key,
 * with @Parcelize generating the Parcelable code.
 */
package org.cyridex.aiart.presentation.core.global_args

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import org.cyridex.aiart.models.ImageEditorShape
import org.cyridex.aiart.models.ImageSource

@Parcelize
data class ImageEditorArgs(
    val inputImage: ImageSource,
    val shapes: List<ImageEditorShape>,
) : Parcelable {

    companion object {
        private const val ARGS = "args"

        /**
         * shapes defaults to an empty list, so callers may pass only the image.
         */
        fun buildArgs(
            inputImage: ImageSource,
            shapes: List<ImageEditorShape> = emptyList(),
        ): Bundle {
            return bundleOf(
                ARGS to ImageEditorArgs(
                    inputImage = inputImage,
                    shapes = shapes,
                ),
            )
        }
    }
}

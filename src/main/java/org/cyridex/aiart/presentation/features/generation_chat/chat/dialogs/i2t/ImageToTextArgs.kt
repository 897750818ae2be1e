/*
 * Packs an ImageSource into a Parcelable wrapper and stores it in a Bundle.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.dialogs.i2t

import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import org.cyridex.aiart.models.ImageSource

@Parcelize
data class ImageToTextArgs(
    val imageSource: ImageSource,
) : Parcelable {

    companion object {
        /**
         * This is the Bundle key that buildArgs stores the wrapper under, so code that reads the
         * Bundle must use the same key.
         */
        const val ARGS = "args"

        fun buildArgs(
            imageSource: ImageSource,
        ) = bundleOf(
            ARGS to ImageToTextArgs(imageSource),
        )
    }
}

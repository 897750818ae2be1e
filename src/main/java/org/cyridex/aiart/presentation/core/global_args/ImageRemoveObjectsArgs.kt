/*
 * Puts a single ImageSource into a Bundle under a private "args" key. @Parcelize generates the
 * Parcelable code, so adding a field needs no manual parcel changes.
 */
package org.cyridex.aiart.presentation.core.global_args

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import org.cyridex.aiart.models.ImageSource

@Parcelize
data class ImageRemoveObjectsArgs(
    val inputImage: ImageSource,
) : Parcelable {
    companion object {
        private const val ARGS = "args"

        fun buildArgs(
            inputImage: ImageSource,
        ): Bundle {
            return bundleOf(
                ARGS to ImageRemoveObjectsArgs(
                    inputImage = inputImage,
                ),
            )
        }
    }
}

/*
 * Parcelable carrier for the dialog's image source. buildArgs wraps it in a Bundle under ARGS, the
 * same key the fragment reads back.
 */
package org.cyridex.aiart.presentation.features.avatars.dialogs.problems

import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import org.cyridex.aiart.models.ImageSource

@Parcelize
data class CustomAvatarsProblemsArgs(
    val imageSource: ImageSource,
) : Parcelable {

    companion object {

        const val ARGS = "args"

        internal fun buildArgs(imageSource: ImageSource) = bundleOf(
            ARGS to CustomAvatarsProblemsArgs(imageSource = imageSource)
        )

    }

}

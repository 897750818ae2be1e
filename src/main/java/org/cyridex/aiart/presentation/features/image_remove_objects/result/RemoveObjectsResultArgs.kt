/*
 * Wraps the result image path in a Parcelable so it can travel in a fragment's arguments Bundle,
 * under the ARGS key that the result fragment reads back.
 */
package org.cyridex.aiart.presentation.features.image_remove_objects.result

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize

/**
 * The local path of the image the editing screen hands to the result screen.
 */
@Parcelize
data class RemoveObjectsResultArgs(
    val path: String,
) : Parcelable {
    companion object {
        const val ARGS = "args"

        fun buildArgs(
            path: String,
        ): Bundle {
            return bundleOf(
                ARGS to RemoveObjectsResultArgs(
                    path = path,
                ),
            )
        }
    }
}

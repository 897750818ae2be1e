/*
 * Parcelable screen arguments naming a parent message and a result position; buildArgs wraps them
 * in a Bundle under ARGS, which the result fragment reads back.
 */
package org.cyridex.aiart.presentation.features.favorites.results

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize

@Parcelize
data class GenerationFavoriteResultArgs(
    val parentMessageId: Long,
    val parentMessageResultPosition: Int,
) : Parcelable {

    companion object {
        /**
         * Bundle key shared by buildArgs and the fragment that reads the arguments.
         */
        const val ARGS = "args"

        fun buildArgs(
            parentMessageId: Long,
            parentMessageResultPosition: Int,
        ): Bundle {

            return bundleOf(
                ARGS to GenerationFavoriteResultArgs(parentMessageId, parentMessageResultPosition)
            )
        }
    }
}

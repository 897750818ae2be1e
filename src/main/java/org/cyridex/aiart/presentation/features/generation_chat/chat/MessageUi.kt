/*
 * Models every entry the generation chat can show as a sealed set of immutable variants, so a
 * `when` over MessageUi can cover all cases with no else branch. A request holds the prompt and
 * input image. Progress holds its start time, timing parameters and result count. A result lists
 * images, each tagged with a status. The other variants hold plain text, error text, or error text
 * with a button.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat

import androidx.annotation.DrawableRes
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.TextUi

sealed interface MessageUi {

    /**
     * Every variant must supply its own Long id.
     */
    val id: Long

    data class GenerationRequest(
        override val id: Long,
        val positivePrompt: String,
        val inputImage: ImageUi,

        val isExpanded: Boolean = false,
    ) : MessageUi

    data class GenerationProgress(
        override val id: Long,
        val startTimestamp: Long,

        val params: Params,

        val numberOfResults: Int,
    ) : MessageUi {

        /**
         * Both constants cap maxPercent at 99 and differ only in maxSeconds: 11.0 for SHORT, 42.0
         * for LONG.
         */
        enum class Params(
            val maxSeconds: Double,
            val maxPercent: Int,
        ) {
            SHORT(
                maxSeconds = 11.0,
                maxPercent = 99,
            ),
            LONG(
                maxSeconds = 42.0,
                maxPercent = 99,
            ),
        }
    }

    data class GenerationResult(
        override val id: Long,
        val images: List<Image>,
    ) : MessageUi {

        data class Image(
            val id: String,
            val image: ImageUi,
            val status: FakeStatus,
        ) {
            enum class FakeStatus { UNKNOWN, LOCKED, RETRY, IN_PROGRESS, IS_BLUR }
        }
    }

    data class Text(
        override val id: Long,
        val text: TextUi,
    ) : MessageUi

    data class Error(
        override val id: Long,
        val text: TextUi
    ) : MessageUi

    data class ErrorWithAction(
        override val id: Long,
        val text: TextUi,
        @DrawableRes val btnIcon: Int,
        val btnText: TextUi,
    ) : MessageUi
}

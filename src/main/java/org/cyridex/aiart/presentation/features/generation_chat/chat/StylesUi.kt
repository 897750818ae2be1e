/*
 * Holds UI state for a list of styles, plus an optional scroll position that defaults to null and
 * an error flag that defaults to false.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat

import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.TextUi

data class StylesUi(
    val styles: List<StyleUi> = (0..5).map {
        StyleUi(
            id = "Unknown style $it",
            image = ImageUi.NoImage,
            text = TextUi.NoText,
            premState = StyleUi.PremState.NotPrem,
            selected = false,
            isFake = true,
        )
    },
    val scrollPosition: Int? = null,
    val isError: Boolean = false,
)

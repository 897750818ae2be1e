/*
 * Holds the styles list along with an optional scroll position and an error flag.
 */
package org.cyridex.aiart.presentation.uikit.compose.generation.styles.model

import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.TextUi

data class StylesUi(
    val styles: List<StyleUi> = buildList {
        for (i in 0 until 6) {
            add(
                StyleUi(
                    id = "Unknown style $i",
                    image = ImageUi.NoImage,
                    text = TextUi.NoText,
                    premState = StyleUi.PremState.NotPrem,
                    selected = false,
                    isFake = true,
                )
            )
        }
    },
    val scrollPosition: Int? = null,
    val isError: Boolean = false,
)

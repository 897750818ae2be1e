package org.cyridex.aiart.presentation.features.generation_chat.chat

import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.TextUi

data class StylesUi(
    val styles: List<StyleUi> = (0..5).map {
        StyleUi(
            id = "Unknown style $it",
            image = ImageUi.NoImage,
            name = TextUi.NoText,
            state = StyleUi.PremState.NotPrem,
            isSelected = false,
            isError = true,
        )
    },
    val scrollPosition: Int? = null,
    val isError: Boolean = false,
)

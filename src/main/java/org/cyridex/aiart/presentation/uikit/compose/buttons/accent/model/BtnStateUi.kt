/*
 * Holds what an accent button shows: a main label, which defaults to the btn_create string
 * resource, plus an optional second line and an optional icon.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons.accent.model

import org.cyridex.aiart.presentation.uikit.R as UikitResources
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Only mainText is always set, because secondText and icon default to null.
 */
data class BtnStateUi(
    val mainText: TextUi = UikitResources.string.btn_create.toTextUi(),
    val secondText: TextUi? = null,
    val icon: ImageUi? = null,
)

package org.cyridex.aiart.presentation.features.generation_result.dialogs.style

import org.cyridex.aiart.presentation.features.generation_result.R
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Texts of the unavailable-style dialog.
 */
data class StateUi(
    val title: TextUi = R.string.error_style_not_available_title.toTextUi(),
    val desc: TextUi = R.string.error_style_not_available_text.toTextUi(),
)

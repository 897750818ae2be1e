/*
 * Holds the display state of one style item, with its avatar count already formatted as text.
 */
package org.cyridex.aiart.presentation.features.avatars.step1styleComposite

import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.TextUi

data class ItemStyleUi(
    val id: String,
    val name: TextUi,
    val image: ImageUi,
    val avatarsCount: String,
    val isSelected: Boolean,
)

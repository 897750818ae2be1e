/*
 * Describes one tag pack by a string id, with its image and text and whether it is selected.
 */
package org.cyridex.aiart.input_prompt

import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.TextUi

data class TagPackUi(
    val id: String,
    val image: ImageUi,
    val text: TextUi,
    val selected: Boolean,
)

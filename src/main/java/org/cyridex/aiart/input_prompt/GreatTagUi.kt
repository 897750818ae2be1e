/*
 * Holds one tag's numeric id, its text and an isInitialKey flag.
 */
package org.cyridex.aiart.input_prompt

import org.cyridex.aiart.presentation.uikit.util.TextUi

data class GreatTagUi(
    val id: Int,
    val text: TextUi,
    val isInitialKey: Boolean,
)

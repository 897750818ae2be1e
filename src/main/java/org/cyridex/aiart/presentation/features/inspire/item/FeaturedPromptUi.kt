/*
 * Display data for one featured prompt; only the two prompt texts and chance may be omitted, and
 * they default to empty strings.
 */
package org.cyridex.aiart.presentation.features.inspire.item

import org.cyridex.aiart.presentation.uikit.util.ImageUi

data class FeaturedPromptUi(
    val id: String,
    val image: ImageUi,
    val title: String,
    val positivePrompt: String = "",
    val negativePrompt: String = "",
    val chance: String = "",
    val originalStyle: String,
    val isPrem: Boolean,
)

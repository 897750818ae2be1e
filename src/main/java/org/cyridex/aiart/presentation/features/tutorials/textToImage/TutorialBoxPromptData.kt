/*
 * Holds a color id paired with a string resource id as one immutable value.
 */
package org.cyridex.aiart.presentation.features.tutorials.textToImage

import androidx.annotation.StringRes

data class TutorialBoxPromptData(
    val colorId: Int,
    @StringRes val textId: Int,
)

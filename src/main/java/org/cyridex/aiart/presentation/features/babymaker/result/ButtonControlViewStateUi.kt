/*
 * Models the button panel as either hidden or shown with its display settings.
 */
package org.cyridex.aiart.presentation.features.babymaker.result

import org.cyridex.aiart.presentation.uikit.compose.buttons.panel.BtnScaleUi

internal sealed interface ButtonControlViewStateUi {

    data object Hide : ButtonControlViewStateUi

    /**
     * Carries the premium flag, scale and animation path together as one visible state.
     */
    data class Show(
        val btnGenerateMoreIsPrem: Boolean,
        val btnScaleUi: BtnScaleUi,
        val animationFilePatch: String
    ) : ButtonControlViewStateUi
}

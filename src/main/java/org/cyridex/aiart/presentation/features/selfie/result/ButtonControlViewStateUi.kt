/*
 * Tells whether the result screen's button control is hidden, or shown with a button scale and an
 * animation file path.
 */
package org.cyridex.aiart.presentation.features.selfie.result

import org.cyridex.aiart.presentation.uikit.compose.buttons.panel.BtnScaleUi

public sealed interface ButtonControlViewStateUi {

    public data object Hide : ButtonControlViewStateUi

    public data class Show(
        val btnScaleUi: BtnScaleUi,
        val animationFilePatch: String,
    ) : ButtonControlViewStateUi
}

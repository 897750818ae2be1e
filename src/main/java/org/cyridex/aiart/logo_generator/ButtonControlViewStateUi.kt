/*
 * Button control UI state. It is either hidden, or shown with a BtnScaleUi and the path of an
 * animation file.
 */
package org.cyridex.aiart.logo_generator

import org.cyridex.aiart.presentation.uikit.compose.buttons.panel.BtnScaleUi

sealed interface ButtonControlViewStateUi {

    data object Hide : ButtonControlViewStateUi

    data class Show(
        val btnScaleUi: BtnScaleUi,
        val animationFilePatch: String,
    ) : ButtonControlViewStateUi
}

/*
 * Immutable screen state holding the result images the dialog shows.
 */
package org.cyridex.aiart.presentation.features.selfie.dialogs.results_will_be_gone

import org.cyridex.aiart.presentation.uikit.util.ImageUi

internal data class ScreenStateUi(
    val results: List<ImageUi>,
)

/*
 * Immutable state that the dialog renders; imageUi is the image it shows.
 */
package org.cyridex.aiart.presentation.features.avatars.dialogs.problems

import org.cyridex.aiart.presentation.uikit.util.ImageUi

data class ScreenStateUi(
    val imageUi: ImageUi,
)

/*
 * Lists the states the avatar examples screen can show: an empty Default, or an Example with
 * texts, orientation flag and images.
 */
package org.cyridex.aiart.presentation.features.avatars.examples

import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.TextUi

internal sealed class ScreenStateUi {

    data object Default : ScreenStateUi()

    data class Example(
        val name: TextUi,
        val header: TextUi,
        val isPortrait: Boolean,
        val items: List<ImageUi>,
    ) : ScreenStateUi()
}

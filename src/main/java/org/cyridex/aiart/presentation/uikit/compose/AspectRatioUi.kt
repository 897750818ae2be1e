/*
 * Holds one aspect-ratio option's ratio plus its premium, enabled and selected flags.
 */
package org.cyridex.aiart.presentation.uikit.compose

data class AspectRatioUi(
    val aspectRatio: Ratio,
    val isPrem: Boolean,
    val isEnabled: Boolean,
    val selected: Boolean,
) {
    enum class Ratio(val value: String) {
        RATIO_1_1("1:1"),
        RATIO_2_3("2:3"),
    }
}

/*
 * Default holds the screen until the first style list arrives; Styles carries the items and the
 * continue-button flag.
 */
package org.cyridex.aiart.presentation.features.avatars.step1styleComposite

sealed interface AvatarsStep1StylePoseControlledScreenStateUi {
    object Default : AvatarsStep1StylePoseControlledScreenStateUi

    data class Styles(
        val styles: List<ItemStyleUi>,
        val isBtnEnabled: Boolean
    ) : AvatarsStep1StylePoseControlledScreenStateUi
}

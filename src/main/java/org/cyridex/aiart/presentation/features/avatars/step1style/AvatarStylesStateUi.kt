/*
 * Models the style list as one of three states: default, loaded styles, or error.
 */
package org.cyridex.aiart.presentation.features.avatars.step1style

sealed interface AvatarStylesStateUi {
    data object Default : AvatarStylesStateUi
    data class AvatarStyles(val styles: List<AvatarStyleUi>) : AvatarStylesStateUi
    data object Error : AvatarStylesStateUi
}

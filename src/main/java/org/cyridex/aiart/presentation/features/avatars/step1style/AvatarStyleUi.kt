/*
 * Holds one displayable avatar style with its cover image and selection flag.
 */
package org.cyridex.aiart.presentation.features.avatars.step1style

import org.cyridex.aiart.presentation.uikit.util.ImageUi

data class AvatarStyleUi(
    val id: String,
    val name: String,
    val desc: String,
    val cover: ImageUi,
    val isSelected: Boolean,
)

package org.cyridex.aiart.presentation.features.favorites

import org.cyridex.aiart.presentation.uikit.util.ImageUi

/**
 * One favorite in the grid; removeMarkIsShow is true while the favorite is marked for removal.
 */
data class FavoriteItemUi(
    val parentMessageId: Long,
    val messagePosition: Int,
    val image: ImageUi,
    val removeMarkIsShow: Boolean,
)

/*
 * Holds two private composable lambdas that each render ItemFeed with the img_avatars drawable,
 * converted by toImageUiPreview, and with isInParentBox set to true.
 */
package org.cyridex.aiart.presentation.features.main.compose

import androidx.compose.runtime.Composable
import org.cyridex.aiart.presentation.features.main.R as MainFeatureResources
import org.cyridex.aiart.presentation.uikit.util.toImageUiPreview

private val Preview_ItemFeedRow = @Composable {
    ItemFeed(
        imageUiPreview = MainFeatureResources.drawable.img_avatars.toImageUiPreview(),
        isInParentBox = true
    )
}

/**
 * Passes the same arguments as Preview_ItemFeedRow, so both lambdas draw identical content.
 */
private val Preview_ItemFeed = @Composable {
    ItemFeed(
        imageUiPreview = MainFeatureResources.drawable.img_avatars.toImageUiPreview(),
        isInParentBox = true
    )
}

/*
 * Draws one feed tile: a preview image filling a rounded, clickable box, with an optional badge
 * that has its own click target. The caller's modifier is applied first and the size rule after
 * it, so outer modifiers such as weight or padding wrap the sized tile.
 */
package org.cyridex.aiart.presentation.features.main.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import coil.ImageLoader
import org.cyridex.aiart.presentation.features.main.R as MainFeatureResources
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.toImageUi

/**
 * One picture of the inspire feed. In a parent box (the feed grid) it fills the cell width as a
 * square; otherwise it fills whatever size its parent gives. A premium prompt shows the premium
 * badge, which starts the "try this prompt" flow.
 */
@Composable
internal fun ItemFeed(
    modifier: Modifier = Modifier,
    imageUiPreview: ImageUi,
    isInParentBox: Boolean,
    isPrem: Boolean = false,
    imageLoader: ImageLoader? = null,
    onClick: () -> Unit = {},
    onTryPromptClick: () -> Unit = {},
) {
    // clip precedes clickable, so the ripple stays inside the rounded corners. In square mode a
    // 160 dp wide cell gives a 160 dp tall tile.
    Box(
        modifier = modifier
            .then(if (isInParentBox) Modifier.fillMaxWidth().aspectRatio(1f) else Modifier.fillMaxSize())
            .clip(ArtaTheme.shapes.corner12)
            .clickable(onClick = onClick)
    ) {
        ImageUiCompose(
            modifier = Modifier.fillMaxSize(),
            image = imageUiPreview,
            imageLoader = imageLoader,
        )
        if (isPrem) {
            // The badge has its own clickable inside the tile's, so a tap on the badge goes to
            // onTryPromptClick, not onClick.
            ImageUiCompose(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(ArtaTheme.dimens.smallMargin)
                    .size(ArtaTheme.dimens.iconSize24)
                    .clickable(onClick = onTryPromptClick),
                image = MainFeatureResources.drawable.ic_prem_main_feed_with_shadow.toImageUi(),
            )
        }
    }
}

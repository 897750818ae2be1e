/*
 * Shows one page of a selfie result as a square before/after comparison with a like toggle on top.
 * BeforeAfterItem puts the input image on the before side and the generated item's image on the
 * after side of BeforeAfterLayout. The slider position lives in a MutableFloatState that the
 * caller owns and passes in. A like icon sits at the centre end and reports the page index when
 * tapped. This code never changes isLike itself, so the icon only flips when the caller supplies
 * an updated item.
 */
package org.cyridex.aiart.presentation.common_generate_result.compose.selfie

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import org.cyridex.aiart.presentation.common_generate_result.GeneratedImageUi
import org.cyridex.aiart.presentation.common_generate_result.R as GenerateResultR
import org.cyridex.aiart.presentation.components.before_after.BeforeAfterLayout
import org.cyridex.aiart.presentation.components.before_after.ContentOrder
import org.cyridex.aiart.presentation.components.before_after.OverlayStyle
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Declared on BoxScope so it can align itself inside the caller's Box. pageIndex plays no part in
 * layout and is only passed back to onLikeItemClicked.
 */
@Composable
internal fun BoxScope.BeforeAfterItem(
    progressSliderIndicator: MutableFloatState,
    pageIndex: Int,
    item: GeneratedImageUi,
    inputImage: ImageUi,
    onLikeItemClicked: (Int) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .align(Alignment.Center)
    ) {
        // The slider is enabled, so the divider can move. Both labels are built from string
        // resources through toTextUi, and the slider handle uses the ic_slider drawable.
        BeforeAfterLayout(
            modifier = Modifier
                .clip(ArtaTheme.shapes.corner16)
                .fillMaxSize()
                .aspectRatio(1f),
            progressIndicator = progressSliderIndicator,
            contentOrder = ContentOrder.BeforeAfter,
            before = {
                BeforeImage(inputImage)
            },
            after = {
                AfterImage(item.image)
            },
            enableSlider = true,
            showEnhancedByCreator = false,
            overlayStyle = OverlayStyle(
                iconRes = GenerateResultR.drawable.ic_slider
            ),
            beforeLabel = {
                BeforeLabel(
                    text = GenerateResultR.string.selfie_result_label_before.toTextUi()
                )
            },
            afterLabel = {
                AfterLabel(
                    text = GenerateResultR.string.selfie_result_label_after.toTextUi(),
                )
            },
        )

        // Crossfade is keyed on item.isLike, so a new value animates between the two icons instead
        // of swapping them at once. clip comes before clickable, so the press indication is drawn
        // inside the fully rounded shape.
        Crossfade(
            modifier = Modifier
                .padding(ArtaTheme.dimens.smallMargin)
                .align(Alignment.CenterEnd)
                .clip(ArtaTheme.shapes.cornerFull)
                .clickable { onLikeItemClicked.invoke(pageIndex) },
            targetState = item.isLike,
            label = "cross_fade_like"
        ) { isLiked ->
            if (isLiked)
                // Both icons are decorative to accessibility because contentDescription is null.
                Image(
                    painter = painterResource(id = GenerateResultR.drawable.ic_like_selected),
                    contentDescription = null,
                )
            else
                Image(
                    painter = painterResource(id = GenerateResultR.drawable.ic_like_default),
                    contentDescription = null,
                )
        }
    }
}

/**
 * Crops to fill the full width and clips with the same corner16 shape as the outer layout, so the
 * corners line up.
 */
@Composable
private fun BeforeImage(beforeImage: ImageUi) {
    ImageUiCompose(
        modifier = Modifier
            .fillMaxWidth()
            .clip(ArtaTheme.shapes.corner16),
        contentScale = ContentScale.Crop,
        image = beforeImage
    )
}

/**
 * Identical to BeforeImage except for the image it draws, which keeps the two sides aligned when
 * the divider moves.
 */
@Composable
private fun AfterImage(afterImage: ImageUi) {
    ImageUiCompose(
        modifier = Modifier
            .fillMaxWidth()
            .clip(ArtaTheme.shapes.corner16),
        contentScale = ContentScale.Crop,
        image = afterImage
    )
}

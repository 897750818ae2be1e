/*
 * Renders the result images in a horizontal pager, with one square, rounded, cropped image per
 * page. A LaunchedEffect watches the settled page and passes it up. The like and report callbacks
 * carry no index, so the caller relies on that position to know which image they refer to. Locked
 * images show their lock description in the center. Pages read images.value when they are
 * composed, so an index without an item renders an empty page instead of failing.
 */
package org.cyridex.aiart.presentation.common_generate_result.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import org.cyridex.aiart.presentation.common_generate_result.GeneratedImageUi
import org.cyridex.aiart.presentation.common_generate_result.ImgWatermark
import org.cyridex.aiart.presentation.common_generate_result.R
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Square pages of generated images. Each page shows the watermark when the image carries one, a
 * like toggle and a report button; both report the current page through the callbacks, and the
 * settled page is reported through onUpdateCurrentPosition.
 */
@Composable
fun ResultImagesPager(
    modifier: Modifier = Modifier,
    images: State<List<GeneratedImageUi>>,
    pagerState: PagerState,
    onUpdateCurrentPosition: (Int) -> Unit,
    onItemLikeClicked: () -> Unit,
    onItemReportedClicked: () -> Unit,
) {
    // Keyed on pagerState, so the collector restarts only when a different PagerState instance is
    // passed in.
    LaunchedEffect(pagerState) {
        // settledPage changes only after a swipe finishes, so pages passed mid-scroll are never
        // reported. snapshotFlow also skips repeats of the same value.
        snapshotFlow { pagerState.settledPage }.collect { onUpdateCurrentPosition(it) }
    }
    // The page count comes from pagerState, not from images. Any page index past the list's end
    // renders nothing.
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
    ) { page ->
        val item = images.value.getOrNull(page) ?: return@HorizontalPager
        // aspectRatio(1f) after fillMaxWidth makes each page as tall as it is wide. Padding comes
        // before clip, so the rounded corners apply to the inset area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .padding(horizontal = ArtaTheme.dimens.mediumMargin)
                .clip(ArtaTheme.shapes.corner16),
        ) {
            // Crop fills the square and cuts off whatever overflows a non-square image.
            ImageUiCompose(
                modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                contentScale = ContentScale.Crop,
                image = item.image,
            )
            // The watermark is drawn at the bottom-start corner, above the image.
            if (item.isVisibleWatermark) {
                Image(
                    painter = painterResource(ImgWatermark.imgWatermark),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(ArtaTheme.dimens.smallMargin),
                )
            }
            (item.isLocked as? GeneratedImageUi.Locked.Yes)?.let { locked ->
                TextUiCompose(
                    text = locked.description.toTextUi(),
                    modifier = Modifier.align(Alignment.Center),
                    color = ArtaTheme.colors.accentText,
                    style = ArtaTheme.typography.roboto15Bold,
                )
            }
            // Report button at top-start. Its callback carries no page index, so the caller tracks
            // the page through onUpdateCurrentPosition.
            Image(
                painter = painterResource(R.drawable.img_content_report),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(ArtaTheme.dimens.smallMargin)
                    .clip(ArtaTheme.shapes.cornerFull)
                    .clickable { onItemReportedClicked() },
            )
            // Like toggle at top-end. clip comes before clickable, so the press ripple stays
            // round.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(ArtaTheme.dimens.smallMargin)
                    .clip(ArtaTheme.shapes.cornerFull)
                    .clickable { onItemLikeClicked() },
            ) {
                // The clickable box gets its content from this shared composable, which is given
                // the item's isLike value.
                ComposableSingletonsResultImagesPagerKt.lambda1(item.isLike)
            }
        }
    }
}

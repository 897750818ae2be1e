/*
 * Pager for baby maker results, with one square, rounded, cropped image per page. There are no
 * overlays, and no callbacks beyond the settled page index.
 */
package org.cyridex.aiart.presentation.common_generate_result.compose.babymaker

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import org.cyridex.aiart.presentation.common_generate_result.GeneratedImageUi
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

/**
 * Square pages of the generated baby images; the settled page is reported through
 * onUpdateCurrentPosition.
 */
@Composable
fun ResultBabyMakerPager(
    modifier: Modifier = Modifier,
    imagesState: State<List<GeneratedImageUi>>,
    pagerState: PagerState,
    onUpdateCurrentPosition: (Int) -> Unit,
) {
    // Restarts only when a different PagerState instance is supplied.
    LaunchedEffect(pagerState) {
        // Emits only after a swipe settles, and only when the page actually changes.
        snapshotFlow { pagerState.settledPage }.collect { onUpdateCurrentPosition(it) }
    }
    // The page count is held by pagerState. If it exceeds the list size, the extra pages stay
    // blank.
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
    ) { page ->
        val item = imagesState.value.getOrNull(page) ?: return@HorizontalPager
        // Full-width square with a horizontal inset. Clipping after padding rounds the corners of
        // the inset image.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .padding(horizontal = ArtaTheme.dimens.mediumMargin)
                .clip(ArtaTheme.shapes.corner16),
        ) {
            // Crop fills the square even for non-square images, trimming whatever overflows.
            ImageUiCompose(
                modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                contentScale = ContentScale.Crop,
                image = item.image,
            )
        }
    }
}

/*
 * Renders a horizontal strip of result thumbnails whose look depends on each item's fake status
 * and selection. Previews places each item in a fixed-size cell, draws it through PreviewImage,
 * then picks an overlay composable by status. The overlays reuse PreviewImage and share a rounded,
 * translucent square sized by previewBoxModifier. Taps go from the caller's callback down to the
 * thumbnail and to the overlays that attach it, always carrying the tapped PreviewUi.
 */
package org.cyridex.aiart.presentation.common_generate_result.compose

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.common_generate_result.FakeStatus
import org.cyridex.aiart.presentation.common_generate_result.PreviewUi
import org.cyridex.aiart.presentation.common_generate_result.R
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.LottieProgress
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.ImageUi

/**
 * Opacity for locked thumbnails below API 31; 0.3 leaves 30% of the image visible.
 */
private const val ALPHA_VALUE = 0.3f
/**
 * Blur radius, in dp at the call site, for locked thumbnails on API 31 and newer.
 */
private const val BLUR_VALUE = 5

/**
 * Draws the thumbnail with a rounded translucent square over it holding a centred premium badge;
 * both layers forward taps on this item to the callback.
 */
@Composable
internal fun LockedPreview(
    item: PreviewUi,
    onPreviewItemClicked: (PreviewUi) -> Unit,
) {
    PreviewImage(item, onPreviewItemClicked)
    Box(
        modifier = Modifier.previewBoxModifier()
            .clip(RoundedCornerShape(7.dp))
            .background(ArtaTheme.colors.backgroundTransparent)
            .clickable(
                onClick = { onPreviewItemClicked(item) }
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_prem_small),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

/**
 * Same layering as LockedPreview but with no icon, so the thumbnail is only veiled; the callback
 * defaults to a no-op.
 */
@Composable
internal fun PreviewBlurredImage(
    item: PreviewUi,
    onPreviewItemClicked: (PreviewUi) -> Unit = {},
) {
    PreviewImage(item, onPreviewItemClicked)
    Box(
        modifier = Modifier.previewBoxModifier()
            .clip(RoundedCornerShape(7.dp))
            .background(ArtaTheme.colors.backgroundTransparent)
            .clickable(
                onClick = { onPreviewItemClicked(item) }
            ),
    )
}

/**
 * Crops the item's image to fill its bounds and clips it to corner8, adding blur or dimming only
 * for LOCKED items. The clip comes before clickable, so the ripple keeps the rounded shape.
 * Without a callback, taps are still consumed but do nothing.
 */
@Composable
internal fun PreviewImage(
    item: PreviewUi,
    onPreviewItemClicked: (PreviewUi) -> Unit = {},
) {
    ImageUiCompose(
        modifier = Modifier
            .composed {
                // Locked previews are blurred on API 31+ and dimmed on older versions
                if (item.fakeStatus == FakeStatus.LOCKED) {
                    // Modifier.blur only has a visible effect from API 31, so older devices lower
                    // alpha instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        clip(ArtaTheme.shapes.corner8)
                            .blur(BLUR_VALUE.dp)
                    } else {
                        clip(ArtaTheme.shapes.corner8)
                            .alpha(ALPHA_VALUE)
                    }
                } else {
                    clip(ArtaTheme.shapes.corner8)
                }
            }
            .clickable(
                onClick = { onPreviewItemClicked(item) }
            ),
        contentScale = ContentScale.Crop,
        image = item.image
    )
}

/**
 * Reads previews.value inside the LazyRow content, so the row refreshes when the list changes.
 * Each cell is 66dp square with 3dp margin per side, taking 72dp of width. A selected item gets a
 * 2dp tint border on the 66dp bounds, and the later 5dp padding leaves a 56dp square for thumbnail
 * and overlay.
 */
@Composable
fun Previews(
    modifier: Modifier,
    previews: State<List<PreviewUi>>,
    state: LazyListState,
    onPreviewItemClicked: (PreviewUi) -> Unit,
    contentPadding: PaddingValues = PaddingValues(0.dp),
) {
    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding
    ) {
        // With no key, items are identified by position, and a null contentType for all items lets
        // any cell's composition be reused for any other.
        items(
            previews.value,
            contentType = { null }
        ) { item ->
            Box(
                modifier = Modifier
                    .padding(horizontal = 3.dp)
                    .size(66.dp)
                    .then(
                        if (item.selected) {
                            Modifier.border(
                                2.dp,
                                ArtaTheme.colors.tint,
                                ArtaTheme.shapes.corner12
                            )
                        } else {
                            Modifier
                        }
                    )
                    .padding(5.dp),
                contentAlignment = Alignment.TopStart
            ) {
                PreviewImage(item, onPreviewItemClicked)

                // Box stacks children in order, so this branch draws above the thumbnail. UNKNOWN
                // adds only a plain thumbnail; the other branches add a translucent square, placed
                // at the cell's top-start corner.
                when (item.fakeStatus) {
                    FakeStatus.UNKNOWN -> {
                        PreviewImage(item, onPreviewItemClicked)
                    }

                    FakeStatus.IN_PROGRESS -> {
                        ProgressPreview(item)
                    }

                    FakeStatus.LOCKED -> {
                        LockedPreview(item, onPreviewItemClicked)
                    }

                    FakeStatus.IS_BLUR -> {
                        PreviewBlurredImage(item, onPreviewItemClicked)
                    }

                    FakeStatus.RETRY -> {
                        RetryPreview(item, onPreviewItemClicked)
                    }
                }
            }
        }
    }
}

/**
 * Shows a centred progress animation over a translucent square. Neither layer forwards taps:
 * PreviewImage gets its no-op default, and the overlay has no clickable.
 */
@Composable
internal fun ProgressPreview(
    item: PreviewUi,
) {
    PreviewImage(item)

    Box(
        modifier = Modifier.previewBoxModifier()
            .clip(RoundedCornerShape(7.dp))
            .background(ArtaTheme.colors.backgroundTransparent),
        contentAlignment = Alignment.TopStart,
    ) {
        LottieProgress(
            modifier = Modifier
                .align(Alignment.Center)
                .size(ArtaTheme.dimens.defaultProgressSize)
        )
    }
}

/**
 * The thumbnail is not wired to the callback. Only the overlay, with its tint-coloured reuse icon,
 * reports the tap.
 */
@Composable
internal fun RetryPreview(
    item: PreviewUi,
    onPreviewItemClicked: (PreviewUi) -> Unit,
) {
    PreviewImage(item)

    Box(
        modifier = Modifier.previewBoxModifier()
            .clip(RoundedCornerShape(7.dp))
            .background(ArtaTheme.colors.backgroundTransparent)
            .clickable(
                onClick = { onPreviewItemClicked(item) }
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_reuse),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            colorFilter = ColorFilter.tint(ArtaTheme.colors.tint)
        )
    }
}

@Composable
private fun Modifier.previewBoxModifier(): Modifier {
    return this.width(ArtaTheme.dimens.defaultAccentButtonHeight)
        .height(ArtaTheme.dimens.defaultAccentButtonHeight)
}

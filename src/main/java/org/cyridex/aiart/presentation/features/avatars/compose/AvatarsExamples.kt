/*
 * Renders one avatar category as a titled horizontal carousel of example packs. AvatarExamples
 * draws a TitleListItem header whose see-all action reports the category id, then a LazyRow that
 * emits one AvatarExample card per pack. Each card shows a cropped cover image with a loading
 * placeholder, an overlaid avatar count, and the pack name underneath. The hideSeeAll flag both
 * hides the header link and stops pack taps from being forwarded.
 */
package org.cyridex.aiart.presentation.features.avatars.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import org.cyridex.aiart.presentation.features.avatars.AvatarCategoryExampleUi
import org.cyridex.aiart.presentation.features.avatars.ExamplePackUi
import org.cyridex.aiart.presentation.features.avatars.LocalAvatarExamplesImageLoader
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.TitleListItem
import org.cyridex.aiart.presentation.uikit.compose.ignoreHorizontalParentPadding
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.widget.LoadEffectDrawable

/**
 * Builds one pack card. The caller's modifier is applied to the Column and again to the inner Box.
 * On the Box, clip comes before clickable, so the touch ripple stays inside the rounded corner24
 * shape.
 */
@Composable
private fun AvatarExample(
    modifier: Modifier,
    item: ExamplePackUi,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize(),
    ) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .clip(ArtaTheme.shapes.corner24)
                .clickable(onClick = onClick),
        ) {
            // The width is fixed at 130dp and the aspect ratio is 0.6666667 (width over height),
            // so the image is about 195dp tall. Crop fills that frame without letterboxing, and
            // LoadEffectDrawable is shown until the image loads through the loader supplied by the
            // composition local.
            ImageUiCompose(
                modifier = Modifier
                    .width(130.dp)
                    .aspectRatio(0.6666667f),
                contentScale = ContentScale.Crop,
                placeholder = rememberDrawablePainter(
                    LoadEffectDrawable(
                        context = LocalContext.current,
                    ),
                ),
                image = item.image,
                imageLoader = LocalAvatarExamplesImageLoader.current,
            )
            // Drawn after the image inside the Box, so it sits on top at the bottom-start corner.
            // It gets the same onClick, so tapping the count acts like tapping the card.
            AvatarCount(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(ArtaTheme.dimens.smallMargin),
                count = item.avatarsCount,
                onClick = onClick,
            )
        }
        Spacer(modifier = Modifier.height(ArtaTheme.dimens.smallMargin))
        TextUiCompose(
            text = item.name,
            style = ArtaTheme.typography.roboto13Regular,
        )
    }
}

/**
 * Reports see-all taps with the category id and pack taps with the pack id. Pack taps are reported
 * only while hideSeeAll is false.
 */
@Composable
fun AvatarExamples(
    avatarCategoryExample: AvatarCategoryExampleUi,
    hideSeeAll: Boolean,
    onAvatarItemClicked: (packId: String) -> Unit,
    onAvatarSeeAllClicked: (categoryId: String) -> Unit,
) {
    // Remembering the state keeps the row's scroll position across recompositions of this
    // composable.
    val lazyListState = rememberLazyListState()
    Column {
        // isError is fixed to false and retryClick does nothing, so this header never takes an
        // error or retry path.
        TitleListItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = ArtaTheme.dimens.smallMargin)
                .padding(
                    top = ArtaTheme.dimens.mediumMargin,
                    bottom = ArtaTheme.dimens.smallMargin,
                ),
            title = avatarCategoryExample.title,
            isError = false,
            hideSeeAll = hideSeeAll,
            seeAllClick = {
                onAvatarSeeAllClicked.invoke(avatarCategoryExample.id)
            },
            retryClick = {},
        )

        Box {
            // ignoreHorizontalParentPadding lets the row reach past the parent's mediumMargin
            // padding. contentPadding of bigMargin then insets the first and last cards, and
            // neighbouring cards are 12 apart.
            LazyRow(
                modifier = Modifier
                    .ignoreHorizontalParentPadding(ArtaTheme.dimens.mediumMargin)
                    .fillMaxWidth()
                    .padding(vertical = ArtaTheme.dimens.smallMargin),
                state = lazyListState,
                contentPadding = PaddingValues(horizontal = ArtaTheme.dimens.bigMargin),
                horizontalArrangement = Arrangement.spacedBy(ArtaTheme.dimens.margin12),
            ) {
                // Items are keyed by pack id, so each id must be unique in the list, because
                // Compose rejects a key that is used twice. Stable keys also keep each card's
                // state tied to its pack when the list changes.
                items(
                    avatarCategoryExample.items,
                    key = { item -> item.id },
                ) { item ->
                    AvatarExample(
                        modifier = Modifier,
                        item = item,
                        onClick = {
                            if (!hideSeeAll) {
                                // Forwarded only when hideSeeAll is false. When it is true,
                                // tapping a card or its count does nothing.
                                onAvatarItemClicked.invoke(item.id)
                            }
                        },
                    )
                }
            }
        }
    }
}

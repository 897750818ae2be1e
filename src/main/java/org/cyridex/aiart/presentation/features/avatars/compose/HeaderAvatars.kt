/*
 * Renders the header of the avatars screen in Compose, either as a promotional "try now" banner or
 * as a horizontal row of the user's avatar packs. HeaderAvatars paints a background with square
 * top corners and passes everything to HeaderAvatarsInner. That function reads screenState.value
 * and shows PacksAvatars for ScreenStateUi.Packs and TryNowAvatars for every other state.
 * PacksAvatars shows a title row above a LazyRow that showPacks fills with one tile per pack, then
 * a final create tile. Click callbacks travel down unchanged from HeaderAvatars to the tiles and
 * buttons that fire them.
 */
package org.cyridex.aiart.presentation.features.avatars.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import org.cyridex.aiart.presentation.features.avatars.PackUi
import org.cyridex.aiart.presentation.features.avatars.PacksUi
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.features.avatars.ScreenStateUi
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.LottieProgress
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.TitleListItem
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.AccentButton
import org.cyridex.aiart.presentation.uikit.compose.ignoreHorizontalParentPadding
import org.cyridex.aiart.presentation.uikit.compose.clickableDebounce
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi
import org.cyridex.aiart.presentation.uikit.widget.LoadEffectDrawable

/**
 * Content type given to every pack tile in showPacks.
 */
private const val AVATAR_TYPE = "AVATAR_TYPE"
/**
 * Serves as both the key and the content type of the trailing create tile. As a key it must differ
 * from every packRequestId in the same LazyRow, or the row sees a duplicate key.
 */
private const val CREATE_AVATARS_BUTTON_KEY = "CREATE_AVATARS_BUTTON_KEY"

/**
 * Public entry point of the header. Every callback defaults to a no-op, so callers such as the
 * previews can pass only the state.
 */
@Composable
fun HeaderAvatars(
    modifier: Modifier = Modifier,
    screenState: State<ScreenStateUi>,
    onBtnTryNowClicked: () -> Unit = { },
    onBtnCreateNewClicked: () -> Unit = { },
    onPackItemClicked: (PackUi) -> Unit = {},
    onPackSeeAllClicked: () -> Unit = {},
) {
    // The background is appended after the caller's modifier. Any padding the caller passes
    // therefore sits outside the painted area.
    HeaderAvatarsInner(
        modifier = modifier
            .background(
                color = ArtaTheme.colors.defaultBackgroundColor,
                // only the bottom corners stay rounded
                shape = ArtaTheme.shapes.corner24.copy(
                    topStart = CornerSize(0.dp),
                    topEnd = CornerSize(0.dp),
                ),
            ),
        screenState = screenState,
        onBtnTryNowClicked = onBtnTryNowClicked,
        onBtnCreateNewClicked = onBtnCreateNewClicked,
        onPackItemClicked = onPackItemClicked,
        onPackSeeAllClicked = onPackSeeAllClicked,
    )
}

@Composable
private fun HeaderAvatarsInner(
    modifier: Modifier = Modifier,
    screenState: State<ScreenStateUi>,
    onBtnTryNowClicked: () -> Unit = { },
    onBtnCreateNewClicked: () -> Unit = { },
    onPackItemClicked: (PackUi) -> Unit = {},
    onPackSeeAllClicked: () -> Unit = {},
) {
    // The Box gives TryNowAvatars, a BoxScope extension, the parent it needs for matchParentSize
    // and align.
    Box(
        modifier = modifier
    ) {
        // Reading the State's value during composition makes any change to it recompose the
        // header, which can swap the whole layout. Binding it to a local val lets the Packs branch
        // smart-cast to reach packs and isCreateNewAvatarAvailable.
        when (val screenStateValue = screenState.value) {
            is ScreenStateUi.Packs -> {
                PacksAvatars(
                    ui = screenStateValue.packs,
                    onBtnCreateNewClicked = onBtnCreateNewClicked,
                    onPackItemClicked = onPackItemClicked,
                    onPackSeeAllClicked = onPackSeeAllClicked,
                    isCreateNewAvatarAvailable = screenStateValue.isCreateNewAvatarAvailable
                )
            }

            else -> {
                // Any state that is not Packs, including Default, falls through to the banner.
                TryNowAvatars(
                    onBtnTryNowClicked = onBtnTryNowClicked
                )
            }
        }
    }
}

@SuppressLint("UnrememberedMutableState")
@Preview
@Composable
fun HeaderDefaultPreview() {
    // Preview of the banner layout, which Default produces because it is not a Packs state.
    ArtaTheme {
        val screenState = remember { mutableStateOf(ScreenStateUi.Default) }
        HeaderAvatars(
            screenState = screenState,
        )
    }
}

@SuppressLint("UnrememberedMutableState")
@Preview
@Composable
fun HeaderPacksPreview() {
    ArtaTheme {
        // Preview fed with sample pack data from AvatarsFaker, to show the pack row.
        HeaderAvatars(
            screenState = remember { mutableStateOf(AvatarsFaker.createPacksUi()) },
        )
    }
}

/**
 * Tile for a pack: a 130dp-wide square image with its name below. The whole tile reports clicks
 * through onClick, and ProgressAvatars uses the same size so the LazyRow stays even.
 */
@Composable
fun Pack(
    pack: PackUi,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .width(130.dp),
    ) {
        // fillMaxWidth with aspectRatio(1f) makes the image a 130dp by 130dp square. Crop fills
        // that square without letting the picture's own proportions change it. The
        // LoadEffectDrawable painter is the placeholder shown until userImage is available.
        ImageUiCompose(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(ArtaTheme.shapes.corner16)
                .clickableDebounce {
                    onClick()
                },
            contentScale = ContentScale.Crop,
            image = pack.userImage,
            placeholder = rememberDrawablePainter(
                LoadEffectDrawable(LocalContext.current)
            ),
        )

        Spacer(modifier = Modifier.height(ArtaTheme.dimens.smallMargin))

        // Limiting the name to one line keeps every tile the same height, whatever the name's
        // length.
        TextUiCompose(
            text = pack.name.toTextUi(),
            maxLines = 1,
            style = ArtaTheme.typography.roboto13Regular,
        )
    }
}

/**
 * Tile for a pack still being generated. It keeps the 130dp square-plus-name layout of Pack, but
 * the square shows a progress animation and pack.time instead of an image.
 */
@Composable
fun ProgressAvatars(
    pack: PackUi.InProgress,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .width(130.dp),
    ) {
        // The shaped background paints the translucent square itself. The clip that follows bounds
        // whatever is drawn after it, such as click feedback, to the same rounded corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .background(ArtaTheme.colors.text.copy(alpha = 0.1f), shape = ArtaTheme.shapes.corner16)
                .clip(ArtaTheme.shapes.corner16)
                .clickableDebounce {
                    onClick()
                },
        ) {
            // The spinner and time are centred as one group inside the square, not each on its
            // own.
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                LottieProgress(
                    modifier = Modifier.size(32.dp),
                )

                Spacer(modifier = Modifier.height(ArtaTheme.dimens.smallMargin))

                TextUiCompose(
                    text = pack.time.toTextUi(),
                    color = ArtaTheme.colors.text,
                    textAlign = TextAlign.Center,
                    style = ArtaTheme.typography.roboto13Regular,
                )
            }
        }

        Spacer(modifier = Modifier.height(ArtaTheme.dimens.smallMargin))

        // Same one-line name as in Pack, so both tile kinds line up in the row.
        TextUiCompose(
            text = pack.name.toTextUi(),
            maxLines = 1,
            style = ArtaTheme.typography.roboto13Regular,
        )
    }
}

/**
 * Three children are stacked in the parent Box in order. First the picture column, which alone
 * gives the Box its height. Then a full-size click overlay. Last, the text-and-button row, which
 * is drawn on top.
 */
@Composable
private fun BoxScope.TryNowAvatars(
    onBtnTryNowClicked: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = ArtaTheme.dimens.mediumMargin),
    ) {
        Image(
            painter = painterResource(R.drawable.bg_try_now_avatars),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )

        // Adds empty space of defaultTopBarHeight below the picture. The bottom-aligned Row placed
        // later overlaps this area.
        Spacer(modifier = Modifier.height(ArtaTheme.dimens.defaultTopBarHeight))
    }

    // matchParentSize takes the Box's size after the other children are measured, so the overlay
    // covers the whole banner without changing its size. Taps anywhere outside the button land
    // here.
    Box(
        modifier = Modifier
            .matchParentSize()
            .clickable {
                onBtnTryNowClicked.invoke()
            },
    )

    // Because this Row comes after the overlay, the AccentButton sits above it and handles its own
    // taps. Both paths call onBtnTryNowClicked.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.BottomStart)
            .padding(horizontal = ArtaTheme.dimens.bigMargin)
            .padding(bottom = ArtaTheme.dimens.bigMargin),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the texts all the width that the fixed 88dp button leaves over.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            TextUiCompose(
                text = R.string.avatar_try_now_title.toTextUi(),
                color = ArtaTheme.colors.accentText,
                style = ArtaTheme.typography.roboto20Bold,
            )

            Row {
                Image(
                    painter = painterResource(R.drawable.ic_count_avatars),
                    contentDescription = null,
                )

                Spacer(modifier = Modifier.width(6.dp))

                TextUiCompose(
                    text = R.string.avatar_try_now_desc.toTextUi(),
                    color = ArtaTheme.colors.accentText,
                    style = ArtaTheme.typography.roboto15Regular,
                )
            }
        }

        AccentButton(
            mainText = R.string.avatar_try_now_btn.toTextUi(),
            modifier = Modifier
                .width(88.dp)
                .height(32.dp),
            mainTextStyle = ArtaTheme.typography.roboto15Bold,
            onClick = onBtnTryNowClicked,
        )
    }
}

/**
 * Square tile that starts avatar creation. When enabled is false, the click is switched off and
 * the icon turns from tint to tint30. The label below is shown in both cases.
 */
@Composable
private fun CreateAvatarsButton(
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Column {
        Box(
            modifier = Modifier
                .width(130.dp)
                .aspectRatio(1f)
                .background(ArtaTheme.colors.text.copy(alpha = 0.1f), shape = ArtaTheme.shapes.corner16)
                .clip(ArtaTheme.shapes.corner16)
                .clickable(enabled = enabled) {
                    onClick()
                },
        ) {
            Image(
                painter = painterResource(R.drawable.ic_create_avatars),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center),
                colorFilter = if (enabled) {
                    ColorFilter.tint(ArtaTheme.colors.tint)
                } else {
                    ColorFilter.tint(ArtaTheme.colors.tint30)
                },
            )
        }

        Spacer(modifier = Modifier.height(ArtaTheme.dimens.smallMargin))

        TextUiCompose(
            text = R.string.avatar_create_avatars.toTextUi(),
            style = ArtaTheme.typography.roboto13Regular,
        )
    }
}

/**
 * Pack section: a title row with a see-all action above a horizontally scrolling row of tiles, all
 * inside the Box's padding.
 */
@Composable
private fun PacksAvatars(
    ui: PacksUi,
    onPackItemClicked: (PackUi) -> Unit,
    onBtnCreateNewClicked: () -> Unit,
    onPackSeeAllClicked: () -> Unit,
    isCreateNewAvatarAvailable: Boolean
) {
    Box(
        modifier = Modifier
            .padding(top = ArtaTheme.dimens.mediumMargin)
            .padding(horizontal = ArtaTheme.dimens.bigMargin)
            .padding(bottom = ArtaTheme.dimens.bigMargin),
    ) {
        Column {
            // The title is never shown in the error state, so its retry action is an empty lambda.
            // Only see-all reaches the caller.
            TitleListItem(
                modifier = Modifier.fillMaxWidth(),
                title = R.string.avatar_my_avatar_packs.toTextUi(),
                isError = false,
                seeAllClick = { onPackSeeAllClicked() },
                retryClick = {},
            )

            Spacer(modifier = Modifier.height(ArtaTheme.dimens.mediumMargin))

            // bigMargin is passed to ignoreHorizontalParentPadding and reused as contentPadding,
            // the same value as the Box's horizontal padding. This keeps the row's edge inset in
            // step with the title. Tiles are spaced margin12 apart.
            LazyRow(
                modifier = Modifier
                    .ignoreHorizontalParentPadding(
                        horizontal = ArtaTheme.dimens.bigMargin,
                    )
                    .fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = ArtaTheme.dimens.bigMargin),
                horizontalArrangement = Arrangement.spacedBy(ArtaTheme.dimens.margin12),
            ) {
                showPacks(
                    packsUi = ui,
                    onPackItemClicked = onPackItemClicked,
                    onBtnCreateNewClicked = onBtnCreateNewClicked,
                    isCreateNewAvatarAvailable = isCreateNewAvatarAvailable
                )
            }
        }
    }
}

private fun LazyListScope.showPacks(
    packsUi: PacksUi,
    onPackItemClicked: (PackUi) -> Unit,
    onBtnCreateNewClicked: () -> Unit,
    isCreateNewAvatarAvailable: Boolean
) {
    // Packs are keyed by packRequestId, so each keeps its state across reorders; duplicate ids in
    // packsUi.items make LazyRow throw. All packs share one content type, so in-progress and
    // finished tiles can reuse each other's compositions. An empty list leaves only the create
    // tile.
    items(
        items = packsUi.items,
        key = { it.packRequestId },
        contentType = { AVATAR_TYPE },
    ) { ui ->
        if (ui is PackUi.InProgress) {
            // In-progress packs get the spinner tile. Both branches pass the pack itself back
            // through onPackItemClicked.
            ProgressAvatars(
                pack = ui,
                onClick = { onPackItemClicked(ui) },
            )
        } else {
            // Any pack that is not InProgress is drawn as a finished image tile.
            Pack(
                pack = ui,
                onClick = { onPackItemClicked(ui) },
            )
        }
    }
    // Emitted after all pack items, so the create tile is always last. It is present even when
    // isCreateNewAvatarAvailable is false, and is then only disabled.
    item(key = CREATE_AVATARS_BUTTON_KEY, contentType = CREATE_AVATARS_BUTTON_KEY) {
        CreateAvatarsButton(
            enabled = isCreateNewAvatarAvailable,
            onClick = { onBtnCreateNewClicked() },
        )
    }
}

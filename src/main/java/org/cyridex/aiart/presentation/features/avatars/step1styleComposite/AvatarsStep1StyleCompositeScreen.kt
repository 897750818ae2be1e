/*
 * Shows a screen where the user picks an avatar style from a two-column grid and then presses a
 * continue button. The view-model entry point collects the screen state with lifecycle awareness
 * and passes it, the view model's image loader and its click handlers to a stateless composable.
 * That composable provides the loader through LocalAvatarStylesImageLoader so every grid cell can
 * read it without a parameter. In the Styles state it draws a toolbar and the grid, with the
 * button overlaid at the bottom; the Default state and any other state draw only an empty
 * full-screen box. Selection is shown only from each item's isSelected flag, so a tap appears on
 * screen only after new state arrives with updated items.
 */
package org.cyridex.aiart.presentation.features.avatars.step1styleComposite

import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.ImageLoader
import coil.imageLoader
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import org.cyridex.aiart.presentation.features.avatars.LocalAvatarStylesImageLoader
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.features.avatars.step1styleComposite.AvatarsStep1StylePoseControlledScreenStateUi.Default
import org.cyridex.aiart.presentation.features.avatars.step1styleComposite.AvatarsStep1StylePoseControlledScreenStateUi.Styles
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.BackButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.AccentButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toImageUiPreview
import org.cyridex.aiart.presentation.uikit.util.toTextUi
import org.cyridex.aiart.presentation.uikit.widget.LoadEffectDrawable

/**
 * Stateless screen body. It owns no state, so everything it shows comes from the State argument,
 * and every tap is passed out through the callbacks.
 */
@Composable
fun AvatarsStep1StylePoseControlled(
    state: State<AvatarsStep1StylePoseControlledScreenStateUi>,
    avatarStylesImageLoader: ImageLoader,
    onItemClicked: (ItemStyleUi) -> Unit = {},
    onBtnTryClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    // Binding the given loader to the composition local means the cells read it from
    // LocalAvatarStylesImageLoader.current. StyleItem therefore renders with this loader only when
    // it is composed inside this provider.
    val compositionLocal =
        LocalAvatarStylesImageLoader provides avatarStylesImageLoader

    CompositionLocalProvider(compositionLocal) {
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Reading state.value here makes the whole branch recompose whenever the held state
            // object changes.
            when (val screenStateUi = state.value) {
                // No content is drawn while the state is Default, so the screen stays as an empty
                // full-size box.
                Default -> Unit

                is Styles -> {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .statusBarsPadding()
                    ) {
                        Toolbar(
                            title = R.string.avatar_style_composite_toolbar_title.toTextUi(),
                            onBackClick = onBackClick,
                        )
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(color = ArtaTheme.colors.background)
                        ) {
                            StylesGrid(
                                styles = screenStateUi.styles,
                                onItemClicked = onItemClicked
                            )
                        }
                    }
                    // This box is a later child of the outer Box than the Column, so it is drawn
                    // on top of the grid and pinned to the bottom over a vertical gradient. The
                    // grid's bottom content padding lets the last row scroll clear of it.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .background(
                                brush = Brush.verticalGradient(
                                    ArtaTheme.gradients.buttonBoxBackground
                                )
                            )
                            .padding(ArtaTheme.dimens.bigMargin)
                            .navigationBarsPadding()
                    ) {
                        // The button is enabled only when the current Styles state reports
                        // isBtnEnabled. For example, the preview passes false, so the button is
                        // drawn disabled there.
                        AccentButton(
                            R.string.avatar_step_1_btn_continue.toTextUi(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(ArtaTheme.dimens.defaultAccentButtonHeight),
                            enabled = screenStateUi.isBtnEnabled,
                            onClick = onBtnTryClick,
                        )
                    }
                }

                else -> Unit
            }
        }
    }
}

/**
 * collectAsStateWithLifecycle collects the flow only while the lifecycle is at least STARTED. It
 * keeps the last value as State for the screen body.
 */
@Composable
fun AvatarsStep1StylePoseControlledScreen(
    viewModel: AvatarsStep1StyleCompositeViewModel,
) {
    AvatarsStep1StylePoseControlled(
        state = viewModel
            .screenState
            .collectAsStateWithLifecycle(),
        onItemClicked = viewModel::onItemClick,
        onBtnTryClick = viewModel::onBtnContinueClicked,
        avatarStylesImageLoader = viewModel.imageLoader,
        onBackClick = viewModel::onBackPressed
    )
}

/**
 * Preview of the Styles state with one unselected item and one selected item, and with the
 * continue button disabled. mutableStateOf is created without remember, which is acceptable
 * because a preview composes once.
 */
@Preview
@Composable
@SuppressLint("UnrememberedMutableState")
private fun AvatarsStep1StylePoseControlledScreenPreview() {

    AvatarsStep1StylePoseControlled(
        state = mutableStateOf(
            Styles(
                listOf(
                    ItemStyleUi(
                        "0",
                        TextUi.Text("Style Name"),
                        R.drawable.img_group_1_1.toImageUiPreview(),
                        "10",
                        false
                    ),
                    ItemStyleUi(
                        "0",
                        TextUi.Text("Style Name"),
                        R.drawable.img_group_2_1.toImageUiPreview(),
                        "10",
                        true
                    ),
                ),
                false
            )
        ),
        avatarStylesImageLoader = LocalContext.current.imageLoader,
    )
}

/**
 * Preview of the Default state, which renders only the empty container.
 */
@Preview
@Composable
@SuppressLint("UnrememberedMutableState")
private fun WaitScreenPreview() {

    AvatarsStep1StylePoseControlled(
        state = mutableStateOf(
            Default
        ),
        avatarStylesImageLoader = LocalContext.current.imageLoader,
    )
}

/**
 * One grid cell. The image, the text column and the radio icon are each clickable, and all three
 * report the same ItemStyleUi, so tapping any part of the cell selects it.
 */
@Composable
internal fun StyleItem(
    style: ItemStyleUi,
    onItemClicked: (ItemStyleUi) -> Unit,
) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .padding(ArtaTheme.dimens.smallMargin)
) {
    // The drawable painter is remembered, so the loading-effect placeholder is not rebuilt on
    // every recomposition of the cell.
    val placeholder = rememberDrawablePainter(
        LoadEffectDrawable(LocalContext.current)
    )

    // The image fills the cell width at a width-to-height ratio of 2:3 and is cropped to fill it.
    // For example, a 160dp-wide cell gets a 240dp-tall image with rounded corners.
    ImageUiCompose(
        modifier = Modifier
            .fillMaxWidth(1f)
            .aspectRatio(2f / 3)
            .clip(shape = ArtaTheme.shapes.corner16)
            .clickable { onItemClicked(style) },
        contentScale = ContentScale.Crop,
        placeholder = placeholder,
        image = style.image,
        imageLoader = LocalAvatarStylesImageLoader.current,
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = ArtaTheme.dimens.smallMargin)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // weight(1f) gives the name and count all the width the radio icon does not need,
            // which keeps the icon at the row's end. Long names are cut to a single line.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .statusBarsPadding()
                    .clickable { onItemClicked(style) }
            ) {

                TextUiCompose(
                    style.name,
                    maxLines = 1,
                    style = ArtaTheme.typography.roboto14Bold,
                )
                // The count string is formatted into the avatar_results_avatars string resource
                // and then wrapped as TextUi for TextUiCompose.
                TextUiCompose(
                    stringResource(R.string.avatar_results_avatars, style.avatarsCount)
                        .toTextUi(),
                    color = ArtaTheme.colors.text30,
                    maxLines = 1,
                    style = ArtaTheme.typography.roboto12Regular,
                )

            }

            // The icon is chosen only from isSelected: true shows the selected radio drawable and
            // false shows the unselected one.
            val backgroundTint = when (style.isSelected) {
                true -> R.drawable.ic_common_radio_btn_selected
                false -> R.drawable.ic_common_radio_btn_unselected
            }

            // The icon has no content description, so accessibility services announce only the
            // text column for this cell.
            Image(
                painter = painterResource(backgroundTint),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = ArtaTheme.dimens.smallMargin)
                    .clickable { onItemClicked(style) },
            )
        }
    }
}

/**
 * The opt-in is needed because LocalOverscrollConfiguration is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun StylesGrid(
    styles: List<ItemStyleUi>,
    onItemClicked: (ItemStyleUi) -> Unit,
) {
    val defaultMargin = ArtaTheme.dimens.mediumMargin
    val marginStartEnd = ArtaTheme.dimens.smallMargin
    val defaultBottomPadding =
        ArtaTheme.dimens.defaultButtonBottomSecondPadding

    // The remembered grid state keeps the scroll position when the list recomposes, for example
    // after a selection changes.
    val stateLazyGrid = rememberLazyGridState()

    // overscroll effect is turned off for the grid
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        // The horizontal inset is applied twice, once as modifier padding and once as content
        // padding. Each side therefore has two smallMargin widths of space, and only the inner one
        // scrolls with the content.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = ArtaTheme.dimens.smallMargin)
                .navigationBarsPadding(),
            state = stateLazyGrid,
            contentPadding = PaddingValues(
                start = marginStartEnd,
                top = defaultMargin,
                end = marginStartEnd,
                // bottom padding because of gradient of button
                bottom = defaultBottomPadding
            ),
        ) {

            // maxLineSpan is the full row width, here two columns. The first grid entry is
            // therefore a full-width spacer that takes a row of its own above the styles.
            item(span = {
                GridItemSpan(maxLineSpan)
            }) {

                Spacer(
                    modifier = Modifier.fillMaxWidth(),
                )
            }

            // Keying cells by style id lets the grid match each cell to its item when the list is
            // replaced, so scroll position and remembered state follow the item rather than its
            // index. Every cell returns the same null content type, so any cell's composition can
            // be reused for any other.
            items(
                count = styles.size,
                key = { order ->
                    styles[order].id
                },
                contentType = {
                    null
                }
            ) { order ->
                val style = styles[order]
                StyleItem(
                    style = style,
                    onItemClicked = onItemClicked
                )
            }

        }
    }
}

/**
 * Toolbar row of fixed toolbar height, with the back button first and the title after it, centred
 * vertically.
 */
@Composable
private fun Toolbar(
    title: TextUi,
    onBackClick: () -> Unit
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .height(ArtaTheme.dimens.toolbarHeight),
    verticalAlignment = Alignment.CenterVertically
) {
    BackButton(
        onClick = onBackClick
    )
    TextUiCompose(
        text = title,
        modifier = Modifier.padding(start = ArtaTheme.dimens.mediumMargin),
        style = ArtaTheme.typography.roboto20Medium,
        textAlign = TextAlign.Center
    )
}

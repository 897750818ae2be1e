/*
 * Renders the first avatar step, where the user picks a style from a list loaded by the view
 * model. The public composable collects the view model's style state in a lifecycle-aware way and
 * provides the view model's image loader through LocalAvatarStylesImageLoader. It then hands the
 * state and callbacks to a private stateless overload. That overload draws a header and switches
 * on the state: it shows nothing, a retry panel, or a scrolling card list with a continue button
 * pinned at the bottom. Each card reports clicks upward with its whole style item and only shows
 * the isSelected flag it receives.
 */
package org.cyridex.aiart.presentation.features.avatars.step1style

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import org.cyridex.aiart.presentation.features.avatars.LocalAvatarStylesImageLoader
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.uikit.compose.CommonErrorLoadContent
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.BackButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.AccentButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toImageUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi
import org.cyridex.aiart.presentation.uikit.widget.LoadEffectDrawable

@Composable
fun AvatarsStep1StyleScreen(
    viewModel: AvatarsStep1StyleViewModel,
) {
    val avatarStyleState = viewModel
        .avatarStylesState
        .collectAsStateWithLifecycle()

    // The provider must wrap the whole content because ItemStyle reads
    // LocalAvatarStylesImageLoader.current. If the private overload is called without this
    // provider, as the preview does, the cards get whatever default that local holds.
    CompositionLocalProvider(
        LocalAvatarStylesImageLoader provides viewModel.getImageLoader(),
    ) {
        // Back and item clicks are wrapped in lambdas, while continue and retry use function
        // references. All four forward straight to the view model.
        AvatarsStep1StyleScreen(
            stylesState = avatarStyleState,
            onBackButton = { viewModel.onBackPressed() },
            onItemClicked = { style -> viewModel.onItemClicked(style) },
            onContinue = viewModel::onBtnContinueClicked,
            onRetryClicked = viewModel::onRetryClicked,
        )
    }
}

/**
 * Every callback defaults to a no-op, so the preview can call this overload with only a state.
 */
@Composable
private fun AvatarsStep1StyleScreen(
    stylesState: State<AvatarStylesStateUi>,
    onBackButton: () -> Unit = {},
    onItemClicked: (AvatarStyleUi) -> Unit = {},
    onContinue: () -> Unit = {},
    onRetryClicked: () -> Unit = {},
) {
    // The value is copied into a local once so the `is` check below smart-casts it, which gives
    // the AvatarStyles branch direct access to value.styles.
    val value = stylesState.value

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = ArtaTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = ArtaTheme.dimens.mediumMargin),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BackButton(
                onClick = onBackButton,
            )

            TextUiCompose(
                text = R.string.avatar_step_1.toTextUi(),
                modifier = Modifier
                    .padding(start = ArtaTheme.dimens.mediumMargin),
                textAlign = TextAlign.Center,
                style = ArtaTheme.typography.roboto20Bold,
            )
        }

        // Default and any value falling to the else branch leave the area under the header empty.
        when (value) {
            AvatarStylesStateUi.Default -> {}
            AvatarStylesStateUi.Error -> {
                // The two padding modifiers stack, so the panel's top gap is mediumMargin plus
                // smallMargin.
                CommonErrorLoadContent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = ArtaTheme.dimens.mediumMargin)
                        .padding(
                            top = ArtaTheme.dimens.smallMargin,
                            bottom = ArtaTheme.dimens.mediumMargin,
                        ),
                    onRetryClicked = onRetryClicked,
                )
            }
            is AvatarStylesStateUi.AvatarStyles -> {
                // The Box layers the continue button over the list, so cards scroll beneath it.
                // The list's bottom contentPadding of defaultButtonBottomPadding lets the last
                // card scroll clear of the button.
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                ) {
                    LazyColumn(
                        modifier = Modifier
                            .padding(horizontal = ArtaTheme.dimens.bigMargin),
                        state = rememberLazyListState(),
                        contentPadding = PaddingValues(
                            bottom = ArtaTheme.dimens.defaultButtonBottomPadding,
                        ),
                        verticalArrangement = Arrangement.spacedBy(ArtaTheme.dimens.mediumMargin),
                    ) {
                        // The leading spacer and spacedBy both add mediumMargin, so the first card
                        // sits two mediumMargins below the list top. With a 16dp margin, for
                        // example, that is 32dp.
                        item {
                            Spacer(
                                modifier = Modifier
                                    .height(ArtaTheme.dimens.mediumMargin),
                            )
                        }

                        // No key is supplied, so items are identified by their position in
                        // value.styles.
                        items(value.styles) { item ->
                            ItemStyle(
                                ui = item,
                                onItemClicked = onItemClicked,
                            )
                        }
                    }

                    // The gradient box sits at BottomCenter behind the button, so cards fade out
                    // as they pass under it.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .background(brush = Brush.verticalGradient(ArtaTheme.gradients.buttonBoxBackground))
                            .padding(horizontal = ArtaTheme.dimens.bigMargin),
                    ) {
                        // The button is enabled only when at least one style exists. An empty
                        // AvatarStyles list shows the header, no cards, and a disabled button.
                        AccentButton(
                            mainText = R.string.avatar_step_1_btn_continue.toTextUi(),
                            modifier = Modifier
                                .height(ArtaTheme.dimens.defaultAccentButtonHeight),
                            onClick = onContinue,
                            enabled = value.styles.isNotEmpty(),
                        )
                    }
                }
            }
            else -> {}
        }
    }
}

/**
 * mutableStateOf is created without remember, which only a preview can afford; the lint
 * suppression covers that. With Default, the preview shows just the header.
 */
@SuppressLint("UnrememberedMutableState")
@Preview
@Composable
private fun AvatarsStep1StyleScreenPreview() {
    ArtaTheme {
        AvatarsStep1StyleScreen(
            stylesState = mutableStateOf(AvatarStylesStateUi.Default),
        )
    }
}

/**
 * Draws one fixed-height 128dp style card: a cropped cover image with description, name, and a
 * checkbox overlaid along its bottom edge.
 */
@Composable
private fun ItemStyle(
    ui: AvatarStyleUi,
    onItemClicked: (AvatarStyleUi) -> Unit,
) {
    // The border is always 2dp wide and only its color switches to transparent when the card is
    // not selected. Because of this, selecting a card never changes its size or layout.
    val background = if (ui.isSelected) {
        colorResource(id = R.color.primaryColor)
    } else {
        colorResource(id = R.color.transparent)
    }

    // The click passes the whole ui item upward. The card does not toggle anything itself and
    // changes only when a new state arrives with a different isSelected.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(128.dp)
            .border(width = 2.dp, color = background, shape = ArtaTheme.shapes.corner10)
            .clickable { onItemClicked(ui) }
    ) {
        // LoadEffectDrawable is shown as the placeholder until the cover loads through the loader
        // provided by the public screen.
        ImageUiCompose(
            modifier = Modifier
                .fillMaxSize()
                .clip(shape = ArtaTheme.shapes.corner10),
            contentScale = ContentScale.Crop,
            placeholder = rememberDrawablePainter(LoadEffectDrawable(LocalContext.current)),
            image = ui.cover,
            imageLoader = LocalAvatarStylesImageLoader.current,
        )

        // The Row is anchored at the card's bottom start with equal start, end, and bottom insets.
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(
                    start = ArtaTheme.dimens.mediumMargin,
                    end = ArtaTheme.dimens.mediumMargin,
                    bottom = ArtaTheme.dimens.mediumMargin,
                ),
            verticalAlignment = Alignment.Bottom,
        ) {
            // weight(1f) gives the text column all the width the checkbox leaves, so long names
            // wrap instead of pushing the checkbox off the card.
            Column(
                modifier = Modifier
                    .weight(1f),
            ) {
                TextUiCompose(
                    text = ui.desc.toTextUi(),
                    color = ArtaTheme.colors.accentText,
                    textAlign = TextAlign.Start,
                    style = ArtaTheme.typography.roboto14Regular,
                )

                TextUiCompose(
                    text = ui.name.toTextUi(),
                    color = ArtaTheme.colors.accentText,
                    textAlign = TextAlign.Start,
                    style = ArtaTheme.typography.roboto20Bold,
                )
            }

            // The checkbox icon follows the same isSelected flag as the border, so the two always
            // agree.
            ImageUiCompose(
                modifier = Modifier
                    .wrapContentSize(),
                image = if (ui.isSelected) {
                    R.drawable.ic_common_checkbox_checked.toImageUi()
                } else {
                    R.drawable.ic_common_checkbox_unchecked.toImageUi()
                }
            )
        }
    }
}

/*
 * Renders the example packs of one avatar category: a header with a back button and the category
 * title, a two-column grid of example cards, and a bottom button whose labels and enabled flag
 * come from screen state. AvatarsCategoriesScreen collects the view model's two flows as
 * lifecycle-aware State, provides the view model's image loader through
 * LocalAvatarExamplesImageLoader, and hands the states and callbacks to AvatarsCategories.
 * AvatarsCategories then lays out ExampleGrid and MainButton. The grid cards read the image loader
 * from that composition local, so it must be provided above them. Nothing is drawn while the
 * category state holds null.
 */
package org.cyridex.aiart.presentation.features.avatars.examples.category

import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import org.cyridex.aiart.presentation.features.avatars.AvatarCategoryExampleUi
import org.cyridex.aiart.presentation.features.avatars.ExamplePackUi
import org.cyridex.aiart.presentation.features.avatars.LocalAvatarExamplesImageLoader
import org.cyridex.aiart.presentation.features.avatars.ScreenStateUi
import org.cyridex.aiart.presentation.features.avatars.compose.AvatarCount
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.BackButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.AccentButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.widget.LoadEffectDrawable

/**
 * The states are built without remember, which this annotation permits; the preview never writes
 * to them, so recreating them on recomposition loses nothing.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
private fun AvatarsCategoriesScreenPreview() {
    // Uses the first stub category, or null when the stub list is empty, in which case
    // AvatarsCategories draws nothing at all.
    AvatarsCategories(
        screenState = mutableStateOf(ScreenStateUi.Default),
        categoryExamplesState = mutableStateOf(
            AvatarCategoryExampleUi.stubCategories.firstOrNull(),
        ),
    )
}

@Composable
fun AvatarsCategoriesScreen(
    viewModel: AvatarsCategoryExamplesViewModel,
) {
    // Both flows are collected only while the lifecycle is at least STARTED, and the State objects
    // themselves are passed down so that each child reads the value it needs.
    val screenState = viewModel.screenStateUi.collectAsStateWithLifecycle()
    val categoryExampleState = viewModel.categoryExamplesStateUi.collectAsStateWithLifecycle()

    // ImageUiCompose inside ExampleGrid reads LocalAvatarExamplesImageLoader.current, so the
    // loader has to be provided around the whole screen.
    CompositionLocalProvider(
        LocalAvatarExamplesImageLoader provides viewModel.getImageLoader(),
    ) {
        // onShowedScreen is left at its no-op default here, so the SideEffect below reports to
        // nothing on this path.
        AvatarsCategories(
            screenState = screenState,
            categoryExamplesState = categoryExampleState,
            onBtnCreateNewClicked = viewModel::onBtnCreateNewClicked,
            onItemExampleClicked = viewModel::onItemExampleClick,
            onBackClick = viewModel::onBackPressed,
        )
    }
}

@Composable
private fun AvatarsCategories(
    screenState: State<ScreenStateUi>,
    categoryExamplesState: State<AvatarCategoryExampleUi?>,
    onShowedScreen: () -> Unit = {},
    onBtnCreateNewClicked: () -> Unit = {},
    onItemExampleClicked: (id: String) -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    // Returning early while the category is null leaves the screen empty. Reading the value here
    // also subscribes this composable to category changes.
    val categoryExamples = categoryExamplesState.value ?: return

    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        // Weight 1f makes the Box take the Column's free height. Using a Box lets MainButton be
        // stacked over the bottom of the grid instead of being placed below it.
        Box(modifier = Modifier.weight(1f)) {
            // Reports the screen as shown after each successful composition
            SideEffect { onShowedScreen() }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding(),
            ) {
                // The header row takes its own height, and the grid fills whatever is left of the
                // inner Column.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = ArtaTheme.dimens.smallMargin)
                        .background(ArtaTheme.colors.background),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    BackButton(
                        onClick = onBackClick,
                    )

                    TextUiCompose(
                        text = categoryExamples.title,
                        modifier = Modifier
                            .padding(start = ArtaTheme.dimens.mediumMargin),
                        textAlign = TextAlign.Center,
                        style = ArtaTheme.typography.roboto20Bold,
                    )
                }

                // Each card reports its ExamplePackUi id through onItemExampleClicked.
                ExampleGrid(
                    examples = categoryExamples.items,
                    onItemExampleClicked = onItemExampleClicked,
                )
            }

            // MainButton is declared after the inner Column, so it draws on top of the grid,
            // aligned to the bottom of the Box.
            MainButton(
                screenState = screenState,
                onBtnCreateNewClicked = onBtnCreateNewClicked,
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ExampleGrid(
    examples: List<ExamplePackUi>,
    onItemExampleClicked: (id: String) -> Unit,
) {
    // Providing null for the overscroll configuration turns off the overscroll effect for this
    // grid only.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        // The bottom content padding uses defaultButtonBottomSecondPadding rather than bigMargin,
        // so the last row can scroll clear of the overlaid MainButton.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            contentPadding = PaddingValues(
                start = ArtaTheme.dimens.bigMargin,
                top = ArtaTheme.dimens.bigMargin,
                end = ArtaTheme.dimens.bigMargin,
                bottom = ArtaTheme.dimens.defaultButtonBottomSecondPadding,
            ),
            verticalArrangement = Arrangement.spacedBy(ArtaTheme.dimens.mediumMargin),
            horizontalArrangement = Arrangement.spacedBy(ArtaTheme.dimens.mediumMargin),
        ) {
            // No key is given, so items are tracked by position; reordering the list rebinds cards
            // by index.
            items(examples) { item ->
                Column(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Box {
                        // An aspect ratio of 0.6666667 is width over height, so a card 150dp wide
                        // is 225dp tall. Clip comes before clickable, so the click ripple stays
                        // inside the rounded corners. LoadEffectDrawable is shown until the image
                        // loads.
                        ImageUiCompose(
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(0.6666667f)
                                .clip(ArtaTheme.shapes.corner24)
                                .clickable { onItemExampleClicked(item.id) },
                            contentScale = ContentScale.Crop,
                            placeholder = rememberDrawablePainter(LoadEffectDrawable(LocalContext.current)),
                            image = item.image,
                            imageLoader = LocalAvatarExamplesImageLoader.current,
                        )
                        // The count badge sits in the top-end corner over the image. It fires the
                        // same callback as the image, so tapping either one opens the same
                        // example.
                        AvatarCount(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(ArtaTheme.dimens.smallMargin),
                            count = item.avatarsCount,
                            onClick = { onItemExampleClicked(item.id) },
                        )
                    }
                    // Puts a small gap between the image and the pack name under it.
                    Spacer(modifier = Modifier.height(ArtaTheme.dimens.smallMargin))
                    TextUiCompose(
                        text = item.name,
                        style = ArtaTheme.typography.roboto13Regular,
                    )
                }
            }
        }
    }
}

@Composable
private fun BoxScope.MainButton(
    screenState: State<ScreenStateUi>,
    onBtnCreateNewClicked: () -> Unit,
) {
    // The value is read inside MainButton rather than in AvatarsCategories, so a change of screen
    // state reaches this composable without passing through the grid.
    val screenStateValue = screenState.value
    // The background is applied before the padding, so the vertical gradient also covers the
    // padded area around the button and fades the grid content behind it.
    Box(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .background(Brush.verticalGradient(ArtaTheme.gradients.buttonBoxBackground))
            .padding(ArtaTheme.dimens.bigMargin),
    ) {
        // The button is disabled whenever isCreateNewAvatarAvailable is false. Both its text lines
        // come from btnStateUi.
        AccentButton(
            mainText = screenStateValue.btnStateUi.mainText,
            secondText = screenStateValue.btnStateUi.secondText,
            enabled = screenStateValue.isCreateNewAvatarAvailable,
            modifier = Modifier.height(ArtaTheme.dimens.defaultAccentButtonHeight),
            onClick = onBtnCreateNewClicked,
        )
    }
}

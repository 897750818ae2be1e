/*
 * Renders the settings screen with Jetpack Compose. SettingsScreen collects the item list and the
 * cache size from SettingsViewModel and hands them to the stateless Settings composable. Settings
 * walks the list in order and turns each SettingsItemUi kind into a section header, a slider or a
 * ButtonsBlock card of clickable rows. Slider moves go back to the view model as rounded Ints, and
 * row clicks go to the caller's onItemClick. The back button calls viewModel.onBackPressed. The
 * cache size is passed down as a State object and is read only inside ButtonsBlock, for the
 * ClearCache row.
 */
package org.cyridex.aiart.presentation.features.settings

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlin.math.roundToInt
import org.cyridex.aiart.presentation.uikit.compose.SliderWithLabel
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.BackButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Draws one rounded card and one row per item, in list order. cashSizeState defaults to null, so a
 * block built without it never shows a size, even if it holds a ClearCache item.
 */
@Composable
private fun ButtonsBlock(
    items: List<SettingsItemUi.Item>,
    onItemClick: (SettingsItemUi.Item) -> Unit,
    cashSizeState: State<TextUi?>? = null,
) {
    // Padding comes before background and border in the modifier chain, so the gradient card is
    // inset and adjacent blocks keep a vertical gap between them.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = ArtaTheme.dimens.mediumMargin)
            .background(
                Brush.linearGradient(ArtaTheme.gradients.normalButton),
                ArtaTheme.shapes.corner16
            )
            .border(
                1.dp,
                Brush.linearGradient(*ArtaTheme.gradients.normalButtonBorder),
                ArtaTheme.shapes.corner16
            )
    ) {
        // The whole row is the click target, and it passes the item itself back, so the caller
        // picks the action from the item's type.
        items.forEach { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onItemClick(item) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is decorative (null content description) because the title beside it
                // carries the meaning.
                Image(
                    painter = painterResource(item.iconResId),
                    contentDescription = null,
                    modifier = Modifier.padding(12.dp)
                )
                // weight(1f) lets the title take all remaining width, which pushes any trailing
                // value to the card's end edge.
                TextUiCompose(
                    item.titleResId.toTextUi(),
                    Modifier.weight(1f),
                    ArtaTheme.colors.accentText,
                    style = ArtaTheme.typography.roboto17Regular
                )
                // Only Language and ClearCache rows get a trailing value in the dimmer text30
                // color. All other item types show just an icon and a title.
                when (item) {
                    is SettingsItemUi.Item.Language -> {
                        // Shows the currently selected language's name. The end padding keeps it
                        // off the card's edge.
                        TextUiCompose(
                            item.lang.textRes.toTextUi(),
                            Modifier.padding(end = ArtaTheme.dimens.mediumMargin),
                            ArtaTheme.colors.text30,
                            style = ArtaTheme.typography.roboto17Regular
                        )
                    }

                    is SettingsItemUi.Item.ClearCache -> {
                        // The cache size is shown only once it is known
                        cashSizeState?.value?.let { value ->
                            TextUiCompose(
                                value,
                                Modifier.padding(end = ArtaTheme.dimens.mediumMargin),
                                ArtaTheme.colors.text30,
                                style = ArtaTheme.typography.roboto17Regular
                            )
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}

/**
 * Stateless layout driven entirely by its arguments. Entries render in list order, and any type
 * not matched below falls to else and draws nothing. An empty list leaves only the top bar, as in
 * the preview.
 */
@Composable
internal fun Settings(
    settings: List<SettingsItemUi>,
    cashSizeState: State<TextUi?>,
    cfgScaleChange: (Int) -> Unit,
    stepsChange: (Int) -> Unit,
    onItemClick: (SettingsItemUi.Item) -> Unit,
    onBackButton: () -> Unit,
) {
    // Status and navigation bar insets keep the content clear of the system bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // The top bar sits outside the scrolling column, so it stays fixed while the settings
        // scroll.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = ArtaTheme.dimens.mediumMargin),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BackButton(
                iconPainter = painterResource(R.drawable.ic_cross),
                onClick = onBackButton
            )
            TextUiCompose(
                R.string.settings_title.toTextUi(),
                Modifier.padding(start = ArtaTheme.dimens.mediumMargin),
                textAlign = TextAlign.Center,
                style = ArtaTheme.typography.roboto20Bold
            )
        }
        // Padding is applied before verticalScroll, so the side and top margins stay fixed while
        // the content scrolls inside them.
        Column(
            modifier = Modifier
                .padding(top = ArtaTheme.dimens.bigMargin)
                .padding(horizontal = ArtaTheme.dimens.bigMargin)
                .verticalScroll(rememberScrollState())
        ) {
            settings.forEach { ui ->
                when (ui) {
                    is SettingsItemUi.Header.PromptParams -> {
                        // Unlike the later headers, this first one has bottom padding rather than
                        // top padding, because nothing sits above it to separate from.
                        TextUiCompose(
                            ui.titleResId.toTextUi(),
                            Modifier.padding(bottom = ArtaTheme.dimens.smallMargin),
                            style = ArtaTheme.typography.roboto15Bold
                        )
                    }

                    is SettingsItemUi.CfgScale -> {
                        // The slider works in floats, but the view model takes Ints. roundToInt
                        // rounds to the nearest whole number, so 7.4 becomes 7 and 7.5 becomes 8.
                        SliderWithLabel(
                            label = ui.title.toTextUi(),
                            descr = ui.desc.toTextUi(),
                            initValue = ui.value,
                            valueRange = ui.sliderFrom..ui.sliderTo,
                            onValueChange = { cfgScaleChange(it.roundToInt()) }
                        )
                    }

                    is SettingsItemUi.Steps -> {
                        // Same rounding as the CFG scale slider, reported through stepsChange
                        // instead.
                        SliderWithLabel(
                            label = ui.title.toTextUi(),
                            descr = ui.desc.toTextUi(),
                            initValue = ui.value,
                            valueRange = ui.sliderFrom..ui.sliderTo,
                            onValueChange = { stepsChange(it.roundToInt()) }
                        )
                    }

                    is SettingsItemUi.Header.Tutorials -> {
                        TextUiCompose(
                            ui.titleResId.toTextUi(),
                            Modifier.padding(top = ArtaTheme.dimens.smallMargin),
                            style = ArtaTheme.typography.roboto15Bold
                        )
                    }

                    is SettingsItemUi.Tutorial -> {
                        // No cache state is passed here, so tutorial rows never show a trailing
                        // size.
                        ButtonsBlock(ui.items, onItemClick)
                    }

                    is SettingsItemUi.Header.Info -> {
                        // Uses the larger top margin to set the info section further apart from
                        // the tutorials block above.
                        TextUiCompose(
                            ui.titleResId.toTextUi(),
                            Modifier.padding(top = ArtaTheme.dimens.mediumMargin),
                            style = ArtaTheme.typography.roboto15Bold
                        )
                    }

                    is SettingsItemUi.General -> {
                        // Only the General block receives the cache size, so a ClearCache row can
                        // show its size only when it sits in this block.
                        ButtonsBlock(ui.items, onItemClick, cashSizeState)
                    }

                    is SettingsItemUi.Header.FollowUs -> {
                        TextUiCompose(
                            ui.titleResId.toTextUi(),
                            Modifier.padding(top = ArtaTheme.dimens.smallMargin),
                            style = ArtaTheme.typography.roboto15Bold
                        )
                    }

                    is SettingsItemUi.FollowUs -> {
                        // Follow-us rows get no cache state, so they show only an icon and a
                        // title.
                        ButtonsBlock(ui.items, onItemClick)
                    }

                    is SettingsItemUi.Header.Debug -> {
                        TextUiCompose(
                            ui.titleResId.toTextUi(),
                            Modifier.padding(top = ArtaTheme.dimens.smallMargin),
                            style = ArtaTheme.typography.roboto15Bold
                        )
                    }

                    is SettingsItemUi.Debug -> {
                        // Debug rows are drawn the same way as the other button blocks, without
                        // cache state.
                        ButtonsBlock(ui.items, onItemClick)
                    }

                    else -> {}
                }
            }
        }
    }
}

/**
 * The unremembered mutableStateOf is acceptable here because the preview never changes it. With an
 * empty list, only the top bar renders.
 */
@SuppressLint("UnrememberedMutableState")
@Preview
@Composable
private fun SettingsPreview() {
    ArtaTheme {
        Settings(
            settings = emptyList(),
            cashSizeState = mutableStateOf<TextUi?>(null),
            cfgScaleChange = {},
            stepsChange = {},
            onItemClick = {},
            onBackButton = {},
        )
    }
}

/**
 * Connects the view model to the stateless Settings layout. Navigation for row clicks is left to
 * the caller.
 */
@Composable
fun SettingsScreen(
    viewModel: SettingsViewModel,
    onItemClick: (SettingsItemUi.Item) -> Unit,
) {
    // The by delegate unwraps the list, so Settings receives plain data and recomposes when a new
    // list is emitted. Collection pauses while the lifecycle is below STARTED.
    val settingItems by viewModel.settingItems.collectAsStateWithLifecycle()
    // The State wrapper is kept here rather than unwrapped, so its value is read later, inside
    // ButtonsBlock.
    val cacheSize = viewModel.cacheSize.collectAsStateWithLifecycle()
    // The sliders are bound through function references to the view model. Back is wrapped in a
    // lambda that calls onBackPressed with no arguments.
    Settings(
        settingItems,
        cacheSize,
        viewModel::onSliderCfgScaleChanged,
        viewModel::onSliderStepsChanged,
        onItemClick,
        { viewModel.onBackPressed() },
    )
}

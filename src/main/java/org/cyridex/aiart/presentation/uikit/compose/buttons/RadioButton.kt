/*
 * Radio-style selection groups and buttons for Compose, linked through a composition local rather
 * than through parameters. Each group keeps its own selection state, wraps every option in a
 * provider that supplies that option's select or toggle callback, and calls the caller's content
 * with the option and whether it is selected. The buttons read that callback when clicked, so a
 * button only changes selection when it is composed inside one of the groups; elsewhere the
 * default no-op callback runs. Selection is decided by equality on the option values, and the
 * groups do not report it back to the caller.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

import androidx.annotation.DrawableRes
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi
import org.cyridex.aiart.presentation.uikit.util.TextUi

// Selection callback provided by the enclosing group to each of its radio buttons.
private val LocalOnButtonSelected: ProvidableCompositionLocal<() -> Unit> =
    staticCompositionLocalOf { {} }

/**
 * Lays options out as rows of countColumns equal-width cells with single selection. countColumns
 * must be positive, since chunked rejects zero or negative sizes with an exception. Example: five
 * options with two columns give rows [0,1], [2,3], [4]; the last row gets one spacer, so option 4
 * takes half the width instead of all of it.
 */
@Composable
fun <T> GridRadioGroup(
    modifier: Modifier = Modifier,
    modifierGroupElements: @Composable (Int) -> Modifier = { Modifier },
    modifierElement: @Composable (Int) -> Modifier = { Modifier },
    options: List<T>,
    initOptionIndex: Int? = null,
    countColumns: Int = 2,
    content: @Composable BoxScope.(T, Boolean) -> Unit,
) {
    // Selection state survives recomposition but is rebuilt when initOptionIndex changes; a new
    // options list alone does not reset it. An index outside the list yields null from getOrNull,
    // so nothing starts selected.
    val (selectedOption, onOptionSelected) =
        remember(initOptionIndex) {
            mutableStateOf<T?>(
                if (initOptionIndex == null) null else options.getOrNull(initOptionIndex)
            )
        }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        options.chunked(countColumns).forEachIndexed { rowIndex, rowOptions ->
            Row(
                modifier = modifierGroupElements(rowIndex),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Here index counts within the row, so modifierElement sees 0 and 1 in every row
                // of a two-column grid; the overall position is rowIndex * countColumns + index,
                // for example 2 * 2 + 0 = 4 for the fifth option.
                rowOptions.forEachIndexed { index, item ->
                    val elementModifier = modifierElement(index)
                    // Each cell gets its own callback that captures this item, so a button
                    // composed anywhere inside content selects exactly this option.
                    CompositionLocalProvider(
                        LocalOnButtonSelected provides { onOptionSelected(item) }
                    ) {
                        // The weight is appended after the caller's modifier so that each cell
                        // takes an equal share of the row alongside the filler spacers.
                        Box(
                            modifier = elementModifier.weight(1f),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // Because the comparison uses equality, two equal options in the list
                            // both render as selected.
                            content(item, item == selectedOption)
                        }
                    }
                }
                // Fill the last, incomplete row so its cells keep the grid width.
                if (rowOptions.size < countColumns) {
                    repeat(countColumns - rowOptions.size) {
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

/**
 * Shared body of the rectangle and square buttons. It draws through NormalButton with the corner16
 * shape and places inside it a selectable area that calls the group callback; the parameter
 * NormalButton passes to content is ignored.
 */
@Composable
private fun RadioButton(
    modifier: Modifier,
    selected: Boolean,
    enabled: Boolean = true,
    content: @Composable BoxScope.() -> Unit,
) {
    // The callback is read inside the content lambda, where the group's provider is in scope. It
    // is remembered per callback, so the selectable receives the same lambda across recompositions
    // while the callback is unchanged.
    NormalButton(
        modifier = modifier,
        cornerShape = ArtaTheme.shapes.corner16,
        enabled = enabled,
        content = { _ ->
            val onButtonSelected = LocalOnButtonSelected.current
            val onClick = remember(onButtonSelected) {
                { onButtonSelected() }
            }

            Box(
                modifier = Modifier.selectable(
                    selected = selected,
                    enabled = enabled,
                    onClick = onClick,
                ),
                contentAlignment = Alignment.TopStart,
            ) {
                content()
            }
        }
    )
}

/**
 * Single-selection list stacked vertically. It behaves like the grid with one column but applies
 * no weights, and modifierElements receives the option's overall index.
 */
@Composable
fun <T> RadioGroup(
    modifier: Modifier = Modifier,
    modifierElements: @Composable (Int) -> Modifier = { Modifier },
    options: List<T>,
    initOptionIndex: Int? = null,
    content: @Composable BoxScope.(T, Boolean) -> Unit,
) {
    // Same state rules as the grid: the state resets when initOptionIndex changes and is null when
    // the index is out of range. A selection can only move to another option; clicking the
    // selected one sets the same value again rather than clearing it.
    val (selectedOption, onOptionSelected) =
        remember(initOptionIndex) {
            mutableStateOf<T?>(
                if (initOptionIndex == null) null else options.getOrNull(initOptionIndex)
            )
        }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        options.forEachIndexed { index, item ->
            CompositionLocalProvider(
                LocalOnButtonSelected provides { onOptionSelected(item) }
            ) {
                Box(
                    modifier = modifierElements(index),
                    contentAlignment = Alignment.TopStart,
                ) {
                    content(item, item == selectedOption)
                }
            }
        }
    }
}

/**
 * Lets any number of options be selected. Each click toggles the clicked option in a snapshot
 * list, and changes to that list recompose the group.
 */
@Composable
fun <T> RadioGroupMultiselect(
    modifier: Modifier = Modifier,
    modifierElements: @Composable (Int) -> Modifier = { Modifier },
    options: List<T>,
    initSelectedOptions: List<T> = emptyList(),
    content: @Composable BoxScope.(T, Boolean) -> Unit,
) {
    // Remembered without keys, so initSelectedOptions is read only on the first composition and
    // later values are ignored.
    val selectedOptions = remember<SnapshotStateList<T>> {
        mutableStateListOf<T>().apply {
            addAll(initSelectedOptions)
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        options.forEachIndexed { index, item ->
            CompositionLocalProvider(
                LocalOnButtonSelected provides {
                    // remove drops a single occurrence, so an option listed twice in
                    // initSelectedOptions still reads as selected after the first click and needs
                    // a second one.
                    if (selectedOptions.contains(item)) {
                        selectedOptions.remove(item)
                    } else {
                        selectedOptions.add(item)
                    }
                }
            ) {
                Box(
                    modifier = modifierElements(index),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Example: options A, B and C with A preselected. Clicking B makes the list
                    // [A, B]; clicking A then leaves [B], so only B renders as selected.
                    content(item, selectedOptions.contains(item))
                }
            }
        }
    }
}

/**
 * Row of a radio icon and a bold label, drawn inside the shared button.
 */
@Composable
fun RectangleRadioButton(
    modifier: Modifier,
    selected: Boolean,
    text: TextUi,
    enabled: Boolean = true,
) {
    RadioButton(
        modifier = modifier,
        enabled = enabled,
        selected = selected,
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(ArtaTheme.dimens.mediumMargin),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The icon follows selected && enabled, so a disabled button shows the tinted
                // unselected icon even when selected is true. Crossfade animates the swap between
                // the two images.
                Crossfade(
                    targetState = selected && enabled,
                    label = "crossfade_common_radio_btn_selected",
                ) { isSelected ->
                    if (isSelected) {
                        Image(
                            painter = painterResource(R.drawable.ic_common_radio_btn_selected),
                            contentDescription = null,
                        )
                    } else {
                        Image(
                            painter = painterResource(R.drawable.ic_common_radio_btn_unselected),
                            contentDescription = null,
                            colorFilter = if (!enabled) ColorFilter.tint(ArtaTheme.colors.tint30) else null,
                        )
                    }
                }
                // The label is centred vertically against the icon, and its colour switches to the
                // accentText30 variant when disabled.
                TextUiCompose(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = ArtaTheme.dimens.mediumMargin),
                    text = text,
                    color = if (enabled) ArtaTheme.colors.accentText else ArtaTheme.colors.accentText30,
                    style = ArtaTheme.typography.roboto17Bold,
                )
            }
        },
    )
}

/**
 * Shows the four combinations of selected and enabled. These buttons sit outside any group, so
 * clicking them changes nothing.
 */
@Preview(
    device = "spec:id=reference_phone,shape=Normal,width=411,height=891,unit=dp,dpi=420",
    widthDp = 91,
)
@Composable
fun RectangleRadioButtonsPreview() {
    ArtaTheme {
        Column(
            Modifier
                .background(ArtaTheme.colors.background)
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            RectangleRadioButton(Modifier.height(48.dp), true, "Not paid".toTextUi(), true)
            RectangleRadioButton(Modifier.height(48.dp), false, "Not paid".toTextUi(), true)
            RectangleRadioButton(Modifier.height(48.dp), true, "Not paid".toTextUi(), false)
            RectangleRadioButton(Modifier.height(48.dp), false, "Not paid".toTextUi(), false)
        }
    }
}

/**
 * Image-only square option whose selected state is shown by a border instead of an icon.
 */
@Composable
fun SquareRadioButton(
    modifier: Modifier,
    selected: Boolean,
    @DrawableRes imageId: Int,
    enabled: Boolean = true,
) {
    // aspectRatio comes after the caller's modifier, so when only one side is fixed the other is
    // derived from it. The border uses corner16 to match the shape RadioButton passes to
    // NormalButton, and it appears only when the button is both selected and enabled.
    RadioButton(
        modifier = modifier
            .aspectRatio(1f)
            .let {
                if (selected && enabled) {
                    it.border(1.dp, ArtaTheme.colors.tint, ArtaTheme.shapes.corner16)
                } else {
                    it
                }
            },
        enabled = enabled,
        selected = selected,
        content = {
            Box(Modifier.fillMaxSize()) {
                // DstIn keeps the image's own pixels and multiplies their alpha by the tint's
                // alpha, so a disabled image is drawn at 30% opacity without the background colour
                // showing through.
                val filter = if (!enabled) {
                    ColorFilter.tint(
                        color = ArtaTheme.colors.background.copy(alpha = 0.3f),
                        blendMode = BlendMode.DstIn,
                    )
                } else {
                    null
                }

                Image(
                    modifier = Modifier.align(Alignment.Center),
                    painter = painterResource(imageId),
                    contentDescription = null,
                    colorFilter = filter
                )
            }
        },
    )
}

/**
 * Same four combinations for the square button, using ic_empty as the image.
 */
@Preview(
    device = "spec:id=reference_phone,shape=Normal,width=411,height=891,unit=dp,dpi=420",
    widthDp = 91,
)
@Composable
fun SquareRadioButtonsPreview() {
    ArtaTheme {
        Column(
            Modifier
                .background(ArtaTheme.colors.background)
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            SquareRadioButton(Modifier.size(78.dp), true, R.drawable.ic_empty, true)
            SquareRadioButton(Modifier.size(78.dp), false, R.drawable.ic_empty, true)
            SquareRadioButton(Modifier.size(78.dp), true, R.drawable.ic_empty, false)
            SquareRadioButton(Modifier.size(78.dp), false, R.drawable.ic_empty, false)
        }
    }
}

/**
 * Lighter variant that does not use NormalButton: the whole row is the selectable area, and it
 * still takes its callback from the enclosing group.
 */
@Composable
fun SimpleRadioButton(
    modifier: Modifier,
    selected: Boolean,
    text: TextUi,
    afterSelectableModifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val onButtonSelected = LocalOnButtonSelected.current
    val onClick = remember(onButtonSelected) {
        { onButtonSelected() }
    }

    // Order matters here. Padding comes after selectable, so the vertical padding is part of the
    // click area. afterSelectableModifier is applied last, so it affects only the inner content
    // and not the click target.
    Box(
        modifier = modifier
            .selectable(
                selected = selected,
                enabled = enabled,
                onClick = onClick,
            )
            .padding(vertical = ArtaTheme.dimens.smallMargin)
            .then(afterSelectableModifier),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Same icon rule as the rectangle button. Unlike that button, the label keeps its
            // normal colour when disabled; only the icon shows the state.
            Crossfade(
                targetState = selected && enabled,
                label = "crossfade_common_radio_btn_selected",
            ) { isSelected ->
                if (isSelected) {
                    Image(
                        painter = painterResource(R.drawable.ic_common_radio_btn_selected),
                        contentDescription = null,
                    )
                } else {
                    Image(
                        painter = painterResource(R.drawable.ic_common_radio_btn_unselected),
                        contentDescription = null,
                        colorFilter = if (!enabled) {
                            ColorFilter.tint(ArtaTheme.colors.tint30)
                        } else {
                            null
                        },
                    )
                }
            }
            TextUiCompose(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = ArtaTheme.dimens.smallMargin),
                text = text,
                style = ArtaTheme.typography.roboto15Regular,
            )
        }
    }
}

/**
 * Previews each pairing of selected and enabled with default modifiers. These buttons are also
 * outside a group, so clicks have no effect.
 */
@Preview(
    device = "spec:id=reference_phone,shape=Normal,width=411,height=891,unit=dp,dpi=420",
    widthDp = 91,
)
@Composable
fun SimpleRadioButtonsPreview() {
    ArtaTheme {
        Column(
            Modifier
                .background(ArtaTheme.colors.background)
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            SimpleRadioButton(Modifier, true, "Not paid".toTextUi())
            SimpleRadioButton(Modifier, false, "Not paid".toTextUi())
            SimpleRadioButton(Modifier, true, "Not paid".toTextUi(), enabled = false)
            SimpleRadioButton(Modifier, false, "Not paid".toTextUi(), enabled = false)
        }
    }
}

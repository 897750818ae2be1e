/*
 * Builds themed Compose sliders with a name, a live value readout and an optional description.
 * SliderSimple wraps the Material3 Slider. It writes each move, passed through roundToDigits(2),
 * into a MutableFloatState owned by the caller, then forwards that stored value. SliderWithLabel
 * makes that state from initValue and lays out name, slider and readout in one row. The preview
 * drives both sliders from one shared state.
 */
package org.cyridex.aiart.presentation.uikit.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.foundation.interaction.MutableInteractionSource
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.roundToDigits
import org.cyridex.aiart.presentation.uikit.util.toTextUi
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.ExperimentalMaterial3Api

@Composable
private fun Descr(
    modifier: Modifier = Modifier,
    text: TextUi,
) = TextUiCompose(
    text = text,
    modifier = modifier,
    color = ArtaTheme.colors.text30,
    textAlign = TextAlign.Start,
    style = ArtaTheme.typography.roboto12Regular,
)

/**
 * Keeps the value readout at least 36dp wide and right-aligned, so its text sits against the row's
 * end.
 */
@Composable
private fun Label(
    modifier: Modifier = Modifier,
    text: String,
) = TextUiCompose(
    text = text.toTextUi(),
    modifier = modifier.widthIn(min = 36.dp),
    textAlign = TextAlign.End,
    style = ArtaTheme.typography.roboto15Bold,
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SliderSimple(
    modifier: Modifier = Modifier,
    sliderValue: MutableFloatState,
    valueRange: ClosedFloatingPointRange<Float>,
    onValueChange: (Float) -> Unit = {},
    onValueChangeFinished: () -> Unit = {},
) {
    // One interaction source is shared by the Slider and its custom Thumb, so the thumb reacts to
    // presses and drags on this slider.
    val interactionSource = remember { MutableInteractionSource() }
    val colors = SliderDefaults.colors(
        thumbColor = Color.White,
        activeTrackColor = ArtaTheme.colors.tint,
        inactiveTrackColor = ArtaTheme.colors.text30,
    )
    // Keyed on both arguments so the lambda is rebuilt when the state or the callback changes;
    // otherwise it would keep writing to an old state or calling an old callback.
    val onValueChangeLocal: (Float) -> Unit = remember(
        sliderValue,
        onValueChange,
    ) {
        { newValue ->
            sliderValue.floatValue = newValue.roundToDigits(2)
            // Forwards the stored, rounded value rather than the raw newValue, so the caller sees
            // exactly what the slider shows.
            onValueChange(sliderValue.floatValue)
        }
    }

    // steps = 0 makes the Material3 slider continuous, with no tick positions.
    Slider(
        modifier = modifier,
        colors = colors,
        steps = 0,
        valueRange = valueRange,
        value = sliderValue.floatValue,
        interactionSource = interactionSource,
        onValueChange = onValueChangeLocal,
        onValueChangeFinished = onValueChangeFinished,
        thumb = {
            SliderDefaults.Thumb(
                interactionSource = interactionSource,
                colors = colors,
                thumbSize = DpSize(28.dp, 28.dp),
                enabled = true,
            )
        },
    )
}

@Composable
fun SliderWithLabel(
    modifier: Modifier = Modifier,
    label: TextUi,
    descr: TextUi = TextUi.NoText,
    initValue: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    onValueChange: (Float) -> Unit = {},
) {
    // Keyed on initValue: a new initValue from the caller replaces the state and drops any dragged
    // value, while an unchanged one keeps it across recompositions.
    val sliderValue = remember(initValue) { mutableFloatStateOf(initValue) }

    // region Composable
    Column(modifier = modifier) {
        // region Slider Row
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TextUiCompose(
                text = label,
                modifier = Modifier.widthIn(min = 120.dp),
                style = ArtaTheme.typography.roboto15Regular,
            )

            // No onValueChangeFinished is passed here, so the default no-op is used.
            SliderSimple(
                modifier = Modifier.weight(1f),
                valueRange = valueRange,
                onValueChange = onValueChange,
                sliderValue = sliderValue,
            )

            // Reading floatValue here recomposes the readout on every change; Float.toString shows
            // 20f as "20.0".
            Label(
                text = sliderValue.floatValue.toString(),
            )
        }
        // endregion

        if (descr != TextUi.NoText)
            // Shown only when descr is not equal to TextUi.NoText.
            Descr(text = descr)
    }
    // endregion
}

@Composable
@Preview
private fun SliderWithLabelPreview() {
    val range = 20f..70f
    // Shared state for the preview, so the button and both sliders all read and write the same
    // value.
    val dataState = remember { mutableFloatStateOf(20f) }

    ArtaTheme {
        Column {

            val buttonClick: () -> Unit = remember(range) {
                {
                    val newValue = dataState.floatValue + 5
                    // Wraps back to the start. From 65, the new value is 70, which is inside the
                    // inclusive range 20..70, so 70 is kept. From 70, the new value is 75, which
                    // is outside, so the value resets to 20.
                    dataState.floatValue = if (newValue in range) newValue else range.start
                }
            }
            TextUiCompose(
                text = "+5".toTextUi(),
                modifier = Modifier
                    .size(54.dp)
                    .background(Color.White)
                    .clickable(onClick = buttonClick),
                textAlign = TextAlign.Center,
            )

            // initValue comes from dataState, so each change from the button or either slider
            // gives a new initValue and rebuilds this slider's remembered state from it.
            SliderWithLabel(
                label = R.string.app_name.toTextUi(),
                descr = R.string.app_name.toTextUi(),
                initValue = dataState.floatValue,
                valueRange = range,
                onValueChange = { dataState.floatValue = it },
            )

            // Uses dataState directly as its state, so dragging it moves the shared value without
            // copying it.
            SliderSimple(
                modifier = Modifier,
                valueRange = range,
                onValueChange = { dataState.floatValue = it },
                sliderValue = dataState,
            )

        }
    }
}

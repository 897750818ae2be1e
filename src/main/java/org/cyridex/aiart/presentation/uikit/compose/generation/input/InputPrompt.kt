/*
 * Draws a rounded, bordered prompt field that shows the user's text, an optional tags line or
 * placeholder hints, and reports taps. InputPrompt asks calculateTagsLinesMax how many lines the
 * user text needs at the current screen width. It then picks a MaxLines value and uses it to split
 * at most two lines between UserText and TagsText. InputRandomPrompt is a simpler variant: a
 * tappable text column next to a dice image that spins when rotatedState changes. The preview
 * functions feed both with empty, short and very long strings.
 */
package org.cyridex.aiart.presentation.uikit.compose.generation.input

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.compose.TextCompose
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Draws a placeholder in the theme text colour, cut to one line; InputPrompt stacks up to two of
 * these.
 */
@Composable
private fun Hint(
    ui: TextUi,
) {
    TextUiCompose(
        text = ui,
        color = ArtaTheme.colors.text,
        maxLines = 1,
        style = ArtaTheme.typography.roboto17Bold,
    )
}

/**
 * Same as Hint, but the caller sets the line limit, so a long placeholder can wrap.
 */
@Composable
private fun HintMultiLines(
    ui: TextUi,
    maxLines: Int,
) {
    TextUiCompose(
        text = ui,
        color = ArtaTheme.colors.text,
        style = ArtaTheme.typography.roboto17Bold,
        maxLines = maxLines
    )
}

/**
 * Draws the user's own text in white, ending with an ellipsis once maxLines is reached.
 */
@Composable
private fun UserText(
    value: String,
    maxLines: Int,
) {
    TextCompose(
        value,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = ArtaTheme.typography.roboto17Bold.copy(color = Color.White),
    )
}

/**
 * Styled the same as UserText; kept apart so the tags line can be changed on its own.
 */
@Composable
private fun TagsText(
    value: String,
    maxLines: Int,
) {
    TextCompose(
        value,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = ArtaTheme.typography.roboto17Bold.copy(color = Color.White),
    )
}

@Composable
fun InputPrompt(
    modifier: Modifier = Modifier,
    value: String,
    valueTags: String = "",
    hint1: TextUi = TextUi.NoText,
    hint2: TextUi = TextUi.NoText,
    singleLine: Boolean = false,
    borderColor: Color = ArtaTheme.colors.tint,
    onClicked: (String) -> Unit = {},
) {
    // Starts true, and the invisible click layer below is drawn only while it stays true.
    val showClick: MutableState<Boolean> = remember { mutableStateOf(true) }
    val linesState: MutableState<MaxLines> = remember { mutableStateOf(MaxLines.UNDEFINED) }
    // Measures only the user text, not the tags, so the layout choice below depends on value
    // alone.
    val tagsLinesMax = calculateTagsLinesMax(value, ArtaTheme.typography.roboto17Bold)
    // Written on every recomposition, so the remembered UNDEFINED start value is replaced before
    // the when block reads it.
    linesState.value = tagsLinesMax

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = ArtaTheme.colors.background,
                shape = ArtaTheme.shapes.corner16,
            )
            .border(
                width = 1.dp,
                color = borderColor,
                shape = ArtaTheme.shapes.corner16,
            ),
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = ArtaTheme.dimens.mediumMargin),
        ) {
            // Hints show only when there is neither user text nor tags; a NoText hint is skipped,
            // so zero, one or two hint lines appear.
            if (value.isEmpty() && valueTags.isEmpty()) {
                if (hint1 != TextUi.NoText) Hint(hint1)
                if (hint2 != TextUi.NoText) Hint(hint2)
            }

            // With tags present, the branches below never draw more than two text lines in total.
            if (valueTags.isNotEmpty()) {
                // UNDEFINED means the user text wraps, so the tags are dropped and the text gets
                // two lines. ONE shares the space, one line each, unless singleLine is set, in
                // which case the user text wins over the tags. TWO means there is no user text, so
                // the tags get both lines, or only one when singleLine is set.
                when (linesState.value) {
                    MaxLines.UNDEFINED -> {
                        if (value.isNotEmpty()) {
                            UserText(value = value, maxLines = 2)
                        }
                    }
                    MaxLines.ONE -> {
                        if (singleLine) {
                            if (value.isNotEmpty()) {
                                UserText(value = value, maxLines = 1)
                            } else {
                                TagsText(value = valueTags, maxLines = 1)
                            }
                        } else {
                            // ONE implies value is non-empty, so both lines here have content.
                            UserText(value = value, maxLines = 1)
                            TagsText(value = valueTags, maxLines = 1)
                        }
                    }
                    MaxLines.TWO -> {
                        TagsText(value = valueTags, maxLines = if (singleLine) 1 else 2)
                    }
                    else -> {}
                }
            } else {
                // Without tags, the user text may use both lines, and an empty value draws
                // nothing.
                if (value.isNotEmpty()) {
                    UserText(value = value, maxLines = 2)
                }
            }
        }

        // Invisible layer over the whole prompt that handles the click
        if (showClick.value) {
            // matchParentSize covers the whole prompt, border included, and alpha(0f) hides it
            // without stopping it from taking taps.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .alpha(0f)
                    .clickable {
                        // Passes the value from this composition back to the caller.
                        onClicked(value)
                    },
            )
        }
    }
}

@Suppress("FunctionName")
@Composable
fun InputRandomPrompt(
    modifier: Modifier = Modifier,
    value: String,
    valueTags: String = "",
    hint1: TextUi = TextUi.NoText,
    rotatedState: Boolean = false,
    borderColor: Color = ArtaTheme.colors.tint,
    onInputPromptClicked: () -> Unit = { },
    onBtnSurpriseMeClicked: () -> Unit = { },
) {
    // Animates between 0 and 360 degrees in 200 ms. Setting rotatedState to true gives one full
    // clockwise turn, and setting it back to false turns the dice the other way.
    val rotation: Float by animateFloatAsState(
        targetValue = if (rotatedState) 360f else 0f,
        animationSpec = tween(durationMillis = 200),
        label = "",
    )

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = ArtaTheme.colors.background,
                shape = ArtaTheme.shapes.corner16,
            )
            .border(
                width = 1.dp,
                color = borderColor,
                shape = ArtaTheme.shapes.corner16,
            ),
    ) {

        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the text column take all the width the dice image leaves, and the
            // whole column is the tap target for onInputPromptClicked.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable(onClick = onInputPromptClicked),
                verticalArrangement = Arrangement.Center,
            ) {
                // valueTags only decides whether the hint shows; the tags text itself is never
                // drawn in this composable.
                if (value.isEmpty() && valueTags.isEmpty()) {
                    if (hint1 != TextUi.NoText){
                        HintMultiLines(ui = hint1, maxLines = 2)
                    }
                } else{
                    // Reached when value is empty but valueTags is not, in which case an empty
                    // text is drawn.
                    UserText(value = value, maxLines = 2)
                }
            }
            // rotate comes before clickable and padding, so the 8 dp padding is part of both the
            // spinning area and the touch target.
            Image(
                painter = painterResource(id = R.drawable.ic_random_fantasy_dice),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .rotate(rotation)
                    .clickable(onClick = onBtnSurpriseMeClicked)
                    .padding(8.dp)
            )
        }
    }
}

@Preview
@Composable
fun InputRandomPromptPreview() {
    Column {
        // Shows the filled state; rotatedState is true, so the dice turns once when the preview
        // first composes.
        InputRandomPrompt(
            value = "Test random text",
            hint1 = "Describe your dream logo: style, central element, color palette, etc.".toTextUi(),
            rotatedState = true,
        )
        // Empty value with no tags, so the two-line hint is shown instead.
        InputRandomPrompt(
            value = "",
            hint1 = "Describe your dream logo: style, central element, color palette, etc.".toTextUi(),
            rotatedState = true,
        )
    }
}

@Composable
@Preview
private fun InputPromptEmptyTextWithHint1Preview() {
    Column {
        // Each prompt is forced to a 72 dp square, which tests how the hints and text fit in a
        // small box.
        InputPrompt(
            modifier = Modifier.size(72.dp),
            value = "",
            hint1 = "Enter hint1 \uD83E\uDD11".toTextUi(),
            borderColor = ArtaTheme.colors.error,
        )
        InputPrompt(
            modifier = Modifier.size(72.dp),
            value = "",
            hint1 = "Enter hint1 \uD83E\uDD11".toTextUi(),
            hint2 = "Enter hint1 \uD83E\uDD11".toTextUi(),
            borderColor = ArtaTheme.colors.error,
        )
        // A non-empty value hides both hints even though they are set.
        InputPrompt(
            modifier = Modifier.size(72.dp),
            value = "TEXT \uD83E\uDD11",
            hint1 = "Enter hint1 \uD83E\uDD11".toTextUi(),
            hint2 = "Enter hint1 \uD83E\uDD11".toTextUi(),
            borderColor = ArtaTheme.colors.error,
        )
    }
}

@Composable
@Preview
private fun InputPromptEmptyTextWithHint2Preview() {
    Column {
        InputPrompt(
            modifier = Modifier.size(52.dp),
            value = "",
            hint1 = "Enter hint1 \uD83E\uDD11".toTextUi(),
            singleLine = true,
            borderColor = ArtaTheme.colors.error,
        )
        // A short value with singleLine but no tags goes through the no-tags branch, so it may
        // still use two lines.
        InputPrompt(
            modifier = Modifier.size(52.dp),
            value = "label",
            hint1 = "Enter hint1 \uD83E\uDD11".toTextUi(),
            singleLine = true,
            borderColor = ArtaTheme.colors.error,
        )
        // Empty value gives MaxLines.TWO, and singleLine then cuts the tags to one line.
        InputPrompt(
            modifier = Modifier.size(52.dp),
            value = "",
            valueTags = "Tags Tats",
            hint1 = "Enter hint1 \uD83E\uDD11".toTextUi(),
            singleLine = true,
            borderColor = ArtaTheme.colors.error,
        )
    }
}

@Composable
@Preview
private fun InputPromptLongTextPreview() {
    val textBuilling = StringBuilder("Text y ")
    val textTags = StringBuilder("tag TaG ")

    // Each pass appends the builder to itself, doubling it. After 10 passes "Text y " grows from 7
    // to 7168 characters, so the text wraps, gives UNDEFINED, and the tags are hidden.
    repeat(10) {
        textBuilling.append(textBuilling)
        textTags.append(textTags)
    }

    InputPrompt(
        modifier = Modifier.size(72.dp),
        value = textBuilling.toString(),
        valueTags = textTags.toString(),
    )
}

@Composable
@Preview
private fun InputPromptShortTextPreview() {
    val textBuilling = StringBuilder("Text y ")
    val textTags = StringBuilder("tag TaG ")

    // Two doublings give 28 characters of text and 32 of tags. Depending on screen width, the text
    // may fit on one line, in which case both the text and the tags lines show.
    repeat(2) {
        textBuilling.append(textBuilling)
        textTags.append(textTags)
    }

    InputPrompt(
        modifier = Modifier.size(72.dp),
        value = textBuilling.toString(),
        valueTags = textTags.toString(),
    )
}

// Measures the text in the width left after the margins and picks the line layout
@Composable
private fun calculateTagsLinesMax(value: String, style: TextStyle): MaxLines {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current

    // The measurement uses the full device screen width, not the width the prompt is actually
    // given.
    val screenWidth = with(density) { configuration.screenWidthDp.dp.toPx() }
    val marginPadding = with(density) { ArtaTheme.dimens.bigMargin.toPx() }
    val marginsTotal = with(density) { ArtaTheme.dimens.mediumMargin.toPx() }

    // For example, with a 360 dp screen, a mediumMargin of 16 dp and a bigMargin of 24 dp, the
    // text gets 360 − 32 − 48 = 280 dp, converted to pixels.
    val availableTextWidth = screenWidth - (marginsTotal * 2 + marginPadding * 2)

    val textMeasurer = rememberTextMeasurer()
    // The measurement is redone only when value changes, so a later change in style or screen
    // width keeps the old result until the text changes.
    val textLayoutResult = remember(value) {
        textMeasurer.measure(
            text = value,
            style = style,
            constraints = Constraints(maxWidth = availableTextWidth.toInt()),
        )
    }

    return when {
        // An empty string still lays out as one line, so the value check is what separates "no
        // text", which gives TWO, from "fits on one line", which gives ONE. Anything that wraps
        // gives UNDEFINED.
        textLayoutResult.lineCount <= 1 -> if (value.isEmpty()) MaxLines.TWO else MaxLines.ONE
        else -> MaxLines.UNDEFINED
    }
}

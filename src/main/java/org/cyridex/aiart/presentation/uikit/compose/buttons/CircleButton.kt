/*
 * Two composable button overloads. Each clips a Box to a corner shape and fills it with one of two
 * colours, chosen by the enabled flag, and passes that flag into the content lambda. The first
 * sends taps through a debounced click modifier. The second collects press interactions from its
 * own interaction source and reports presses and releases separately.
 */
@file:Suppress("DEPRECATION_ERROR")

package org.cyridex.aiart.presentation.uikit.compose.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.compose.clickableDebounce
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

/**
 * Enabled only picks the fill colour and is passed to content. Whether taps reach onClick depends
 * only on clickable, which goes to clickableDebounce with debounceInterval (300 ms by default) as
 * its debounceTime.
 */
@Composable
fun CycleButton(
    modifier: Modifier = Modifier,
    cornerShape: CornerBasedShape = ArtaTheme.shapes.cornerFull,
    color: Color = ArtaTheme.colors.background,
    disableColor: Color = ArtaTheme.colors.background,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
    debounceInterval: Long = 300L,
    clickable: Boolean = true,
    content: @Composable BoxScope.(enabled: Boolean) -> Unit,
) {
    Box(
        modifier = modifier
            .clip(cornerShape)
            .drawBehind {
                // The rectangle covers the whole bounds. The clip applied before it trims the
                // rectangle to cornerShape.
                if (enabled) {
                    drawRect(color)
                } else {
                    drawRect(disableColor)
                }
            }
            .clickableDebounce(
                enabled = clickable,
                debounceTime = debounceInterval,
                onClick = onClick,
            ),
        content = { content(enabled) },
    )
}

/**
 * Here enabled again affects only the colour. The clickable below is always active, so onPress and
 * onRelease fire whatever enabled is.
 */
@Composable
fun CycleButton(
    modifier: Modifier = Modifier,
    cornerShape: CornerBasedShape = ArtaTheme.shapes.cornerFull,
    color: Color = ArtaTheme.colors.background,
    disableColor: Color = ArtaTheme.colors.background,
    enabled: Boolean = true,
    onPress: () -> Unit = {},
    onRelease: () -> Unit = {},
    content: @Composable BoxScope.(enabled: Boolean) -> Unit,
) {
    // Remembered so the same source survives recomposition, which keeps the keyed effect below
    // from restarting.
    val interactionSource = remember { MutableInteractionSource() }

    // The effect restarts only when the source changes, so it keeps the onPress and onRelease
    // captured at first composition.
    LaunchedEffect(interactionSource) {
        // Every interaction that is not a press, such as a cancelled press, is reported as a
        // release. So onRelease can also run without a preceding press.
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> onPress()
                is PressInteraction.Release -> onRelease()
                else -> onRelease()
            }
        }
    }

    // The empty onClick exists so clickable emits press interactions into the source and draws the
    // ripple.
    Box(
        modifier = modifier
            .clip(cornerShape)
            .drawBehind {
                if (enabled) {
                    drawRect(color)
                } else {
                    drawRect(disableColor)
                }
            }
            .clickable(
                interactionSource = interactionSource,
                indication = rememberRipple(),
                onClick = { },
            ),
        content = { content(enabled) },
    )
}

@Preview(
    device = "spec:parent=pixel_5",
)
@Composable
private fun CycleButtonPreview() {
    ArtaTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Gray),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This Row has no children, so the preview shows only the gray background.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
            }

        }
    }
}

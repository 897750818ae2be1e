/*
 * Defines ten composable lambdas in pairs: each odd-numbered one renders AutoSizeText filling its
 * available space with the button typography, and the next wraps that same lambda in a Surface
 * colored from MaterialTheme.colors. Each sample changes one or two settings: alignment, a size
 * floor with ellipsis, a one-line cap, a single glyph with scaleFactor 1.0f, or a trimmed
 * line-height style. All of them read MaterialTheme, so they only work when invoked inside a
 * composition.
 */
package org.cyridex.aiart.presentation.uikit.compose.text

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

// Sample AutoSizeText contents; each one is followed by a wrapper that shows it with a color taken from the color scheme.
object `ComposableSingletons$AutoSizeTextKt` {

    /**
     * Baseline sample that sets only alignment (CenterEnd), leaving other AutoSizeText parameters
     * at their defaults.
     */
    internal val lambda_1: @Composable () -> Unit = {
        AutoSizeText(
            text = "This is a bunch of text that will be auto sized",
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.CenterEnd,
            style = MaterialTheme.typography.button,
        )
    }

    /**
     * Passes lambda_1 itself as the Surface content, so any change to lambda_1 also changes this
     * wrapper.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Surface(color = MaterialTheme.colors.primary, content = lambda_1)
    }

    /**
     * Same text as lambda_1, but minTextSize = 14.sp sets a floor on how far the size may
     * shrink, and overflow = Ellipsis decides what happens to text that still does not fit at that floor.
     */
    internal val lambda_3: @Composable () -> Unit = {
        AutoSizeText(
            text = "This is a bunch of text that will be auto sized",
            modifier = Modifier.fillMaxSize(),
            minTextSize = 14.sp,
            alignment = Alignment.CenterEnd,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.button,
        )
    }

    internal val lambda_4: @Composable () -> Unit = {
        Surface(color = MaterialTheme.colors.secondaryVariant, content = lambda_3)
    }

    /**
     * maxLines = 1 keeps the long sentence on a single line, unlike lambda_1, which sets no line
     * limit.
     */
    internal val lambda_5: @Composable () -> Unit = {
        AutoSizeText(
            text = "This is a bunch of text that will be auto sized",
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.BottomStart,
            maxLines = 1,
            style = MaterialTheme.typography.button,
        )
    }

    internal val lambda_6: @Composable () -> Unit = {
        Surface(color = MaterialTheme.colors.onPrimary, content = lambda_5)
    }

    /**
     * A one-letter text with scaleFactor given explicitly as 1.0f.
     */
    internal val lambda_7: @Composable () -> Unit = {
        AutoSizeText(
            text = "m",
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.BottomStart,
            style = MaterialTheme.typography.button,
            scaleFactor = 1.0f,
        )
    }

    internal val lambda_8: @Composable () -> Unit = {
        Surface(color = MaterialTheme.colors.surface, content = lambda_7)
    }

    /**
     * "y" has a descender, and LineHeightStyle with Alignment.Top and Trim.Both removes the extra
     * line-height space above the first line and below the last one.
     */
    internal val lambda_9: @Composable () -> Unit = {
        AutoSizeText(
            text = "y",
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.BottomStart,
            style = MaterialTheme.typography.button.copy(lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Top, LineHeightStyle.Trim.Both)),
        )
    }

    /**
     * Shares the surface color with lambda_8.
     */
    internal val lambda_10: @Composable () -> Unit = {
        Surface(color = MaterialTheme.colors.surface, content = lambda_9)
    }
}

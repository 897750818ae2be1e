/*
 * Holds composable lambdas that lay out sample AccentButton and NormalButton setups with fixed
 * text, theme dimensions and empty click handlers. Each plain () -> Unit lambda draws a whole
 * layout. Each BoxScope.(Boolean) lambda is button content, and lambda_7, lambda_9, lambda_11 and
 * lambda_13 each pass one of them to NormalButton. That content picks its tint or text color from
 * the Boolean it receives. No state is shared, since every value comes from ArtaTheme, resources
 * or literals, but all of them must run inside a composition because they read ArtaTheme and
 * LocalDensity.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons.accent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.NormalButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.defaultNormalButtonOuterShadowInfo
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toImageUiPreview
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Every member is a stored val, so each lambda is built once when the object is first initialized
 * and the same instance is reused on every call.
 */
internal object `ComposableSingletons$AccentButtonKt` {
    /**
     * fillMaxWidth comes before padding, so the Box spans the full width and bigMargin shrinks
     * only the inner area in which the button is centered.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .padding(ArtaTheme.dimens.bigMargin),
        ) {
            // Takes its label through mainText, while the other AccentButton calls here use text.
            AccentButton(
                mainText = "123".toTextUi(),
                modifier = Modifier
                    .height(ArtaTheme.dimens.defaultAccentButtonHeight)
                    .align(Alignment.Center),
                enabled = true,
                onClick = {},
            )
        }
    }

    /**
     * Padding comes before background, so the background color fills only the area inside the
     * horizontal bigMargin and leaves the margins unpainted.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .padding(horizontal = ArtaTheme.dimens.bigMargin)
                .background(ArtaTheme.colors.background),
        ) {
            // Both buttons use weight(1f) and so split the width left after the spacer equally;
            // for example, a 300dp row with a 12dp spacer gives each button 144dp.
            AccentButton(
                text = R.string.btn_next.toTextUi(),
                modifier = Modifier
                    .height(ArtaTheme.dimens.defaultAccentDialogButtonHeight)
                    .weight(1f),
                icon = R.drawable.ic_prem_btn_generate.toImageUiPreview(),
                textStyle = ArtaTheme.typography.roboto15Bold,
                enabled = false,
                onClick = {},
            )
            Spacer(
                modifier = Modifier.width(ArtaTheme.dimens.mediumMargin),
            )
            // Same setup as the first button but with enabled = true, so the two can be compared
            // side by side.
            AccentButton(
                text = R.string.btn_create.toTextUi(),
                modifier = Modifier
                    .height(ArtaTheme.dimens.defaultAccentDialogButtonHeight)
                    .weight(1f),
                icon = R.drawable.ic_video_32.toImageUiPreview(),
                textStyle = ArtaTheme.typography.roboto15Bold,
                enabled = true,
                onClick = {},
            )
        }
    }

    /**
     * Combines mainText with an icon at the dialog-button height rather than the default accent
     * height.
     */
    internal val lambda_3: @Composable () -> Unit = {
        AccentButton(
            mainText = "123".toTextUi(),
            modifier = Modifier.height(ArtaTheme.dimens.defaultAccentDialogButtonHeight),
            icon = R.drawable.ic_prem_btn_generate.toImageUiPreview(),
            enabled = true,
            onClick = {},
        )
    }

    /**
     * The shadow is built from density-independent values converted to pixels at composition time,
     * so at density 2.0 the 4dp vertical offset becomes 8px and the 3dp blur radius becomes 6px.
     */
    internal val lambda_4: @Composable () -> Unit = {
        AccentButton(
            text = "123".toTextUi(),
            modifier = Modifier.height(ArtaTheme.dimens.defaultAccentButtonHeight),
            shadow = Shadow(
                Color.Black.copy(alpha = 0.25f),
                Offset(0.0f, with(LocalDensity.current) { 4.dp.toPx() }),
                with(LocalDensity.current) { 3.dp.toPx() },
            ),
            enabled = true,
            onClick = {},
        )
    }

    /**
     * wrapContentSize lets the Column shrink to its widest child, and CenterHorizontally then
     * centers any narrower button within that width.
     */
    internal val lambda_5: @Composable () -> Unit = {
        Column(
            modifier = Modifier.wrapContentSize(),
        ) {
            // Shows the text-plus-subtitle form with a long subtitle string.
            AccentButton(
                text = "123".toTextUi(),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                subtitle = "dsfs dfs  sdkf lfd gsk l fds;gk f s;glk  dls;af ;lsda k".toTextUi(),
                enabled = true,
                onClick = {},
            )
            // Inside a Column only the 45dp height separates the buttons, because the 45dp width
            // matters only if both buttons are narrower than that.
            Spacer(
                modifier = Modifier.size(45.dp),
            )
            // Identical to the button above except enabled = false.
            AccentButton(
                text = "123".toTextUi(),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                subtitle = "dsfs dfs  sdkf lfd gsk l fds;gk f s;glk  dls;af ;lsda k".toTextUi(),
                enabled = false,
                onClick = {},
            )
        }
    }

    // Share icon tinted with the accent text color, faded when the button is disabled
    internal val lambda_6: @Composable BoxScope.(Boolean) -> Unit = { enabled ->
        Image(
            painter = painterResource(R.drawable.ic_share),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            colorFilter = if (!enabled) {
                // copy(alpha = 0.3f) replaces the alpha and keeps the color's RGB, so the disabled
                // tint is the same hue at 30% opacity.
                ColorFilter.tint(ArtaTheme.colors.accentText.copy(alpha = 0.3f))
            } else {
                ColorFilter.tint(ArtaTheme.colors.accentText)
            },
        )
    }

    /**
     * The size modifier makes the button a square with sides of defaultCycleAccentButtonHeight.
     * The spread operator passes the accentButtonBorder array as the vararg color stops of the
     * border gradient.
     */
    internal val lambda_7: @Composable () -> Unit = {
        NormalButton(
            modifier = Modifier.size(ArtaTheme.dimens.defaultCycleAccentButtonHeight),
            background = Brush.horizontalGradient(ArtaTheme.gradients.accentButton),
            border = Brush.horizontalGradient(*ArtaTheme.gradients.accentButtonBorder),
            shape = ArtaTheme.shapes.cornerFull,
            shadow = defaultNormalButtonOuterShadowInfo().copy(
                color = Color.Black.copy(alpha = 0.5f),
            ),
            enabled = true,
            onClick = {},
            content = lambda_6,
        )
    }

    // Share icon tinted with the accent text color, faded when the button is disabled
    internal val lambda_8: @Composable BoxScope.(Boolean) -> Unit = { enabled ->
        Image(
            painter = painterResource(R.drawable.ic_share),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            colorFilter = if (!enabled) {
                // This body is the same as lambda_6, so a change to the disabled tint must be made
                // in both to keep lambda_7 and lambda_9 matching.
                ColorFilter.tint(ArtaTheme.colors.accentText.copy(alpha = 0.3f))
            } else {
                ColorFilter.tint(ArtaTheme.colors.accentText)
            },
        )
    }

    /**
     * Unlike lambda_7, this uses flat colors instead of brushes and no shadow, and it sets enabled
     * = false with its own disabledBackgroundColor at 0.4 alpha.
     */
    internal val lambda_9: @Composable () -> Unit = {
        NormalButton(
            modifier = Modifier.size(ArtaTheme.dimens.defaultCycleAccentButtonHeight),
            backgroundColor = ArtaTheme.colors.tint.copy(alpha = 0.15f),
            borderColor = Color.Transparent,
            shape = ArtaTheme.shapes.cornerFull,
            disabledBackgroundColor = ArtaTheme.colors.background.copy(alpha = 0.4f),
            shadow = null,
            enabled = false,
            onClick = {},
            content = lambda_8,
        )
    }

    /**
     * The label switches between accentText and accentText30 based on the Boolean the button
     * passes in. The 8dp padding keeps it clear of the rounded edges.
     */
    internal val lambda_10: @Composable BoxScope.(Boolean) -> Unit = { enabled ->
        TextUiCompose(
            text = "Retry".toTextUi(),
            modifier = Modifier
                .padding(8.dp)
                .align(Alignment.Center),
            color = if (enabled) ArtaTheme.colors.accentText else ArtaTheme.colors.accentText30,
        )
    }

    /**
     * Fills the width with a flat tint background and 12dp-style corners, and passes lambda_10 as
     * its content.
     */
    internal val lambda_11: @Composable () -> Unit = {
        NormalButton(
            modifier = Modifier.fillMaxWidth(1.0f),
            backgroundColor = ArtaTheme.colors.tint,
            borderColor = Color.Transparent,
            shape = ArtaTheme.shapes.corner12,
            shadow = null,
            enabled = true,
            onClick = {},
            content = lambda_10,
        )
    }

    /**
     * Same structure as lambda_10, with a different literal label.
     */
    internal val lambda_12: @Composable BoxScope.(Boolean) -> Unit = { enabled ->
        TextUiCompose(
            text = "Probar ahora".toTextUi(),
            modifier = Modifier
                .padding(8.dp)
                .align(Alignment.Center),
            color = if (enabled) ArtaTheme.colors.accentText else ArtaTheme.colors.accentText30,
        )
    }

    /**
     * Has no modifier, so its size comes from the padded text in lambda_12. The gradient
     * background, border and shadow match lambda_7, but the shape is corner12 rather than
     * cornerFull.
     */
    internal val lambda_13: @Composable () -> Unit = {
        NormalButton(
            background = Brush.horizontalGradient(ArtaTheme.gradients.accentButton),
            border = Brush.horizontalGradient(*ArtaTheme.gradients.accentButtonBorder),
            shape = ArtaTheme.shapes.corner12,
            shadow = defaultNormalButtonOuterShadowInfo().copy(
                color = Color.Black.copy(alpha = 0.5f),
            ),
            enabled = true,
            onClick = {},
            content = lambda_12,
        )
    }
}

/*
 * Draws round icon buttons with a caption underneath, for use side by side in a panel, in two
 * styles: a translucent tinted circle with an optional badge, and a gradient circle with a
 * gradient border. Each button measures its own caption and compares it with a shared
 * `MutableState<Dp>`. If its caption is taller, it reports the height through `onHeightUpdate`.
 * Otherwise it adds a Spacer equal to the shortfall, so that all captions end at the same line.
 * Nothing here writes the shared state, so the caller must store the reported height in it and
 * pass the same state to every sibling.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons.panel

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.NormalButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Puts both plain variants, one with the badge, and the tint variant in one row. Each has
 * `weight(1f)`, so they split the row width equally.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
private fun ButtonInPanelPreview() {
    Row(
        modifier = Modifier.fillMaxWidth(1f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ButtonInPanel(
            modifier = Modifier.weight(1f),
            icBtnRes = R.drawable.ic_upscale,
            strBtnRes = R.string.common_ui_btn_upscale,
            isPrem = true
        )

        ButtonInPanel(
            modifier = Modifier.weight(1f),
            icBtnRes = R.drawable.ic_upscale_undo,
            strBtnRes = R.string.common_ui_btn_upscale_undo
        )

        ButtonTintInPanel(
            modifier = Modifier.weight(1f),
            icBtnRes = R.drawable.ic_upscale_undo,
            strBtnRes = R.string.common_ui_btn_upscale_undo
        )
    }
}

/**
 * Caption alignment relies on the caller. With the default `commonTextHeightState`, the shared
 * value stays at 0.dp. Any caption taller than 0.dp is then reported through `onHeightUpdate`, and
 * the Spacer keeps a height of 0.
 */
@Composable
fun ButtonInPanel(
    modifier: Modifier = Modifier,
    commonTextHeightState: MutableState<Dp> = remember { mutableStateOf(0.dp) },
    @DrawableRes icBtnRes: Int,
    @StringRes strBtnRes: Int,
    isPrem: Boolean = false,
    debounceInterval: Long = 300L,
    onHeightUpdate: (Dp) -> Unit = {},
    onBtnClicked: () -> Unit = {},
) {
    val theme = ArtaTheme
    val density = LocalDensity.current
    // Written from the layout callback, not during composition, and later read by the
    // `LaunchedEffect`. It stays 0.dp until the caption has been positioned once.
    var realLocalHeight by remember { mutableStateOf(0.dp) }
    // Holds the gap below the caption, which the Spacer uses as its height.
    val localHeightState = remember { mutableStateOf(0.dp) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End,
    ) {
        // `wrapContentSize` makes the Box hug the button, so that `TopEnd` puts the badge on the
        // button's corner rather than on the column's corner.
        Box(modifier = Modifier.wrapContentSize()) {
            // The 4.dp padding leaves room inside the Box for the badge to overlap the circle's
            // edge.
            NormalButton(
                modifier = Modifier
                    .padding(4.dp)
                    .size(theme.dimens.defaultCycleAccentButtonHeight),
                color = theme.colors.tint.copy(alpha = 0.15f),
                cornerShape = theme.shapes.cornerFull,
                debounceInterval = debounceInterval,
                onClick = onBtnClicked,
            ) { isEnable -> // content receives the enabled state of the button
                Image(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    painter = painterResource(id = icBtnRes),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(if (isEnable) theme.colors.tint else theme.colors.tint30),
                )
            }
            // The badge is drawn after the button, so it sits on top of it.
            if (isPrem) {
                Image(
                    modifier = Modifier.align(Alignment.TopEnd),
                    painter = painterResource(id = R.drawable.ic_video_24),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(theme.colors.tint),
                )
            }
        }
        TextUiCompose(
            text = strBtnRes.toTextUi(),
            modifier = Modifier
                .padding(
                    top = 4.dp,
                )
                .onGloballyPositioned {
                    // The measured size comes in pixels, so `density` turns it into Dp before it
                    // is compared with the shared value.
                    with(density) {
                        realLocalHeight = it.size.height.toDp()
                        // Example: with a shared value of 20.dp, a 16.dp caption falls to the else
                        // branch and gets a 4.dp Spacer. A 24.dp caption instead calls
                        // `onHeightUpdate(24.dp)` and leaves the gap as it was until the shared
                        // value changes.
                        when {
                            // local height more than common!
                            commonTextHeightState.value < realLocalHeight -> onHeightUpdate(
                                realLocalHeight
                            )
                            // local height less or equal than common!
                            else -> {
                                // This branch is taken only when the shared value is at least the
                                // measured height, so the gap it writes is zero or more.
                                localHeightState.value = commonTextHeightState.value - realLocalHeight
                            }
                        }
                    }
                },
            textAlign = TextAlign.Center,
            style = theme.typography.roboto12Regular,
        )

        // Keyed on the shared height value, so this runs again whenever the shared height changes.
        // It recomputes the gap from the last measured height,
        // which is still 0 on first composition.
        LaunchedEffect(commonTextHeightState.value) {
            // Runs after composition, which is when the shared value is first set and whenever it
            // later changes. Example: once the caller raises the shared value to this button's
            // reported 24.dp, the gap becomes 24.dp − 24.dp = 0.
            localHeightState.value = commonTextHeightState.value - realLocalHeight
        }

        // The Spacer fills out a shorter caption to the height of the tallest caption, so the
        // bottoms of sibling columns line up. Its width is only `smallMargin`, so it adds no
        // visible width.
        Spacer(modifier = Modifier
            .width(theme.dimens.smallMargin)
            .height(localHeightState.value))
    }
}

/**
 * Same layout and caption-height logic as `ButtonInPanel`, but with a gradient fill, a gradient
 * border and an `accentText` icon tint, and without a badge.
 */
@Composable
fun ButtonTintInPanel(
    modifier: Modifier = Modifier,
    commonTextHeightState: MutableState<Dp> = remember { mutableStateOf(0.dp) },
    @DrawableRes icBtnRes: Int,
    @StringRes strBtnRes: Int,
    debounceInterval: Long = 300L,
    onHeightUpdate: (Dp) -> Unit = {},
    onBtnClicked: () -> Unit = {},
) {
    val theme = ArtaTheme

    val density = LocalDensity.current
    var realLocalHeight by remember { mutableStateOf(0.dp) }
    val localHeightState = remember { mutableStateOf(0.dp) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End,
    ) {
        NormalButton(
            modifier = Modifier
                .padding(4.dp)
                .size(theme.dimens.defaultCycleAccentButtonHeight),
            brush = Brush.verticalGradient(
                theme.gradients.accentButton
            ),
            borderBrush = Brush.verticalGradient(*theme.gradients.accentButtonBorder),
            cornerShape = theme.shapes.cornerFull,
            debounceInterval = debounceInterval,
            onClick = onBtnClicked,
        ) { isEnable -> // content receives the enabled state of the button
            Image(
                modifier = Modifier.align(Alignment.CenterEnd),
                painter = painterResource(id = icBtnRes),
                contentDescription = null,
                colorFilter = ColorFilter.tint(if (isEnable) theme.colors.accentText else theme.colors.accentText30),
            )
        }
        TextUiCompose(
            text = strBtnRes.toTextUi(),
            modifier = Modifier
                .padding(
                    top = 4.dp,
                )
                .onGloballyPositioned {
                    with(density) {
                        // The pixel height is converted to Dp, as in `ButtonInPanel`. The
                        // `LaunchedEffect` below reads this value to compute the gap.
                        realLocalHeight = it.size.height.toDp()
                        when {
                            // local height more than common!
                            commonTextHeightState.value < realLocalHeight -> onHeightUpdate(
                                realLocalHeight
                            )
                            // local height less or equal than common!
                            else -> {
                                // Here too the gap can't be negative, because this branch requires
                                // the shared value to be at least the caption height.
                                localHeightState.value = commonTextHeightState.value - realLocalHeight
                            }
                        }
                    }
                },
            textAlign = TextAlign.Center,
            style = theme.typography.roboto12Regular,
        )

        // Same as in ButtonInPanel: it runs again whenever the shared value
        // changes.
        LaunchedEffect(commonTextHeightState.value) {
            // Before the first layout pass, `realLocalHeight` is still 0.dp, so this sets the gap
            // to the whole shared value. The layout callback then corrects it once the caption has
            // been measured.
            localHeightState.value = commonTextHeightState.value - realLocalHeight
        }

        // The Spacer height follows `localHeightState`, so each update to the gap, from either the
        // callback or the effect, triggers recomposition with the new height.
        Spacer(modifier = Modifier
            .width(theme.dimens.smallMargin)
            .height(localHeightState.value))
    }
}

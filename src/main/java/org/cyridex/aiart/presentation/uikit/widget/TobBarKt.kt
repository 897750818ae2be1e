/*
 * Draws the app's top bar: a title, an optional "pro" button and a settings icon in one row, with
 * a divider underneath. The caller supplies the title resource, a state flag for the pro button
 * and three click callbacks. The title only reacts to a long press, which calls the debug
 * callback. A preview shows the bar at a fixed height with the pro button visible.
 */
package org.cyridex.aiart.presentation.uikit.widget

import android.annotation.SuppressLint

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.NormalButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.defaultNormalButtonOuterShadowInfo
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * The preview builds its state with mutableStateOf and no remember, which is why the lint warning
 * is suppressed; a fixed true value is enough to render the pro button.
 */
@SuppressLint("UnrememberedMutableState")
@Preview(showBackground = true, backgroundColor = 0xFF1C2127)
@Composable
fun HeaderPreview() {
    ArtaTheme {
        TopBar(
            modifier = Modifier.height(92.dp),
            titleResId = R.string.top_bar_title,
            btnPremVisibilityState = mutableStateOf(true),
        )
    }
}

/**
 * combinedClickable, used for the title's long press, is experimental, so it needs this opt-in.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    titleResId: Int,
    btnPremVisibilityState: State<Boolean>,
    onDebugPanelClicked: () -> Unit = {},
    onPremClicked: () -> Unit = {},
    onSettingsClicked: () -> Unit = {}
) {
    // Shadow takes pixel values, so density converts the dp offset and blur of the "pro" label's
    // shadow into pixels.
    val density = LocalDensity.current
    Column {
        // The caller's modifier, such as the preview's 92dp height, applies only to this row, so
        // the divider is drawn below that height.
        Row(modifier = modifier) {

            // weight(1f) gives the title all the width the button and icon leave, which pushes
            // them to the end. With indication set to null, the long press shows no ripple, and
            // onClick is an empty lambda. The long-press lambda is remembered per callback, so it
            // stays the same object until onDebugPanelClicked changes.
            TextUiCompose(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
                    // a long press on the title opens the debug panel
                    .combinedClickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onLongClick = remember(onDebugPanelClicked) { { onDebugPanelClicked() } },
                        onClick = {},
                    ),
                text = stringResource(titleResId).toTextUi(),
                style = ArtaTheme.typography.roboto28Bold.copy(
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                ),
            )

            // Reading the state value here subscribes this composition to it, so toggling the flag
            // adds or removes the button, and the weighted title takes up any width that is freed.
            if (btnPremVisibilityState.value) {
                // The default outer shadow is kept except for its offset, which is moved to 4dp
                // right and 4dp down.
                NormalButton(
                    modifier = Modifier
                        .padding(end = 20.dp)
                        .align(Alignment.CenterVertically),
                    brush = Brush.horizontalGradient(ArtaTheme.gradients.premiumButton),
                    outerShadow = defaultNormalButtonOuterShadowInfo().copy(offsetX = 4.dp, offsetY = 4.dp),
                    onClick = onPremClicked,
                ) {
                    Row(
                        modifier = Modifier.padding(horizontal = 10.dp, vertical = 2.dp)
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_prem_main_feed_with_shadow),
                            contentDescription = null
                        )

                        // The label is uppercased at runtime, so the string resource can be in any
                        // case. At a density of 2.0 the shadow sits 8px lower with a 6px blur.
                        TextUiCompose(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(start = 4.dp, bottom = 2.dp),
                            text = stringResource(
                                id = R.string.top_bar_pro
                            ).uppercase().toTextUi(),
                            color = Color.White,
                            style = ArtaTheme.typography.roboto15Bold,
                            shadow = Shadow(
                                color = Color.Black.copy(alpha = 0.5f),
                                offset = Offset(0f, with(density) { 4.dp.toPx() }),
                                blurRadius = with(density) { 3.dp.toPx() }
                            ),
                        )
                    }
                }
            }

            // Clipping before clickable keeps the ripple inside the full-corner shape. Padding
            // after clickable makes the 4dp margin part of the tappable area.
            Image(
                painter = painterResource(id = R.drawable.ic_settings),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .clip(ArtaTheme.shapes.cornerFull)
                    .clickable(onClick = onSettingsClicked)
                    .padding(4.dp),
            )
        }

        // The divider spans the column below the row.
        Divider(color = ArtaTheme.colors.divider, thickness = 1.dp)
    }
}

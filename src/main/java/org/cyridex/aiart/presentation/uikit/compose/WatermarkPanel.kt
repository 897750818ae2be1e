/*
 * Two composable overloads draw the same rounded watermark row: an icon shown only while locked, a
 * label, and a switch. The first overload takes separate premium and watermark-enabled states,
 * while the second reads both flags from one WaterMarkStateUi. While locked, the whole row is
 * clickable, and a switch toggle calls onBtnWatermarkLockedClicked without changing the switch.
 * While unlocked, the row ignores taps and only the switch reacts, calling onSwitchWatermark. The
 * two overloads differ in where the switch's checked value lives: the first remembers its own
 * copy, and the second reads it from state on every recomposition.
 */
package org.cyridex.aiart.presentation.uikit.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

@Composable
fun WatermarkPanel(
    modifier: Modifier,
    @DrawableRes drawableResId: Int = R.drawable.ic_video_24,
    isPremiumState: State<Boolean>,
    isWaterMarkEnabledState: State<Boolean>,
    onSwitchWatermark: () -> Unit,
    onBtnWatermarkLockedClicked: () -> Unit
) {
    // The row's click is enabled only while isPremiumState is false, so a tap anywhere on a locked
    // row reports a locked click. Once premium, taps on the row itself do nothing.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.defaultMinSize(minHeight = 38.dp)
            .background(ArtaTheme.colors.text.copy(alpha = 0.15f), ArtaTheme.shapes.corner28)
            .clickable(
                enabled = !isPremiumState.value,
                onClick = { onBtnWatermarkLockedClicked() }
            )
            .padding(ArtaTheme.dimens.smallMargin)
    ) {
        // The icon is drawn only for non-premium users, using the caller's drawableResId, which
        // defaults to ic_video_24.
        if (isPremiumState.value.not()) {
            Image(
                painter = painterResource(id = drawableResId),
                contentDescription = null,
                modifier = Modifier.padding(end = ArtaTheme.dimens.smallMargin)
            )
        }
        TextUiCompose(
            text = R.string.result_screen_watermark.toTextUi(),
            modifier = Modifier.padding(end = ArtaTheme.dimens.mediumMargin),
            style = ArtaTheme.typography.roboto17Regular
        )
        // remember has no key, so the switch is seeded from isWaterMarkEnabledState only on first
        // composition. Later changes to that state do not move the switch; after that, only
        // premium toggles do.
        var switch by remember { mutableStateOf(isWaterMarkEnabledState.value) }
        Switch(
            checked = switch,
            onCheckedChange = {
                if (isPremiumState.value) {
                    // This branch runs only for premium users. The local value flips, and
                    // onSwitchWatermark is called with no argument, so the caller learns that a
                    // toggle happened but not the new value.
                    switch = it
                    onSwitchWatermark()
                } else {
                    // For non-premium users the switch keeps its old value and the locked callback
                    // fires instead.
                    onBtnWatermarkLockedClicked()
                }
            },
            modifier = Modifier.width(3.dp),
            colors = SwitchDefaults.colors(
                checkedThumbColor = ArtaTheme.colors.tint,
                checkedTrackColor = ArtaTheme.colors.tint30,

                uncheckedThumbColor = ArtaTheme.colors.accentText,
                uncheckedTrackColor = ArtaTheme.colors.text30,
                uncheckedBorderColor = Color.Transparent,
                disabledCheckedThumbColor = ArtaTheme.colors.tint,
                disabledCheckedTrackColor = ArtaTheme.colors.tint30
            )
        )
    }
}

@Composable
fun WatermarkPanel(
    modifier: Modifier,
    @DrawableRes drawableResId: Int = R.drawable.ic_video_24,
    watermarkState: State<WaterMarkStateUi>,
    onSwitchWatermark: () -> Unit,
    onBtnWatermarkLockedClicked: () -> Unit
) {
    // The same gating applies as in the first overload, here driven by isUnlocked: the row is
    // clickable only while locked.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .defaultMinSize(minHeight = 38.dp)
            .background(ArtaTheme.colors.text.copy(alpha = 0.15f), ArtaTheme.shapes.corner28)
            .clickable(
                enabled = !watermarkState.value.isUnlocked,
                onClick = { onBtnWatermarkLockedClicked() }
            )
            .padding(ArtaTheme.dimens.smallMargin)
    ) {
        // The icon appears only while isUnlocked is false.
        if (!watermarkState.value.isUnlocked) {
            Image(
                painter = painterResource(id = drawableResId),
                contentDescription = null,
                modifier = Modifier.padding(end = ArtaTheme.dimens.smallMargin)
            )
        }
        TextUiCompose(
            text = R.string.result_screen_watermark.toTextUi(),
            modifier = Modifier.padding(end = ArtaTheme.dimens.mediumMargin),
            style = ArtaTheme.typography.roboto17Regular
        )
        // switch is a plain local rather than Compose state, so checked shows whatever isOn holds
        // at each recomposition.
        var switch = watermarkState.value.isOn
        Switch(
            checked = switch,
            onCheckedChange = {
                if (watermarkState.value.isUnlocked) {
                    // Assigning the local does not trigger recomposition. The switch visibly moves
                    // only when watermarkState's isOn changes, for example after the caller reacts
                    // to onSwitchWatermark.
                    switch = it
                    onSwitchWatermark()
                } else {
                    // While locked, a toggle attempt leaves isOn untouched and reports a locked
                    // click instead.
                    onBtnWatermarkLockedClicked()
                }
            },
            modifier = Modifier.width(3.dp),
            colors = SwitchDefaults.colors(
                checkedThumbColor = ArtaTheme.colors.tint,
                checkedTrackColor = ArtaTheme.colors.tint30,

                uncheckedThumbColor = ArtaTheme.colors.accentText,
                uncheckedTrackColor = ArtaTheme.colors.text30,
                uncheckedBorderColor = Color.Transparent,
                disabledCheckedThumbColor = ArtaTheme.colors.tint,
                disabledCheckedTrackColor = ArtaTheme.colors.tint30
            )
        )
    }
}

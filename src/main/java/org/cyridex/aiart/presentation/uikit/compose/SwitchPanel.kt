/*
 * Draws a labelled switch row in two variants, each placing themed text beside a Material3 switch
 * with the same custom colours. LiveSwitcher shows whatever the caller's State holds, so the
 * caller must write the new value back from onCheckedChange for the switch to move. SwitchPanel
 * copies the caller's State into its own remembered state and updates that itself before passing
 * each change on. A preview renders both variants on the theme background.
 */
package org.cyridex.aiart.presentation.uikit.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * The caller owns the checked value, and isEnabled can disable the row, in which case a checked
 * thumb uses the tint30 colour.
 */
@Composable
fun LiveSwitcher(
    modifier: Modifier = Modifier,
    switcherState: State<Boolean>,
    isEnabled: Boolean = true,
    text: TextUi,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the label all the width the wrap-sized switch leaves over, and the end
        // padding keeps a gap between the label and the switch.
        TextUiCompose(
            text = text,
            modifier = Modifier.weight(1f).padding(end = ArtaTheme.dimens.mediumMargin),
            style = ArtaTheme.typography.roboto17Regular
        )

        // checked is read from the caller's state on each recomposition, so a tap only calls
        // onCheckedChange. With an empty callback, as in the preview, the switch stays where it
        // was.
        Switch(
            checked = switcherState.value,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.wrapContentSize(),
            enabled = isEnabled,
            colors = SwitchDefaults.colors(
                checkedThumbColor = ArtaTheme.colors.tint,
                checkedTrackColor = ArtaTheme.colors.tint30,
                checkedBorderColor = ArtaTheme.colors.accentText,
                uncheckedThumbColor = ArtaTheme.colors.text30,
                uncheckedTrackColor = Color.Transparent,
                uncheckedBorderColor = ArtaTheme.colors.tint,
                disabledCheckedThumbColor = ArtaTheme.colors.tint30
            )
        )
    }
}

/**
 * Unlike LiveSwitcher, it takes no enabled flag, so its switch always accepts taps.
 */
@Composable
fun SwitchPanel(
    modifier: Modifier = Modifier,
    switchState: State<Boolean>,
    text: TextUi,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextUiCompose(
            text = text,
            modifier = Modifier.weight(1f).padding(end = ArtaTheme.dimens.mediumMargin),
            style = ArtaTheme.typography.roboto17Regular
        )

        // Local checked state, seeded once from switchState
        val (checked, setChecked) = remember { mutableStateOf(switchState.value) }

        // The local state is set before the caller is told, so the switch flips at once even when
        // the callback does nothing. A later outside change to switchState does not move this
        // switch.
        Switch(
            checked = checked,
            onCheckedChange = {
                setChecked(it)
                onCheckedChange(it)
            },
            modifier = Modifier.wrapContentSize(),
            colors = SwitchDefaults.colors(
                checkedThumbColor = ArtaTheme.colors.tint,
                checkedTrackColor = ArtaTheme.colors.tint30,
                checkedBorderColor = ArtaTheme.colors.accentText,
                uncheckedThumbColor = ArtaTheme.colors.text30,
                uncheckedTrackColor = Color.Transparent,
                uncheckedBorderColor = ArtaTheme.colors.tint,
                disabledCheckedThumbColor = ArtaTheme.colors.tint30
            )
        )
    }
}

/**
 * Both SwitchPanel rows toggle when tapped because they keep their own state. The LiveSwitcher row
 * stays on because its callback never writes liveSwitcherState.
 */
@Preview
@Composable
private fun SwitchPanelPreview() {
    val enableSwitchState = remember { mutableStateOf(true) }
    // Starts the second row unchecked, but the row is still enabled, since SwitchPanel cannot be
    // disabled.
    val disableSwitchState = remember { mutableStateOf(false) }
    val liveSwitcherState = remember { mutableStateOf(true) }

    ArtaTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ArtaTheme.colors.background, RectangleShape),

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SwitchPanel(
                modifier = Modifier.fillMaxWidth(),
                switchState = enableSwitchState,
                text = "SwitchPanel enable".toTextUi(),
                onCheckedChange = { },
            )

            SwitchPanel(
                modifier = Modifier.fillMaxWidth(),
                switchState = disableSwitchState,
                text = "SwitchPanel disable".toTextUi(),
                onCheckedChange = { },
            )

            LiveSwitcher(
                modifier = Modifier.fillMaxWidth(),
                switcherState = liveSwitcherState,
                text = "LiveSwitcher".toTextUi(),
                onCheckedChange = { },
            )

        }
    }
}

/*
 * Renders a design-time preview of a panel row: one animated share button, then two plain panel
 * buttons. All three receive one shared text-height state and write back to it through
 * onHeightUpdate. Each callback overwrites that value, so the latest reported height is the one
 * every button reads. The row spans the full width and takes its padding from the theme's margin
 * dimensions.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons.panel

import android.annotation.SuppressLint

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import org.cyridex.aiart.presentation.uikit.R as UikitResources
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

@Preview
@Composable
@SuppressLint("UnrememberedMutableState")
private fun ButtonInPanelPreviewWithMutableHeight() {
    // SpaceBetween pins the first button to the start and the last to the end, and puts the middle
    // one in the leftover space. Horizontal padding is bigMargin, top padding is mediumMargin and
    // bottom padding is bigMargin.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(horizontal = ArtaTheme.dimens.bigMargin)
            .padding(
                top = ArtaTheme.dimens.mediumMargin,
                bottom = ArtaTheme.dimens.bigMargin,
            )
    ) {
        // Shared text height, updated by every button so they can align their labels
        val commonTextHeightState = remember { mutableStateOf(0.dp) }

        // Arguments are passed by position: modifier, shared state, icon, label, a literal
        // animation file string and 1_000L. The callback is wrapped in remember so the same lambda
        // instance survives recomposition.
        ButtonShareWithAnimation(
            Modifier.align(Alignment.CenterVertically),
            commonTextHeightState,
            UikitResources.drawable.ic_share,
            UikitResources.string.btn_share,
            "animationFilePatch",
            1_000L,
            remember { { height: Dp -> commonTextHeightState.value = height } },
        )
        // No debounceInterval is passed here, so this button uses the parameter's default value.
        ButtonInPanel(
            modifier = Modifier.align(Alignment.CenterVertically),
            commonTextHeightState = commonTextHeightState,
            icBtnRes = UikitResources.drawable.ic_reuse,
            strBtnRes = UikitResources.string.btn_reuse_prompt,
            onHeightUpdate = remember { { height: Dp -> commonTextHeightState.value = height } },
        )
        // Differs from the reuse button only in its icon, its label and an explicit
        // debounceInterval of 1_000L.
        ButtonInPanel(
            modifier = Modifier.align(Alignment.CenterVertically),
            commonTextHeightState = commonTextHeightState,
            icBtnRes = UikitResources.drawable.ic_save,
            strBtnRes = UikitResources.string.btn_save,
            debounceInterval = 1_000L,
            onHeightUpdate = remember { { height: Dp -> commonTextHeightState.value = height } },
        )
    }
}

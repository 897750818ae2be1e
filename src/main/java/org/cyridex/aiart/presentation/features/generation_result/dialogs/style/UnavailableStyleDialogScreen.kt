/*
 * Draws a modal card telling the user a style is unavailable, with a title, a description and one
 * accent button. The public overload collects the view model's StateFlow into Compose State and
 * routes the button click to the view model. The private overload draws only from a State and a
 * callback, so the preview can feed it a fixed StateUi. Both texts read state.value, so each new
 * StateUi recomposes them.
 */
package org.cyridex.aiart.presentation.features.generation_result.dialogs.style

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.features.generation_result.R
import org.cyridex.aiart.presentation.uikit.compose.DialogBox
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.AccentButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * collectAsState starts from the flow's current value and recomposes this tree on each later
 * emission.
 */
@Composable
fun UnavailableStyleDialogScreen(
    viewModel: UnavailableStyleDialogViewModel,
) {
    UnavailableStyleDialogScreen(
        state = viewModel.stateUi.collectAsState(),
        onBtnCancelClicked = viewModel::onCancelClicked,
    )
}

/**
 * The callback defaults to a no-op, so callers such as the preview can leave it out.
 */
@Composable
private fun UnavailableStyleDialogScreen(
    state: State<StateUi>,
    onBtnCancelClicked: () -> Unit = {},
) {
    // DialogBox supplies the width the card uses. Padding is applied before background and border,
    // so bigMargin acts as an outer margin around the gradient fill. The 1dp gradient border uses
    // the same corner16 shape as the fill.
    DialogBox { width ->
        Box(
            modifier = Modifier
                .width(width)
                .padding(ArtaTheme.dimens.bigMargin)
                .align(alignment = Alignment.Center)
                .background(
                    brush = Brush.horizontalGradient(ArtaTheme.gradients.normalButton),
                    shape = ArtaTheme.shapes.corner16,
                )
                .border(
                    width = 1.dp,
                    brush = Brush.horizontalGradient(*ArtaTheme.gradients.normalButtonBorder),
                    shape = ArtaTheme.shapes.corner16,
                ),
            propagateMinConstraints = false,
            contentAlignment = Alignment.TopStart,
        ) {
            // The column adds its own bigMargin inside the card and stacks the title, description
            // and button from the top, centred horizontally.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(ArtaTheme.dimens.bigMargin),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                TextUiCompose(
                    text = state.value.title,
                    modifier = Modifier.fillMaxWidth(),
                    color = ArtaTheme.colors.accentText,
                    textAlign = TextAlign.Center,
                    style = ArtaTheme.typography.roboto20Bold,
                )

                // The description sits smallMargin below the title and sets no colour of its own.
                TextUiCompose(
                    text = state.value.desc,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = ArtaTheme.dimens.smallMargin),
                    textAlign = TextAlign.Center,
                    style = ArtaTheme.typography.roboto15Regular,
                )

                // The label is a fixed string resource rather than a StateUi field. A click is the
                // dialog's only user action and goes straight to onBtnCancelClicked.
                AccentButton(
                    mainText = R.string.dialog_style_unavailable_btn.toTextUi(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = ArtaTheme.dimens.bigMargin)
                        .height(ArtaTheme.dimens.defaultAccentDialogButtonHeight),
                    mainTextStyle = ArtaTheme.typography.roboto15Bold,
                    onClick = onBtnCancelClicked,
                )
            }
        }
    }
}

/**
 * The preview builds an unremembered mutableStateOf holding a default StateUi, which is why that
 * lint check is suppressed; with no callback passed, clicks do nothing.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
@Preview
private fun UnavailableStyleDialogScreenPreview() {
    ArtaTheme {
        UnavailableStyleDialogScreen(
            state = mutableStateOf(StateUi()),
        )
    }
}

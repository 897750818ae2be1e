/*
 * Shows a dialog card that prompts the user to unlock a style, driven by the view model's UI
 * state. The public composable collects `stateUi` with `collectAsStateWithLifecycle`, so
 * collection pauses while the lifecycle is below STARTED. It passes that state and two click
 * handlers to a private stateless overload that draws the card. The card shows an image, a title
 * and a description, and then picks its action button from the state's subtype. The close button
 * and the unlocked-state button both call the same cancel handler.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.dialogs.unlock_style

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.cyridex.aiart.presentation.features.generation_chat.R
import org.cyridex.aiart.presentation.uikit.compose.DialogBox
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.CloseButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.TiktokButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.AccentButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toImageUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

@Composable
fun UnlockStyleDialogScreen(
    viewModel: UnlockStyleDialogViewModel
) {
    // Handlers are passed as function references, so the stateless overload never touches the view
    // model and can be previewed with a plain `State`.
    UnlockStyleDialogScreen(
        state = viewModel.stateUi.collectAsStateWithLifecycle(),
        onBtnSocialNetworkClicked = viewModel::onBtnSocialNetworkClicked,
        onBtnCancelClicked = viewModel::onCancelClicked
    )
}

/**
 * The empty-lambda defaults let the preview call this with only a state.
 */
@Composable
private fun UnlockStyleDialogScreen(
    state: State<StateUi>,
    onBtnSocialNetworkClicked: () -> Unit = { },
    onBtnCancelClicked: () -> Unit = { }
) {
    // The card takes the `maxWidth` that `DialogBox` gives it, and padding is applied before
    // background and border. The gradient and the 1.dp outline are therefore drawn `bigMargin`
    // inside that width on every side.
    DialogBox { maxWidth ->
        Box(
            modifier = Modifier
                .width(maxWidth)
                .padding(ArtaTheme.dimens.bigMargin)
                .align(Alignment.Center)
                .background(
                    Brush.verticalGradient(ArtaTheme.gradients.normalButton),
                    ArtaTheme.shapes.corner16
                )
                .border(
                    1.dp,
                    Brush.verticalGradient(*ArtaTheme.gradients.normalButtonBorder),
                    ArtaTheme.shapes.corner16
                )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(ArtaTheme.dimens.bigMargin),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Reading `state.value` here subscribes this content to state changes, so the
                // texts and button recompose when a new state arrives. Holding it in a local `val`
                // also lets the `when` below smart-cast it.
                val value = state.value
                ImageUiCompose(image = R.drawable.img_unlock_style.toImageUi())
                TextUiCompose(
                    value.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = ArtaTheme.dimens.bigMargin),
                    color = ArtaTheme.colors.accentText,
                    textAlign = TextAlign.Center,
                    style = ArtaTheme.typography.roboto20Bold
                )
                TextUiCompose(
                    value.desc,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = ArtaTheme.dimens.smallMargin),
                    textAlign = TextAlign.Center,
                    style = ArtaTheme.typography.roboto15Regular
                )
                // Only the two handled subtypes get a button. Any other `StateUi` shows just the
                // image, title and description.
                when (value) {
                    is StateUi.Locked -> {
                        // In the locked state, the only action besides closing is this
                        // social-network button.
                        TiktokButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = ArtaTheme.dimens.bigMargin)
                                .height(ArtaTheme.dimens.defaultAccentDialogButtonHeight),
                            icon = R.drawable.ic_social_tiktok.toImageUi(),
                            textStyle = ArtaTheme.typography.roboto20Bold,
                            text = R.string.dialog_unlock_style_tiktok_btn.toTextUi(),
                            onClick = onBtnSocialNetworkClicked
                        )
                    }

                    is StateUi.Unlocked -> {
                        // This button is wired to the cancel handler, not to a separate confirm
                        // callback. Tapping it has the same effect as the close button.
                        AccentButton(
                            mainText = R.string.dialog_unlock_style_btn_unlock.toTextUi(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = ArtaTheme.dimens.bigMargin)
                                .height(ArtaTheme.dimens.defaultAccentDialogButtonHeight),
                            mainTextStyle = ArtaTheme.typography.roboto15Bold,
                            onClick = onBtnCancelClicked
                        )
                    }

                    else -> Unit
                }
            }
            // It is declared after the `Column` in the same `Box`, so it is drawn on top of the
            // content at the Box's default top-start position, inset by `smallMargin`.
            CloseButton(
                modifier = Modifier.padding(ArtaTheme.dimens.smallMargin),
                onClick = onBtnCancelClicked
            )
        }
    }
}

/**
 * The lint suppression covers creating `mutableStateOf` without `remember`. The preview builds a
 * one-off state that is never mutated, showing the locked variant with sample text.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
private fun UnlockStyleDialogScreenPreview() {
    ArtaTheme {
        UnlockStyleDialogScreen(
            state = mutableStateOf(
                StateUi.Locked(
                    title = "Style Name".toTextUi(),
                    desc = "(Style description)".toTextUi()
                )
            )
        )
    }
}

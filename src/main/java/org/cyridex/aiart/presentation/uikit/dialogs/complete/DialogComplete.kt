/*
 * Shows a centred modal panel for the app's dialog states, with an optional animation above a line
 * of text. The first DialogComplete reads a Dialog state and picks which animation to show. The
 * second DialogComplete is switched by a Boolean state and always shows the completion animation.
 * Both overloads draw their panel through AnimationDialogBox, which fills the parent area and
 * places the content on a bordered, rounded background in the centre. The state is read on every
 * composition, so changing the State value makes the dialog redraw or disappear.
 */
package org.cyridex.aiart.presentation.uikit.dialogs.complete

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.compose.LottieComplete
import org.cyridex.aiart.presentation.uikit.compose.LottieProgress
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

@Composable
fun DialogComplete(
    dialogCompleteState: State<Dialog>,
    onAnimationComplete: () -> Unit = {},
) {
    val dialogCompleteValue = dialogCompleteState.value

    // When the state is Nothing, the function returns before drawing anything, so no panel or text
    // is left on screen.
    if (dialogCompleteValue == Dialog.Nothing) return

    // Only Common values are drawn. Any other Dialog value also renders nothing, and the check
    // smart-casts the value so that strRes can be read below.
    if (dialogCompleteValue is Dialog.Common) {
        AnimationDialogBox(
            modifier = Modifier.wrapContentSize(),
        ) {
            // The width is only a minimum, but the height is fixed at 150dp. Long text can
            // therefore widen the panel, but it cannot make the panel taller.
            Column(
                modifier = Modifier
                    .defaultMinSize(minWidth = 150.dp)
                    .height(150.dp)
                    .align(Alignment.Center)
                    .padding(vertical = ArtaTheme.dimens.mediumMargin),
            ) {
                // Processing shows the progress animation and Complete shows the completion
                // animation, which receives the caller's callback. Any other Common value falls to
                // the else branch, so only the text is shown.
                when (dialogCompleteValue) {
                    is Dialog.Processing -> {
                        LottieProgress(
                            modifier = Modifier
                                .padding(top = ArtaTheme.dimens.mediumMargin, bottom = ArtaTheme.dimens.smallMargin)
                                .size(50.dp)
                                .align(Alignment.CenterHorizontally),
                        )
                    }

                    is Dialog.Complete -> LottieComplete(
                        onAnimationComplete = onAnimationComplete,
                        modifier = Modifier
                            .width(120.dp)
                            .height(70.dp)
                            .align(Alignment.CenterHorizontally),
                    )

                    else -> Unit
                }

                // The message comes from the state's strRes, so every Common state shows text,
                // with or without an animation above it.
                TextUiCompose(
                    text = dialogCompleteValue
                        .strRes
                        .toTextUi(),
                    style = ArtaTheme.typography.roboto20Bold,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            start = ArtaTheme.dimens.mediumMargin,
                            top = ArtaTheme.dimens.smallMargin,
                            end = ArtaTheme.dimens.mediumMargin
                        )
                )

            }
        }
    }
}

@Composable
fun DialogComplete(
    visibleDialogState: State<Boolean>,
    text: TextUi,
    onAnimationComplete: () -> Unit
) {
    // While the flag is false, nothing is composed. Turning it off removes the whole panel,
    // including the running animation.
    if (visibleDialogState.value) {
        AnimationDialogBox(
            modifier = Modifier.wrapContentSize(),
            content = {
                Column(
                    modifier = Modifier
                        .size(150.dp)
                        .align(Alignment.Center)
                        .padding(vertical = ArtaTheme.dimens.mediumMargin),
                ) {
                    // The callback is handed straight to LottieComplete, so when it runs depends
                    // on that animation.
                    LottieComplete(
                        onAnimationComplete = onAnimationComplete,
                        modifier = Modifier
                            .width(120.dp)
                            .height(70.dp)
                            .align(Alignment.CenterHorizontally),
                    )

                    TextUiCompose(
                        text = text,
                        style = ArtaTheme.typography.roboto20Bold,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(
                                start = ArtaTheme.dimens.mediumMargin,
                                top = ArtaTheme.dimens.smallMargin,
                                end = ArtaTheme.dimens.mediumMargin
                            )
                    )
                }
            }
        )
    }
}

@Composable
fun AnimationDialogBox(
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // The outer box takes the full width and height, so the panel is centred in the whole area the
    // caller gives it rather than in the space around its own content.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .clickable(enabled = false) {},
    ) {
        // The caller's modifier comes first. The padding is applied before the background, so a
        // bigMargin gap stays clear around the panel. Background and border share corner16, so
        // their rounded edges line up, and the border colours are spread from the
        // normalButtonBorder array into a linear gradient.
        Box(
            modifier = modifier
                .padding(ArtaTheme.dimens.bigMargin)
                .align(Alignment.Center)
                .background(ArtaTheme.colors.backgroundPanel, ArtaTheme.shapes.corner16)
                .border(
                    1.dp,
                    Brush.linearGradient(*ArtaTheme.gradients.normalButtonBorder),
                    ArtaTheme.shapes.corner16
                )
        ) {
            content()
        }
    }
}

/**
 * The states are made without remember because the previews never change them. The suppression
 * silences the lint warning for this.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
@Preview
private fun DialogCompletePreview() {
    Column {
        Box(modifier = Modifier.systemBarsPadding()) {
            // This preview uses the default empty callback. Each dialog sits in its own
            // system-bars-padded box, one below another in the column.
            DialogComplete(mutableStateOf(Dialog.Saved))
        }
        Box(modifier = Modifier.systemBarsPadding()) {
            DialogComplete(mutableStateOf(Dialog.UpScale.Processing))
        }
        Box(modifier = Modifier.systemBarsPadding()) {
            DialogComplete(mutableStateOf(Dialog.UpScale.Complete))
        }
    }
}

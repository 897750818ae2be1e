/*
 * Draws a themed, padded Continue button with a fixed width. Its enabled state comes from the
 * caller, and a click asks the given editor fragment for its result.
 */
package org.cyridex.aiart.presentation.features.image_editor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.AccentButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

@Composable
internal fun ContinueButtonScreen(isEnabled: Boolean, fragment: ImageEditorFragment) {
    ArtaTheme {
        Box(
            modifier = Modifier.padding(horizontal = ArtaTheme.dimens.bigMargin),
        ) {
            // Height comes from the theme's small accent button size, and width is fixed at 100
            // dp. The label is a string resource passed through toTextUi.
            AccentButton(
                mainText = R.string.onboarding_btn_continue.toTextUi(),
                modifier = Modifier
                    .height(ArtaTheme.dimens.defaultAccentSmallButtonHeight)
                    .width(100.dp),
                mainTextStyle = ArtaTheme.typography.roboto15Bold,
                enabled = isEnabled,
                onClick = {
                    CoroutineScope(Dispatchers.Default).launch {
                        // Runs in a new coroutine on the Default dispatcher, so the click handler
                        // returns at once and getEditorResult does not run on the main thread.
                        fragment.getEditorResult()
                    }
                }
            )
        }
    }
}

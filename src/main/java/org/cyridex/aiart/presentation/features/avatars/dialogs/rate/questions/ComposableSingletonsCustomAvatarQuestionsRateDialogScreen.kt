/*
 * Holds a composable lambda that shows the comment field's placeholder text, taken from a string
 * resource and styled with the theme's Roboto typography.
 */
package org.cyridex.aiart.presentation.features.avatars.dialogs.rate.questions

import androidx.compose.runtime.Composable
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Keeping the lambda in an object means every caller shares one instance.
 */
object ComposableSingletonsCustomAvatarQuestionsRateDialogScreenKt {

    // Placeholder text shown in the comment field of the rate dialog
    internal var lambda1: @Composable () -> Unit = {
        TextUiCompose(
            R.string.dialog_avatar_comment_rate_placeholder.toTextUi(),
            style = ArtaTheme.typography.roboto15Regular,
        )
    }
}

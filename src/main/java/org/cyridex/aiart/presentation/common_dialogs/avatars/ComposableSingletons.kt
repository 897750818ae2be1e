/*
 * Holds a composable lambda showing the welcome avatars screen with no-op callbacks.
 */
package org.cyridex.aiart.presentation.common_dialogs.avatars

import androidx.compose.runtime.Composable

internal val content: @Composable (() -> Unit) = {
    WelcomeAvatarsDialogScreen(
        onTryClicked = { },
        onDismiss = { },
    )
}

/*
 * Supplies a preview that renders HeaderAvatars in the Default screen state, stretched to full
 * width.
 */
package org.cyridex.aiart.presentation.features.avatars.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import org.cyridex.aiart.presentation.features.avatars.ScreenStateUi

/**
 * Nothing ever writes to this state, so the preview stays static.
 */
internal val headerAvatarsDefaultPreview: @Composable () -> Unit = {
    HeaderAvatars(
        screenState = mutableStateOf(ScreenStateUi.Default),
        modifier = Modifier.fillMaxWidth(),
    )
}

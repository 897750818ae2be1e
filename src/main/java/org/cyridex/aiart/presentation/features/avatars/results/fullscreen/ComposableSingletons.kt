/*
 * Supplies a composable preview lambda that fills the available space with a Box and renders
 * AvatarsPackFullscreenPreview with a fixed sample list. The list and the state holders are all
 * built inline, so this lambda needs no other input.
 */
package org.cyridex.aiart.presentation.features.avatars.results.fullscreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.features.avatars.results.AvatarUi
import org.cyridex.aiart.presentation.uikit.util.toImageUiPreview
import org.cyridex.aiart.presentation.uikit.util.toTextUi

// Preview content: seven placeholder avatars with the third one selected.
internal val avatarsPackFullscreenPreviewContent: @Composable () -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Each screen value is passed as a state holder, fixed here to a sample title, visible
        // bottom controls and unlocked controls.
        AvatarsPackFullscreenPreview(
            imgStates = buildList {
                // repeat(7) gives seven entries, indices 0 to 6, so the selected position 3 falls
                // inside the list.
                repeat(7) {
                    // Every entry has the same id, account, position and placeholder image.
                    add(
                        AvatarUi.Avatar.Downloaded(
                            id = 0,
                            accountId = 1,
                            position = AvatarUi.Avatar.Position.LEFT,
                            preview = R.drawable.img_placeholder.toImageUiPreview(),
                        )
                    )
                }
            },
            selectedAvatarPosition = mutableIntStateOf(3),
            screenTitle = mutableStateOf("AvatarsPackFullscreenPreviewScreenPreview".toTextUi()),
            screenBottomControlViewState = mutableStateOf(ScreenBottomControlViewStateUi.Show),
            screenControlLocked = mutableStateOf(false),
        )
    }
}

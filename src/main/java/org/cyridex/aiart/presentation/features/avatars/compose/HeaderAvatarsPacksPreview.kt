/*
 * Supplies a preview that renders HeaderAvatars in the Packs state. It shows a visible list
 * holding one pack still in progress, a CreateNew button state, and creating a new avatar marked
 * as available. No modifier is passed, so HeaderAvatars falls back to the default modifier it
 * declares.
 */
package org.cyridex.aiart.presentation.features.avatars.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import org.cyridex.aiart.presentation.features.avatars.BtnStateUi
import org.cyridex.aiart.presentation.features.avatars.PackUi
import org.cyridex.aiart.presentation.features.avatars.PacksUi
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.features.avatars.ScreenStateUi
import org.cyridex.aiart.presentation.uikit.util.toImageUiPreview

/**
 * The pack's fixed strings, its 0 percent progress and a local drawable converted by
 * toImageUiPreview let the header render without any loaded data.
 */
internal val headerAvatarsPacksPreview: @Composable () -> Unit = {
    HeaderAvatars(
        screenState = mutableStateOf(
            ScreenStateUi.Packs(
                packs = PacksUi(
                    items = listOf(
                        PackUi.InProgress(
                            id = "123",
                            logoImageUi = R.drawable.img_placeholder.toImageUiPreview(),
                            progressTitle = "1234",
                            progressPercentage = 0,
                            progressStandaloneText = "12345"
                        )
                    ),
                    isVisible = true,
                ),
                btnStateUi = BtnStateUi.CreateNew(),
                isCreateNewAvatarAvailable = true,
            )
        ),
    )
}

/*
 * Builds a fixed ScreenStateUi.Packs for Compose previews. It holds a visible two-item pack list,
 * a create-new button state and the create option switched on. Nothing is loaded at runtime, and
 * both packs draw the placeholder drawable through toImageUiPreview.
 */
package org.cyridex.aiart.presentation.features.avatars.compose

import org.cyridex.aiart.presentation.features.avatars.BtnStateUi
import org.cyridex.aiart.presentation.features.avatars.PackUi
import org.cyridex.aiart.presentation.features.avatars.PacksUi
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.features.avatars.ScreenStateUi
import org.cyridex.aiart.presentation.uikit.util.toImageUiPreview

/**
 * Fake header states for the previews: one pack in progress and one finished pack.
 */
internal object AvatarsFaker {

    /**
     * Positions 0 and 1 follow list order. The in-progress pack carries a time text and no pack
     * id, while the finished one carries pack id 2.
     */
    fun createPacksUi(): ScreenStateUi = ScreenStateUi.Packs(
        packs = PacksUi(
            items = listOf(
                PackUi.InProgress(
                    packRequestId = "1",
                    userImage = R.drawable.img_placeholder.toImageUiPreview(),
                    name = "Pack 1",
                    position = 0,
                    time = "20 min",
                ),
                PackUi.Success(
                    packRequestId = "2",
                    userImage = R.drawable.img_placeholder.toImageUiPreview(),
                    packId = 2L,
                    name = "Pack 2",
                    position = 1,
                ),
            ),
            isVisible = true,
        ),
        btnStateUi = BtnStateUi.CreateNew(),
        isCreateNewAvatarAvailable = true,
    )
}

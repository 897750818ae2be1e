/*
 * Describes which of three screen states applies; each carries a button state and whether creating
 * a new avatar is allowed.
 */
package org.cyridex.aiart.presentation.features.avatars

import androidx.compose.runtime.Stable

@Stable
sealed class ScreenStateUi(
    val btnStateUi: BtnStateUi = BtnStateUi.DefaultTryNow(),
    open val isCreateNewAvatarAvailable: Boolean = true,
) {
    @Stable
    data object Default : ScreenStateUi(
        btnStateUi = BtnStateUi.DefaultTryNow(),
        isCreateNewAvatarAvailable = true,
    )

    @Stable
    class Packs(
        val packs: PacksUi,
        btnStateUi: BtnStateUi,
        override val isCreateNewAvatarAvailable: Boolean,
    ) : ScreenStateUi(btnStateUi)

    /**
     * Passes only the button state, so new-avatar creation stays available through the base
     * default of true.
     */
    @Stable
    class Empty(
        btnStateUi: BtnStateUi,
    ) : ScreenStateUi(btnStateUi)
}

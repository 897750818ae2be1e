/*
 * Turns each group-packs result into a screen state for the avatars view model. When packs exist,
 * it shows the packs list with a create-new button; otherwise it shows an empty state with a
 * try-now button. It then passes the rate type on to the view model, and for the stars type it
 * also emits a rate-stars dialog event.
 */
package org.cyridex.aiart.presentation.features.avatars

import org.cyridex.aiart.presentation.features.avatars.R as AppResourceIds
import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsPackInteractor
import org.cyridex.aiart.presentation.uikit.util.toTextUi

internal class AvatarsViewModelCollectAvatarPacks(
    private val model: AvatarsViewModel,
) : FlowCollector<IAvatarsPackInteractor.GroupPacksData> {

    override suspend fun emit(data: IAvatarsPackInteractor.GroupPacksData) {
        // Set the free button text's visibility state.
        val textFreeBtn = if (data.haveProduct) AppResourceIds.string.avatar_btn_free_avatar.toTextUi() else null

        // Show the results according to the models and the free button text.
        val screenState = if (data.packs.isNotEmpty()) {
            ScreenStateUi.Packs(
                packs = data.packs.toModelUi(),
                btnStateUi = BtnStateUi.CreateNew(
                    secondText = textFreeBtn,
                ),
                isCreateNewAvatarAvailable = data.isCreateNewAvatarAvailable,
            )
        } else {
            ScreenStateUi.Empty(BtnStateUi.DefaultTryNow(secondText = textFreeBtn))
        }

        // Emit the screen state.
        model._screenStateUi.emit(screenState)
        model.needShowAvatarRate(data.avatarRateType)

        // This event is emitted only after the screen state, so a stars dialog always follows the
        // updated screen.
        if (data.avatarRateType == IAvatarsPackInteractor.AvatarRateType.STARS) {
            model._eventsUi.emit(EventUi.RateStarsDialog)
        }
    }
}

/*
 * Sends analytics events for the avatars welcome dialog when it is shown, confirmed or cancelled.
 * Each handler launches a coroutine in viewModelScope that gets the test group name from the use
 * case and passes it to the tracker, so every event is tagged with that group and may be dropped
 * if the view model is cleared first.
 */
package org.cyridex.aiart.presentation.common_dialogs.avatars

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.IAvatarsWelcomeEventsTracker
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IGetAvatarsTestGroupNameUseCase

class WelcomeAvatarsDialogViewModel(
    private val trackerAvatarsWelcome: IAvatarsWelcomeEventsTracker,
    private val getAvatarsTestGroupNameUseCase: IGetAvatarsTestGroupNameUseCase,
) : ViewModel() {

    fun onScreenShowed() {
        viewModelScope.launch {
            trackerAvatarsWelcome.trackWelcomePromoShown(
                getAvatarsTestGroupNameUseCase()
            )
        }
    }

    /**
     * Logged as a popup event with Action.STEP_1; cancel uses the same tracker call with
     * Action.CLOSE.
     */
    fun onBtnPositiveClicked() {
        viewModelScope.launch {
            trackerAvatarsWelcome.trackWelcomePopupShown(
                getAvatarsTestGroupNameUseCase(),
                IAvatarsWelcomeEventsTracker.Action.STEP_1
            )
        }
    }

    fun onCancelClicked() {
        viewModelScope.launch {
            trackerAvatarsWelcome.trackWelcomePopupShown(
                getAvatarsTestGroupNameUseCase(),
                IAvatarsWelcomeEventsTracker.Action.CLOSE
            )
        }
    }
}

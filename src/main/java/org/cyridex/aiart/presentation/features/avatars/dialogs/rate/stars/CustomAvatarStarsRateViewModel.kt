/*
 * Handles a star rating submission by starting two independent coroutines in viewModelScope: one
 * gets the avatars test group name and sends it with the rating to the tracker, the other waits
 * briefly and then emits a UI event. The UI event does not wait for tracking to finish.
 */
package org.cyridex.aiart.presentation.features.avatars.dialogs.rate.stars

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.IRateReviewCustomEventsTracker
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IGetAvatarsTestGroupNameUseCase

class CustomAvatarStarsRateViewModel(
    private val trackerRateReviewCustom: IRateReviewCustomEventsTracker,
    private val getAvatarsTestGroupNameUseCase: IGetAvatarsTestGroupNameUseCase,
) : ViewModel() {

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until current collectors take it.
     */
    private val _uiEvent = MutableSharedFlow<CustomAvatarStarsRateEventUi>()
    val uiEvent = _uiEvent.asSharedFlow()

    fun onSendRateReviewClicked(rating: Int) {
        viewModelScope.launch {
            val testGroupAggregated = getAvatarsTestGroupNameUseCase()
            trackerRateReviewCustom.trackCustomStarsRate(testGroupAggregated, rating)
        }
        viewModelScope.launch {
            delay(DELAY_ANIMATION_STARS) // for animation star selecting
            // Only exactly 5 gives MaxStars; for example 4, or an out-of-range 6, gives
            // NotEnoughStars.
            if (rating == MAX_STARS) {
                _uiEvent.emit(CustomAvatarStarsRateEventUi.MaxStars(rating))
            } else {
                _uiEvent.emit(CustomAvatarStarsRateEventUi.NotEnoughStars(rating))
            }
        }
    }

    companion object {
        const val MAX_STARS = 5
        private const val DELAY_ANIMATION_STARS = 150L
    }
}

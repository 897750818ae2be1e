/*
 * Backs a custom rate-review dialog by tracking analytics for each user action and turning the
 * user's choice into a one-off UI event that the dialog collects. The view is tracked once, at
 * construction. Sending first marks the custom review as shown in the repository, then picks the
 * close event from the rating.
 */
package org.cyridex.aiart.app.view.dialog.rate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.analytics.trackers.IRateReviewCustomEventsTracker
import org.cyridex.aiart.app.repository.IRateUsRepository

class CustomRateViewModel(
    private val trackerRateReviewCustom: IRateReviewCustomEventsTracker,
    private val rateReviewRepository: IRateUsRepository,
) : ViewModel() {

    /**
     * With no replay or buffer, an event emitted while nothing is collecting is dropped rather
     * than kept for a later collector.
     */
    private val _uiEvent = MutableSharedFlow<CustomRateReviewEventUi>()
    val uiEvent: SharedFlow<CustomRateReviewEventUi> = _uiEvent.asSharedFlow()

    init {
        trackerRateReviewCustom.trackViewCustomRateReview()
    }

    fun onCancelRateReview() {
        trackerRateReviewCustom.trackCustomRateReviewClose()
        viewModelScope.launch {
            _uiEvent.emit(CustomRateReviewEventUi.CloseWithCancel)
        }
    }

    fun onSendRateReviewClicked(rating: Int) {
        trackerRateReviewCustom.trackCustomRateSend(rating)
        viewModelScope.launch {
            rateReviewRepository.setCustomRateReviewHasShown()
            // Only ratings above 4 close with success: a rating of 5 closes with success, while a
            // rating of 4 opens the support link.
            if (rating > 4) {
                _uiEvent.emit(CustomRateReviewEventUi.CloseWithSuccess(rating))
            } else {
                _uiEvent.emit(
                    CustomRateReviewEventUi.CloseWithSupportUrlOpen(URL_SUPPORT)
                )
            }
        }
    }

    companion object {
        private const val URL_SUPPORT = "https://company.example/app_android/support/"
    }
}

/*
 * Drives a remove-ads dialog from one RemoveAdsArgs value. Construction maps the args to a fixed
 * set of image and string resources and logs a popup-show event. The resources are published as a
 * StateFlow that is never updated afterward. Each click handler logs the click with the popup type
 * and its button type, then emits a RemoveAdsResult carrying the args' action on a SharedFlow for
 * the dialog host to collect.
 */
package org.cyridex.aiart.presentation.common_dialogs.ads

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.IGenerationEventsTracker
import org.cyridex.aiart.models.RemoveAdsResult
import org.cyridex.aiart.presentation.common_dialogs.R

class RemoveAdsDialogViewModel(
    private val args: RemoveAdsArgs,
    private val tracker: IGenerationEventsTracker,
) : ViewModel() {

    private val _screenStateUi: MutableStateFlow<ScreenStateUi> = MutableStateFlow(args.toModelUi())
    internal val screenStateUi: StateFlow<ScreenStateUi> = _screenStateUi.asStateFlow()
    /**
     * With default settings there is no replay and no buffer, so a result emitted while nobody
     * collects is lost, and emit suspends until active collectors take it.
     */
    private val _eventsResult: MutableSharedFlow<RemoveAdsResult> = MutableSharedFlow()
    internal val eventsResult: SharedFlow<RemoveAdsResult> = _eventsResult.asSharedFlow()

    init {
        tracker.trackPopupShow(args.toAnalyticsType())
    }

    private fun emitUiEvent(event: RemoveAdsResult) {
        // Launched so the click handlers stay non-suspending; the coroutine is cancelled with
        // viewModelScope when the ViewModel is cleared.
        viewModelScope.launch {
            _eventsResult.emit(event)
        }
    }

    /**
     * Each when here is an expression without else, so a new RemoveAdsArgs subtype will not
     * compile until every mapping handles it.
     */
    private fun RemoveAdsArgs.toAnalyticsType(): IGenerationEventsTracker.PopupType = when (this) {
        is RemoveAdsArgs.OfferRemoveAds -> IGenerationEventsTracker.PopupType.REMOVE_ADS
        is RemoveAdsArgs.NoAdAtMoment -> IGenerationEventsTracker.PopupType.NO_ADS
    }

    private fun RemoveAdsArgs.toCancelResult(): RemoveAdsResult = when (this) {
        is RemoveAdsArgs.OfferRemoveAds -> RemoveAdsResult.Cancel(action)
        is RemoveAdsArgs.NoAdAtMoment -> RemoveAdsResult.Cancel(action)
    }

    /**
     * Both variants show the same image; NoAdAtMoment reuses the two button slots, so the watch-ad
     * button shows the try-again label.
     */
    private fun RemoveAdsArgs.toModelUi(): ScreenStateUi = when (this) {
        is RemoveAdsArgs.OfferRemoveAds -> {
            ScreenStateUi(
                imageResId = R.drawable.img_ads_remove,
                titleStrId = R.string.dialog_remove_ads_title,
                descStrId = R.string.dialog_remove_ads_desc,
                btnRemoveAdsStrId = R.string.btn_remove_ads,
                btnWatchAdStrId = R.string.btn_continue_with_ad,
            )
        }
        is RemoveAdsArgs.NoAdAtMoment -> {
            ScreenStateUi(
                imageResId = R.drawable.img_ads_remove,
                titleStrId = R.string.dialog_no_ads_title,
                descStrId = R.string.dialog_no_ads_desc,
                btnRemoveAdsStrId = R.string.btn_no_ads_available,
                btnWatchAdStrId = R.string.btn_try_again,
            )
        }
    }

    private fun RemoveAdsArgs.toPurchaseBanner(): RemoveAdsResult = when (this) {
        is RemoveAdsArgs.OfferRemoveAds -> RemoveAdsResult.PurchaseBanner(action)
        is RemoveAdsArgs.NoAdAtMoment -> RemoveAdsResult.PurchaseBanner(action)
    }

    private fun RemoveAdsArgs.toWatchAd(): RemoveAdsResult = when (this) {
        is RemoveAdsArgs.OfferRemoveAds -> RemoveAdsResult.WatchAd(action)
        is RemoveAdsArgs.NoAdAtMoment -> RemoveAdsResult.WatchAd(action)
    }

    fun onBtnRemoveAdClicked() {
        tracker.trackPopupBtnClicked(
            popupType = args.toAnalyticsType(),
            btnType = IGenerationEventsTracker.PopupBtnType.REMOVE_ADS
        )
        // Tracking runs first, so the click is logged even if no collector receives the emitted
        // result.
        emitUiEvent(args.toPurchaseBanner())
    }

    fun onBtnWatchAdClicked() {
        tracker.trackPopupBtnClicked(
            popupType = args.toAnalyticsType(),
            btnType = IGenerationEventsTracker.PopupBtnType.WATCH_ADS
        )
        // In the NoAdAtMoment variant this button is labelled try again, yet it still emits
        // WatchAd.
        emitUiEvent(args.toWatchAd())
    }

    fun onCancelClicked() {
        tracker.trackPopupBtnClicked(
            popupType = args.toAnalyticsType(),
            btnType = IGenerationEventsTracker.PopupBtnType.CLOSE
        )
        emitUiEvent(args.toCancelResult())
    }
}

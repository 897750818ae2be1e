/*
 * Builds a dialog's fixed screen content and button outcomes from the RemoveAdsArgs variant it is
 * given, and reports each step to the analytics tracker. The constructor derives the screen state
 * once, init logs that the popup was shown, and each click handler first logs the click, then
 * pushes a one-shot event for the view to collect. The args value drives every mapping, so the
 * screen, events and analytics type always match the same variant.
 */
package org.cyridex.aiart.app.view.dialog.ads

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.analytics.trackers.IAiArtEventsTracker
import org.cyridex.aiart.app.analytics.trackers.IAiArtEventsTracker.PopupBtnType
import org.cyridex.aiart.app.analytics.trackers.IAiArtEventsTracker.PopupType

class RemoveAdsDialogViewModel(
    private val args: RemoveAdsArgs,
    private val trackerAiArtEvents: IAiArtEventsTracker,
) : ViewModel() {

    /**
     * Set only here from args; nothing in this class updates it afterwards, so the view sees one
     * constant state.
     */
    private val _screenStateUi = MutableStateFlow(args.toModelUi())
    val screenStateUi = _screenStateUi.asStateFlow()

    /**
     * With no replay and no buffer, an event emitted while nothing is collecting is dropped, not
     * kept for a later collector.
     */
    private val _uiEvent = MutableSharedFlow<RemoveAdsDialogEventUi>()
    val uiEvent = _uiEvent.asSharedFlow()


    init {
        trackerAiArtEvents.trackPopupShow(args.toAnalyticsType())
    }

    /**
     * emit is suspending and the click handlers are plain functions, so it runs in viewModelScope,
     * which is cancelled when the view model is cleared.
     */
    private fun emitUiEvent(ui: RemoveAdsDialogEventUi) {
        viewModelScope.launch {
            _uiEvent.emit(ui)
        }
    }

    fun onBtnWatchAdClicked() {
        trackerAiArtEvents.trackPopupBtnClicked(
            args.toAnalyticsType(),
            PopupBtnType.WATCH_ADS,
        )

        emitUiEvent(RemoveAdsDialogEventUi.WatchAd)
    }

    fun onBtnRemoveAdClicked() {
        trackerAiArtEvents.trackPopupBtnClicked(
            args.toAnalyticsType(),
            PopupBtnType.REMOVE_ADS,
        )

        // The resulting event depends on the variant, e.g. NO_AD_AT_MOMENT yields
        // RemoveAds.NoAdInMoment instead of RemoveAds.Offer.
        emitUiEvent(args.toRemoveAdsDialogEventUi())
    }

    fun onCancelClicked() {
        trackerAiArtEvents.trackPopupBtnClicked(
            args.toAnalyticsType(),
            PopupBtnType.CLOSE,
        )

        emitUiEvent(args.toCancelDialogEventUi())
    }

    private fun RemoveAdsArgs.toCancelDialogEventUi(): RemoveAdsDialogEventUi =
        when (this) {
            RemoveAdsArgs.REMOVE_ADS -> RemoveAdsDialogEventUi.Cancel.Nothing
            RemoveAdsArgs.NO_AD_AT_MOMENT -> RemoveAdsDialogEventUi.Cancel.CloseParent
        }

    private fun RemoveAdsArgs.toRemoveAdsDialogEventUi(): RemoveAdsDialogEventUi =
        when (this) {
            RemoveAdsArgs.REMOVE_ADS -> RemoveAdsDialogEventUi.RemoveAds.Offer
            RemoveAdsArgs.NO_AD_AT_MOMENT -> RemoveAdsDialogEventUi.RemoveAds.NoAdInMoment
        }

    private fun RemoveAdsArgs.toModelUi(): ScreenStateUi = when (this) {
        RemoveAdsArgs.REMOVE_ADS -> ScreenStateUi(
            image = R.drawable.ic_ads_remove,
            title = R.string.dialog_remove_ads_title,
            description = R.string.dialog_remove_ads_desc,
            btnRemoveAdText = R.string.btn_remove_ads,
            btnWatchAdText = R.string.btn_continue_with_ad
        )
        RemoveAdsArgs.NO_AD_AT_MOMENT -> ScreenStateUi(
            image = R.drawable.ic_no_ads_in_moment,
            title = R.string.dialog_no_ads_title,
            description = R.string.dialog_no_ads_desc,
            btnRemoveAdText = R.string.btn_no_ads_available,
            btnWatchAdText = R.string.btn_try_again
        )
    }

    /**
     * Each mapper is an exhaustive when without else, so adding a RemoveAdsArgs constant fails
     * compilation until every mapper handles it.
     */
    private fun RemoveAdsArgs.toAnalyticsType(): PopupType = when (this) {
        RemoveAdsArgs.REMOVE_ADS -> PopupType.REMOVE_ADS
        RemoveAdsArgs.NO_AD_AT_MOMENT -> PopupType.NO_ADS
    }
}

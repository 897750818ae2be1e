/*
 * Keeps the main screen's selected tab and passes results on to the fragment. The tab lives in a
 * state flow that starts at GENERATE. onDestinationChanged and the openTab methods write it and
 * copy it into SavedStateHandle, and tabSelectedState maps it to TabUi for the view. Tab requests
 * from mainTabActionInteractor become OpenTabUi values, and each openTab method resets that
 * request before selecting its tab. Photo, remove-ads and banner results come in through the
 * onReceive methods and go out on shared flows.
 */
package org.cyridex.aiart.app.view.main

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.analytics.trackers.IAiArtEventsTracker
import org.cyridex.aiart.app.analytics.trackers.ITabNavigationEventsTracker
import org.cyridex.aiart.app.data.interactors.IAvatarsDataInteractor
import org.cyridex.aiart.app.data.interactors.IGenerationDataInteractor
import org.cyridex.aiart.app.data.interactors.IMainTabActionInteractor
import org.cyridex.aiart.app.data.model.DynamicImage
import org.cyridex.aiart.app.data.model.RemoveAdsResult
import org.cyridex.aiart.app.navigation.IScreenNavigationTracker
import org.cyridex.aiart.app.navigation.ScreenName
import org.cyridex.aiart.app.view.base.BaseViewModel
import org.cyridex.aiart.app.view.subscription.html.HtmlDynamicSubscriptionArg
import org.cyridex.aiart.app.view.subscription.html.HtmlDynamicSubscriptionFragment

/**
 *  [MainViewModel] is a class used to interact with [MainFragment] through public interface [IMainFragmentState]
 *
 *  [IMainFragmentState] is a public interface which allows [MainFragment] to external interactions
 *  1. React for public events (e.g. [IMainFragmentState.receiveImageFlow])
 *
 *  These are interesting aspects about [MainViewModel]
 *  1. When the selected tab changes we track the tab view by [ITabNavigationEventsTracker]
 *  2. [MainViewModel] can tell to [MainFragment] to move to some tab by [OpenTabUi]
 *
 */
class MainViewModel(
    private val savedState: SavedStateHandle,
    private val mainTabActionInteractor: IMainTabActionInteractor,
    generationDataInteractor: IGenerationDataInteractor,
    avatarsDataInteractor: IAvatarsDataInteractor,
    // Tracking
    private val trackerScreen: IScreenNavigationTracker,
    private val trackerTabNavigation: ITabNavigationEventsTracker,
    private val trackerAiEvents: IAiArtEventsTracker,
) : BaseViewModel(),
    IMainFragmentState {

    // region # Fields
    private val _tabSelectedState =
        MutableStateFlow(ScreenName.GENERATE)
    /**
     * A mapped cold Flow rather than a StateFlow, so each collector gets the current tab mapped on
     * collection and again on every distinct change.
     */
    val tabSelectedState: Flow<TabUi> =
        _tabSelectedState.map { screenName ->
            screenName.toModelUi()
        }

    private val _tabBadges = MutableStateFlow(emptyList<TabBadgeUi>())
    val tabBadges: StateFlow<List<TabBadgeUi>> = _tabBadges.asStateFlow()

    /**
     * Eager sharing starts collecting when the view model is built, so a request made before the
     * fragment subscribes is kept as the latest value; collectors see NONE until the first request
     * arrives.
     */
    val openTabActionUpdates: StateFlow<OpenTabUi> =
        mainTabActionInteractor.actionUpdates.map { screenName ->
            screenName.toModelUi()
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = OpenTabUi.NONE
        )

    val generationAvailableFlow: Flow<IGenerationDataInteractor.GenerationAvailable> =
        generationDataInteractor.generationAvailableFlow

    val labelNewIsVisibleFlow: Flow<Boolean> =
        avatarsDataInteractor.labelNewIsVisibleFlow

    /**
     * With no replay or buffer, emit waits for active collectors and a value emitted while nobody
     * collects is dropped; the two flows below behave the same.
     */
    private val _receiveImageFlow = MutableSharedFlow<DynamicImage>()
    override val receiveImageFlow: SharedFlow<DynamicImage> = _receiveImageFlow.asSharedFlow()

    private val _removeAdsResultFlow = MutableSharedFlow<RemoveAdsResult>()
    override val removeAdsResultFlow: SharedFlow<RemoveAdsResult> = _removeAdsResultFlow.asSharedFlow()

    private val _premConfirmedFromResult = MutableSharedFlow<Unit>()
    override val premConfirmedFromResult: SharedFlow<Unit> = _premConfirmedFromResult.asSharedFlow()

    // endregion

    companion object {
        // The selected tab is written under this key on every tab update; nothing in this class
        // reads it back.
        private const val SELECTED_TAB_NAME_KEY: String = "SelectedTabName"
    }

    /**
     * Only GENERATE, INSPIRE and AVATARS have tab-view events, so any other name returns without
     * tracking.
     */
    private fun doTrackViewTab(name: ScreenName) {
        when (name) {
            ScreenName.GENERATE -> trackerTabNavigation.trackViewTabGenerate()
            ScreenName.INSPIRE  -> trackerTabNavigation.trackViewTabInspire()
            ScreenName.AVATARS -> trackerTabNavigation.trackViewTabAvatars()
            else                -> return
        }
    }

    /**
     * Setting a StateFlow to its current value notifies no collectors, so choosing the same tab
     * twice only rewrites the saved state.
     */
    private fun doUpdateTabSelectedState(name: ScreenName) {
        viewModelScope.launch {
            _tabSelectedState.emit(name)
            savedState[SELECTED_TAB_NAME_KEY] = name
        }
    }

    fun onDestinationChanged(screenName: ScreenName) {
        // The screen is tracked for every destination, UNKNOWN included, before any tab filtering.
        trackerScreen.trackTabScreen(screenName)

        // Track a tab view only when the selected tab changes
        if (screenName != ScreenName.UNKNOWN) {
            // The comparison reads the tab before this update is launched, so GENERATE to INSPIRE
            // tracks INSPIRE while INSPIRE to INSPIRE tracks nothing.
            if (screenName != _tabSelectedState.value) {
                doTrackViewTab(screenName)
            }

            doUpdateTabSelectedState(screenName)
        }
    }

    fun onPremClicked() {
        trackerAiEvents.trackBtnPremClicked()

        // Opens the subscription screen with the PRO_TAP placement once the button click has been
        // tracked.
        navigateTo(
            actionId = R.id.action_global_htmlDynamicSubscriptionFragment,
            args = HtmlDynamicSubscriptionFragment.buildArgs(
                placementId = HtmlDynamicSubscriptionArg.PlacementId.PRO_TAP,
            ),
        )
    }

    fun onReceiveBannerResult() {
        viewModelScope.launch {
            _premConfirmedFromResult.emit(Unit)
        }
    }

    fun onReceivePhotoSelected(dynamicImage: DynamicImage) {
        viewModelScope.launch {
            _receiveImageFlow.emit(dynamicImage)
        }
    }

    fun onReceiveRemoveAdsResult(result: RemoveAdsResult) {
        viewModelScope.launch {
            _removeAdsResultFlow.emit(result)
        }
    }

    fun onSettingsClicked() {
        navigateTo(R.id.action_mainFragment_to_settingsFragment)
    }

    fun openDebugFragment() {
        navigateTo(R.id.action_mainFragment_to_debugFragment)
    }

    fun openTabAvatars() {
        // The pending tab request is cleared before the tab is selected, and unlike
        // onDestinationChanged these methods send no tracking events.
        mainTabActionInteractor.resetAction()
        doUpdateTabSelectedState(ScreenName.AVATARS)
    }

    fun openTabGenerate() {
        mainTabActionInteractor.resetAction()
        doUpdateTabSelectedState(ScreenName.GENERATE)
    }

    fun openTabInspire() {
        mainTabActionInteractor.resetAction()
        doUpdateTabSelectedState(ScreenName.INSPIRE)
    }
}

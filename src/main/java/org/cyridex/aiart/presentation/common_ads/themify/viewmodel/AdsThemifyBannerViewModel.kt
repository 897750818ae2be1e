package org.cyridex.aiart.presentation.common_ads.themify.viewmodel

import androidx.lifecycle.viewModelScope
import ads.AdViewWrapper
import ads.Failed
import ads.Finished
import ads.IAdsBannerStripViewHolder
import ads.Idle
import ads.Loading
import ads.NetworkError
import ads.Paused
import ads.Started
import ads.Stopped
import ads.BannerState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.interactors.ads_themify.AdsThemifyInteractor
import org.cyridex.aiart.presentation.common_ads.ui.BannerModelUi
import org.cyridex.aiart.presentation.core.BaseViewModel

private const val TAG = "AdsThemifyBannerViewModel"

internal class AdsThemifyBannerViewModel(
    private val adsThemifyInteractor: AdsThemifyInteractor,
    private val bannerStripViewHolder: IAdsBannerStripViewHolder,
) : BaseViewModel(), IThemifyAdsBannerViewModel {
    data class BannerIntermediate(
        val bannerAdsState: BannerState,
        val cachedView: AdViewWrapper?
    )

    /**
     * Starts as Nothing so no slot appears before the first combined emission.
     */
    private val _bannerState = MutableStateFlow<BannerModelUi>(BannerModelUi.Nothing)
    override val bannerState: StateFlow<BannerModelUi> = _bannerState.asStateFlow()

    init {
        viewModelScope.launch {
            // Re-emits on any change of either source, so a newly cached view upgrades a Started
            // state to Real without a new ad state.
            combine(
                adsThemifyInteractor.bannerAdState,
                bannerStripViewHolder.cachedView,
            ) { bannerAdsState: BannerState, cachedView: AdViewWrapper? ->
                BannerIntermediate(bannerAdsState, cachedView)
            }.onEach { intermediate: BannerIntermediate ->
                // Trigger an ad load whenever the current state asks for one
                if (intermediate.bannerAdsState.isLoadRequired()) adsThemifyInteractor.loadAds()
            }.map { intermediate: BannerIntermediate ->
                intermediate.toBannerUiModel()
            }.collect { bannerModelUi: BannerModelUi ->
                _bannerState.value = bannerModelUi
            }
        }
    }

    /**
     * Idle shows no slot; Stopped, Finished, Failed and NetworkError show a Fake placeholder.
     */
    private fun BannerIntermediate.toBannerUiModel(): BannerModelUi =
        when (bannerAdsState) {
            Idle -> BannerModelUi.Nothing

            Stopped,
            Finished -> BannerModelUi.Fake

            Loading,
            Started,
            Paused -> {
                // Loading, Started and Paused show Real only once the holder has cached a view; until then
                // the slot stays Fake.
                cachedView?.let { cachedView ->
                    BannerModelUi.Real(cachedView)
                } ?: BannerModelUi.Fake
            }

            Failed,
            NetworkError -> BannerModelUi.Fake
        }

    /** Only a banner that was never requested (Idle) asks for a load. */
    private fun BannerState.isLoadRequired(): Boolean = this == Idle

    /**
     * Refreshing follows the lifecycle start and stop events; each call runs in its own coroutine,
     * so their order is not enforced.
     */
    override fun onCalledEventLifecycleStart() {
        viewModelScope.launch {
            adsThemifyInteractor.startRefreshing()
        }
    }

    override fun onCalledEventLifecycleStop() {
        viewModelScope.launch {
            adsThemifyInteractor.stopRefreshing()
        }
    }
}

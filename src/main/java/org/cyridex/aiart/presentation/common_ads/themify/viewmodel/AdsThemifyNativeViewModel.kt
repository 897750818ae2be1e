/*
 * Turns premium status plus the ad view flow into the native ad UI state. Premium users always get
 * Nothing; otherwise a non-null view becomes Real and a null view Nothing. The value lives in a
 * private mutable flow and is exposed read-only.
 */
package org.cyridex.aiart.presentation.common_ads.themify.viewmodel

import ads.NativeManualViewHolder
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.interactors.IPremiumInteractor
import org.cyridex.aiart.models.billing.PremiumState
import org.cyridex.aiart.presentation.common_ads.ui.NativeModelUi
import org.cyridex.aiart.presentation.core.BaseViewModel

class AdsThemifyNativeViewModel(
    private val premiumInteractor: IPremiumInteractor,
    private val nativeManualViewHolder: NativeManualViewHolder,
) : BaseViewModel(),
    IThemifyAdsNativeViewModel {

    private val _nativeAdState = MutableStateFlow<NativeModelUi>(NativeModelUi.Nothing)
    override val nativeAdState: StateFlow<NativeModelUi> = _nativeAdState.asStateFlow()

    /**
     * Collection runs in viewModelScope and ends when the view model is cleared. combine waits
     * until both sources have emitted, so the state stays Nothing until then.
     */
    init {
        viewModelScope.launch {
            combine(
                premiumInteractor.premiumState,
                nativeManualViewHolder.nativeAdViewFlow,
            ) { premiumState, nativeView ->
                when {
                    // Checked before the view, so a loaded ad is dropped as soon as the user turns
                    // premium.
                    premiumState is PremiumState.Premium -> NativeModelUi.Nothing
                    nativeView != null -> NativeModelUi.Real(nativeView)
                    else -> NativeModelUi.Nothing
                }
            }.collect { _nativeAdState.value = it }
        }
    }
}

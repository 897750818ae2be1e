/*
 * Exposes native ad UI state as a read-only StateFlow backed by a private mutable flow, starting
 * at NativeModelUi.Nothing; the coroutine launched in init runs in viewModelScope, so it is
 * cancelled when the view model is cleared.
 */
package org.cyridex.aiart.presentation.common_ads

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.interactors.IPremiumInteractor
import org.cyridex.aiart.presentation.common_ads.ui.NativeModelUi
import org.cyridex.aiart.presentation.core.BaseViewModel

class AdsNativeViewModel(
    private val premiumInteractor: IPremiumInteractor,
) : BaseViewModel(), IAdsNativeViewModel {

    /**
     * Only this class can write the state, while observers get the read-only view below.
     */
    private val _nativeAdState = MutableStateFlow<NativeModelUi>(NativeModelUi.Nothing)
    override val nativeAdState: StateFlow<NativeModelUi> = _nativeAdState.asStateFlow()

    init {
        viewModelScope.launch {

        }
    }
}

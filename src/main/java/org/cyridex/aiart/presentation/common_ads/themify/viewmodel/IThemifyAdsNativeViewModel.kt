/*
 * Native ad view model contract: one read-only flow of native ad UI state.
 */
package org.cyridex.aiart.presentation.common_ads.themify.viewmodel

import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.presentation.common_ads.ui.NativeModelUi

interface IThemifyAdsNativeViewModel {
    val nativeAdState: StateFlow<NativeModelUi>
}

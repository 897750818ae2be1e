/*
 * Contract exposing native ad UI state as a read-only StateFlow.
 */
package org.cyridex.aiart.presentation.common_ads

import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.presentation.common_ads.ui.NativeModelUi

interface IAdsNativeViewModel {
    val nativeAdState: StateFlow<NativeModelUi>
}

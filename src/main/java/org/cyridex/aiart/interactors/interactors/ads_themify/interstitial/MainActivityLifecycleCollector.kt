/*
 * On every app state emitted, whatever its value, logs and then releases the interstitial state
 * stream held by the impl.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.interstitial

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.models.AppState

internal class MainActivityLifecycleCollector(
    private val impl: AdsInterstitialImpl,
) : FlowCollector<AppState> {
    override suspend fun emit(value: AppState) {
        log(message = "release native manager")
        impl.releaseInterstitialStateStream()
    }
}

package org.cyridex.aiart.interactors.interactors.ads_themify.interstitial

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach

/**
 * A skipped launch is passed on as is; any other launch follows the state of the
 * interstitial ads manager.
 */
internal fun AdsInterstitialImpl.watchLaunchFlow(launch: AdsInterstitial.WatchState.Launch): Flow<AdsInterstitial.WatchState.Launch> {
    return when (launch.watchType) {
        // A skipped launch emits once and completes without touching the ads manager.
        AdsInterstitial.WatchType.Skip -> flowOf(launch)
        else -> {
            // States are logged before mapping, so a state that maps to the same launch is still
            // logged.
            LaunchMappedFlow(interstitialAdsManager.state.onEach { logAdsManagerState(it) })
        }
    }
}

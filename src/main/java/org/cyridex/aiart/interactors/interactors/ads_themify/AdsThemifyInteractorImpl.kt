/*
 * Installs the AppLovin ad SDK and turns app lifecycle and premium status into ad actions. The
 * install state, the app state and the premium state are merged with combine, which emits only
 * after each has produced a value. Not-initialized app states and undefined premium states are
 * filtered out, so they never reach the mapping. While the install is undefined and the app is in
 * the foreground, each new combination asks the installer to install. The installer's callback
 * writes its result back into the install state, which runs the mapping again. Each mapped
 * ApplovinState goes to ApplovinStateCollector, which calls the ad methods this class delegates to
 * the injected components.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify

import ads.AdsConfigSource
import ads.AdsInstallerStateSuccess
import ads.AdsInstallerStateUndefined
import ads.AdsPrivacySettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.launch
import logging.LoggerHolder
import org.cyridex.aiart.interactors.interactors.ads_themify.banner.AdsBanner
import org.cyridex.aiart.interactors.interactors.ads_themify.debug.AdsForDebug
import org.cyridex.aiart.interactors.interactors.ads_themify.impression.AdsImpressionCollector
import org.cyridex.aiart.interactors.interactors.ads_themify.interstitial.AdsInterstitial
import org.cyridex.aiart.interactors.interactors.ads_themify.ntv.AdsNativeManual
import org.cyridex.aiart.interactors.interactors.ads_themify.rewarded.AdsRewarded
import org.cyridex.aiart.interactors.managers.IAppStateManager
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.AppState
import org.cyridex.aiart.models.billing.PremiumState
import org.cyridex.aiart.models.state.ApplovinInstallingState
import org.cyridex.aiart.repositories.api.IPremiumRepository

class AdsThemifyInteractorImpl(
    private val applovinInstaller: AdsConfigSource,
    private val adsForDebug: AdsForDebug,
    private val adsBanner: AdsBanner,
    private val adsNative: AdsNativeManual,
    private val adsInterstitial: AdsInterstitial,
    private val adsRewarded: AdsRewarded,
    private val premiumRepository: IPremiumRepository,
    private val appStateRepository: IAppStateManager,
    private val scopesProvider: IScopesInteractorsProvider,
    private val adsImpressionCollector: AdsImpressionCollector,
) : AdsThemifyInteractor, AdsForDebug by adsForDebug, AdsBanner by adsBanner, AdsNativeManual by adsNative,
    AdsInterstitial by adsInterstitial, AdsRewarded by adsRewarded, AdsImpressionCollector by adsImpressionCollector {


    /**
     * Starts as Undefined so the first combination goes to the install branch; only the installer
     * callback below changes it.
     */
    private val _applovinInstallerState = MutableStateFlow<ApplovinInstallingState>(ApplovinInstallingState.Undefined)

    /**
     * Suspends while the merged flow is being collected and returns only when collection ends.
     */
    override suspend fun initApplovinAds(privacySettings: AdsPrivacySettings) {
        combine(
            _applovinInstallerState,
            appStateRepository.appStateUpdates.filter { it != AppState.NOT_INITIALIZED },
            premiumRepository.premiumState.filterNot { it == PremiumState.Undefined },
        ) { installingState, appState, premiumState ->
            LoggerHolder.logD()
            LoggerHolder.logD("$installingState")
            LoggerHolder.logD("$appState")
            LoggerHolder.logD("$premiumState")
            when (installingState) {
                ApplovinInstallingState.Success -> {
                    // Example: Premium with FOREGROUND gives isPremium and isForeground true and
                    // the other two flags false.
                    ApplovinState(
                        isPremium = premiumState is PremiumState.Premium,
                        isForeground = appState == AppState.FOREGROUND,
                        isBackGround = appState == AppState.BACKGROUND,
                        isDestroyed = appState == AppState.DESTROYED
                    )
                }

                ApplovinInstallingState.Undefined -> {
                    // Background or destroyed states skip the install. A new value from any source
                    // while still Undefined and in the foreground calls installApplovin again.
                    if (appState == AppState.FOREGROUND) {
                        applovinInstaller.installApplovin(
                            privacySettings = privacySettings,
                            onApplovinInstallerStateListener = { state ->
                                val adState = when (state) {
                                    AdsInstallerStateSuccess -> ApplovinInstallingState.Success
                                    AdsInstallerStateUndefined -> ApplovinInstallingState.Undefined
                                }
                                scopesProvider.io.launch {
                                    // The callback is not a suspend function, so the emit is
                                    // launched on the io scope. The new value makes combine run
                                    // the mapping again, which moves to the Success branch.
                                    _applovinInstallerState.emit(adState)
                                }
                            },
                        )
                    }
                    // Ads stay inactive until the SDK reports a successful install
                    ApplovinState()
                }
            }
        }.collect(ApplovinStateCollector(this@AdsThemifyInteractorImpl))
    }
}

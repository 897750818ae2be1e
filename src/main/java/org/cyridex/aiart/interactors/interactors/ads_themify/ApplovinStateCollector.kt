/*
 * Applies each ApplovinState to the interactor by creating or releasing its banner, interstitial
 * and rewarded ads.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify

import kotlinx.coroutines.flow.FlowCollector
import logging.LoggerHolder

internal class ApplovinStateCollector(private val impl: AdsThemifyInteractorImpl) : FlowCollector<ApplovinState> {
    override suspend fun emit(value: ApplovinState) {
        LoggerHolder.logD("$value")
        when {
            value.isNeedToCollectAds -> {
                LoggerHolder.logD()
                with(impl) {
                    createBanner()
                    createInterstitial()
                    createRewarded()
                }
            }

            // isNeedToCollectAds is checked first, so ads are released only when it is false. If
            // neither flag is set, nothing happens.
            value.isDestroyed -> {
                LoggerHolder.logD()
                with(impl) {
                    releaseBanner()
                    releaseInterstitial()
                    releaseRewarded()
                }
            }
        }
        LoggerHolder.logD()
    }
}

/*
 * Declares a read-only StateFlow of the startup ad choice: an app-open ad with its toggle, an
 * interstitial with its session, or Undefined, which isValid treats as invalid.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.startup

import ads.AdsToggle
import ads.AfterSession
import kotlinx.coroutines.flow.StateFlow

interface StartupAdsInteractor {

    sealed interface StartupAd {

        fun isValid() =
            this !is Undefined

        data class AppOpen(
            val toggle: AdsToggle,
        ) : StartupAd

        data class Interstitial(
            val session: AfterSession
        ) : StartupAd

        data object Undefined : StartupAd
    }

    val startupAd: StateFlow<StartupAd>
}

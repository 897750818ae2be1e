/*
 * Declares the ad interactor contract, which joins debug, banner, native, interstitial and
 * rewarded ad features and adds an AppLovin init step that takes the privacy settings.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify

import java.util.Calendar
import org.cyridex.aiart.interactors.interactors.ads_themify.banner.AdsBanner
import org.cyridex.aiart.interactors.interactors.ads_themify.debug.AdsForDebug
import org.cyridex.aiart.interactors.interactors.ads_themify.interstitial.AdsInterstitial
import org.cyridex.aiart.interactors.interactors.ads_themify.ntv.AdsNativeManual
import org.cyridex.aiart.interactors.interactors.ads_themify.rewarded.AdsRewarded
import ads.AdsPrivacySettings

interface AdsThemifyInteractor :
    AdsForDebug,
    AdsBanner,
    AdsNativeManual,
    AdsInterstitial,
    AdsRewarded {

    suspend fun initApplovinAds(privacySettings: AdsPrivacySettings)

    sealed class AdHasBeenViewed {
        data object No : AdHasBeenViewed()
        // Yes records when the ad was viewed and whether it was rewarded; No carries no data.
        data class Yes(val timeViewed: Calendar, val isRewarded: Boolean): AdHasBeenViewed()
    }
}

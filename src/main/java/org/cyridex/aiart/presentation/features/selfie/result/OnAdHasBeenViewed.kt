/*
 * After an ad view, renews the interstitial deadline and disables the special generation.
 */
package org.cyridex.aiart.presentation.features.selfie.result

internal suspend fun SelfieResultViewModel.onAdHasBeenViewed() {
    adsInterstitialInteractor.doUpdateNextDeadLineTime()
    adsInterstitialInteractor.setAvailableOneSpecialGeneration(false)
}

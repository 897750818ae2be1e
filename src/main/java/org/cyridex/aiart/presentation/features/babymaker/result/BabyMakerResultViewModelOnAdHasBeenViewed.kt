/*
 * Forwards the ad-viewed event to the interstitial interactor's deadline update.
 */
package org.cyridex.aiart.presentation.features.babymaker.result

internal fun BabyMakerResultViewModel.onAdHasBeenViewed() {
    adsInterstitialInteractor.doUpdateNextDeadLineTime()
}

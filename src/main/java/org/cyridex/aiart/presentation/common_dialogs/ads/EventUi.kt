/*
 * Closed set of ads dialog events: watching an ad, two cancel outcomes and two remove-ads
 * outcomes, so a `when` on it can be exhaustive.
 */
package org.cyridex.aiart.presentation.common_dialogs.ads

sealed class EventUi {

    data object WatchAd : EventUi()

    sealed class Cancel : EventUi() {
        data object CloseParent : Cancel()
        data object Nothing : Cancel()
    }

    sealed class RemoveAds : EventUi() {
        data object NoAdInMoment : RemoveAds()
        data object Offer : RemoveAds()
    }
}

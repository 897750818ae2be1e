/*
 * Contract for an ad manager: prepare reports state through callbacks, showAd tells whether a show
 * started or is deferred, and release resets.
 */
package org.cyridex.aiart.interactors.interactors.ads.managers

import org.cyridex.aiart.interactors.interactors.ads.IAdsInteractor.AdHasBeenViewed
import org.cyridex.aiart.interactors.interactors.ads.IAdsInteractor.AdState

internal interface IAdManager {

    fun showAd(showAfterLoading: Boolean): Boolean

    fun prepare(
        adStateCallback: suspend (AdState) -> Unit,
        adHasBeenViewedCallback: suspend (AdHasBeenViewed) -> Unit
    )

    fun release()
}

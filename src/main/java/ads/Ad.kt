/*
 * An ad reports how its loading and showing go as AdEvent values through the adState flow.
 */
package ads

import kotlinx.coroutines.flow.Flow

/** A full-screen ad (interstitial or rewarded) that loads and shows itself. */
interface Ad {
    val adState: Flow<AdEvent>

    fun loadAd()

    /** Returns whether the ad was shown. */
    fun show(): Boolean
}

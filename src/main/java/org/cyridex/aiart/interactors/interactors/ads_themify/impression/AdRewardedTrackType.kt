/*
 * Sealed rewarded-ad tracking outcome: Skip, or Track holding an AdReward.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.impression

import ads.AdReward

sealed interface AdRewardedTrackType {

    data object Skip : AdRewardedTrackType
    data class Track(val adReward: AdReward) : AdRewardedTrackType
}

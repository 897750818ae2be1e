/*
 * Declares interstitial control: a status flow whose UNDEFINE value comes before ON or OFF is
 * known, plus calls to show an ad and move its deadline.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.StateFlow

/**
 * Shows automatic interstitial ads on the main screens and spaces them out in time.
 */
interface IAdsInterstitialInteractor {

    val statusState: StateFlow<Status>

    fun doShowInterstitialAd()

    fun doUpdateNextDeadLineTime()

    fun init()

    suspend fun setAvailableOneSpecialGeneration(available: Boolean)

    enum class Status {
        UNDEFINE,
        ON,
        OFF,
    }
}

/*
 * Declares an interface that exposes an A/B test state as a StateFlow, suspend read and write
 * pairs for two Boolean flags, and three non-suspending calls that return nothing.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.StateFlow

interface IAbTestMonetizationInteractor {

    val abTestState: StateFlow<AbTest>

    fun init()
    fun doUpdateNextDeadLineTime()
    fun doShowInterstitialAd()
    suspend fun isNewMonetizationEnabled(): Boolean
    suspend fun setNewMonetizationEnable(enabled: Boolean)
    suspend fun isAvailableOneSpecialGeneration(): Boolean
    suspend fun setAvailableOneSpecialGeneration(available: Boolean)

    enum class AbTest {
        UNDEFINE, ON, OFF
    }
}

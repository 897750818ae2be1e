/*
 * Declares the startup contract: initialization, token refresh, ad collection and mandatory-event
 * checks. Onboarding and subscription results are published as events, and setup completion is
 * exposed as a state flow.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface IMandatoryEventsInteractor {
    val events: SharedFlow<Event>

    val isAppSetupFinished: StateFlow<Boolean>

    fun init()
    fun updateAuthorizationToken()
    fun doCollectAds()
    fun doCheckMandatoryEvents()

    data class Event(
        val isOnboardingCompleted: Boolean,
        val hasDynamicSubscription: Boolean,
    )

    suspend fun isOnboardingCompleted(): Boolean
    suspend fun getAndSetMainScreenShown(): Boolean
    suspend fun isBillingInitWaitingEnabled(): Boolean
}

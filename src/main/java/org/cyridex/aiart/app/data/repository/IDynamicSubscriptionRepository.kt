/*
 * Declares a SharedFlow of Unit signals to open a dynamic subscription and a check of whether one
 * can be shown on a given screen. It also declares queries for the general, in-app and onboarding
 * subscription variants, a nullable special-offer end time, and a call that marks one as shown.
 */
package org.cyridex.aiart.app.data.repository

import kotlinx.coroutines.flow.SharedFlow
import org.cyridex.aiart.app.data.model.billing.Subscription
import org.cyridex.aiart.app.navigation.ScreenName
import java.util.Calendar

interface IDynamicSubscriptionRepository {
    val needOpenDynamicSubscription: SharedFlow<Unit>

    suspend fun doWeCanShowSomeDynamicSubscription(current: ScreenName): Boolean
    suspend fun getCurrentlyAvailableSubscription(): Subscription
    suspend fun getCurrentlyAvailableSubscriptionInApp(): Subscription
    suspend fun getCurrentlyAvailableSubscriptionByOnboarding(): Subscription
    suspend fun getSpecialOfferEndTime(): Calendar?
    fun setDynamicSubscriptionShown()
}

/*
 * Decides when a dynamic subscription offer may open. A SharedFlow signals open requests, a
 * per-screen check tests eligibility, a call records that one was shown, and three lookups pick
 * banner types.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.SharedFlow
import org.cyridex.aiart.interactors.navigation.IScreenNavigationTracker
import org.cyridex.aiart.models.billing.BannerType

interface IDynamicSubscriptionInteractor {
    fun getNeedOpenDynamicSubscription(): SharedFlow<Unit>
    suspend fun doWeCanShowSomeDynamicSubscription(screenName: IScreenNavigationTracker.IScreenName): Boolean
    suspend fun setDynamicSubscriptionShown()

    suspend fun getBannerTypeByOnboarding(): BannerType
    suspend fun getBannerTypeByLimit(): BannerType
    suspend fun getBannerTypeByPrem(): BannerType
}

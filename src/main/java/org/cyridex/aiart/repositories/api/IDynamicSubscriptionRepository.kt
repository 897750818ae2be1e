/*
 * Picks a banner type for the onboarding, premium and limit cases, and keeps a session counter
 * that callers read, increment and reset.
 */
package org.cyridex.aiart.repositories.api

import org.cyridex.aiart.models.billing.BannerType

interface IDynamicSubscriptionRepository {

    suspend fun getBannerTypeByOnboarding(): BannerType
    suspend fun getBannerTypeByPrem(): BannerType
    suspend fun getBannerTypeByLimit(): BannerType
    suspend fun getSessionCounter(): Int
    suspend fun incrementSessionCounter()
    suspend fun resetSessionCounter()
}

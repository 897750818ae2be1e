/*
 * Chooses which subscription banner to show for the onboarding, limit and Prem entry points, and
 * keeps a session counter in preferences. The banner choice is fixed per entry point and reads no
 * stored state. The counter methods pass straight through to the prefs data source, so the count's
 * storage and persistence belong to that source.
 */
package org.cyridex.aiart.repositories.impl

import org.cyridex.aiart.datasources.sources.local.prefs.IDynamicBannerPrefsDataSource
import org.cyridex.aiart.models.billing.BannerType
import org.cyridex.aiart.repositories.api.IDynamicSubscriptionRepository

class DynamicBannerRepository(
    private val dynamicBannerPrefsDataSource: IDynamicBannerPrefsDataSource,
) : IDynamicSubscriptionRepository {


    /**
     * Onboarding has its own selective banner, while ByLimit and ByPrem both return Banner046.
     */
    override suspend fun getBannerTypeByOnboarding(): BannerType {
        return BannerType.SelectiveBanner.BannerOnboarding046
    }

    override suspend fun getBannerTypeByLimit(): BannerType {
        return BannerType.SelectiveBanner.Banner046
    }

    override suspend fun getBannerTypeByPrem(): BannerType {
        return BannerType.SelectiveBanner.Banner046
    }

    /**
     * Reads, increments and resets all go to the same prefs source, so they act on one shared
     * count.
     */
    override suspend fun getSessionCounter(): Int {
        return dynamicBannerPrefsDataSource.getSessionCounter()
    }

    override suspend fun incrementSessionCounter() {
        dynamicBannerPrefsDataSource.incrementSessionCounter()
    }

    override suspend fun resetSessionCounter() {
        dynamicBannerPrefsDataSource.resetSessionCounter()
    }
}

/*
 * Supplies default subscription banner data for a subscription banner type.
 * isDefaultTrialSelectedBySubsBannerType returns a Boolean that fits the isTrialSelected
 * parameter.
 */
package org.cyridex.aiart.repositories.api

import org.cyridex.aiart.models.billing.BannerType
import org.cyridex.aiart.models.billing.DynamicBannerData

interface IDefaultSubsDataRepository {
    fun getDefaultBannerDataByAvailableBannerType(
        bannerType: BannerType.SubsBanner,
        isTrialSelected: Boolean
    ): DynamicBannerData.SubsBanner

    fun isDefaultTrialSelectedBySubsBannerType(sub: BannerType.SubsBanner): Boolean
}

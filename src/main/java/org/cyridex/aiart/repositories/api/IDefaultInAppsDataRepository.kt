/*
 * Maps an in-app banner type to its default banner data, typed as the in-app variant.
 */
package org.cyridex.aiart.repositories.api

import org.cyridex.aiart.models.billing.BannerType
import org.cyridex.aiart.models.billing.DynamicBannerData

interface IDefaultInAppsDataRepository {
    fun getDefaultBannerDataByAvailableBannerType(bannerType: BannerType.InAppBanner): DynamicBannerData.InApps
}

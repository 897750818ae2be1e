/*
 * Supplies fixed fallback banner data for in-app purchases. Whatever banner type is requested, it
 * returns a one-product default built from the two price constants, with no lookup or stored
 * state.
 */
package org.cyridex.aiart.repositories.impl

import org.cyridex.aiart.models.billing.BannerType
import org.cyridex.aiart.models.billing.DynamicBannerData
import org.cyridex.aiart.repositories.api.IDefaultInAppsDataRepository

class DefaultInAppsDataRepositoryImp : IDefaultInAppsDataRepository {

    override fun getDefaultBannerDataByAvailableBannerType(bannerType: BannerType.InAppBanner): DynamicBannerData.InApps {
        return getForFreeUser()
    }

    /**
     * price and oldPrice are filled straight from the constants below as literal display strings.
     */
    private fun getForFreeUser(): DynamicBannerData.InApps = DynamicBannerData.InApps.DefaultOneProduct(
        price = FREE_USER_VIDEO_PRODUCT_PRICE,
        oldPrice = PAID_USER_VIDEO_PRODUCT_PRICE,
    )

    companion object {
        private const val FREE_USER_VIDEO_PRODUCT_PRICE = "$1.99"
        private const val PAID_USER_VIDEO_PRODUCT_PRICE = "$0.99"
    }
}

/*
 * Contract resolving an in-app banner type into its DynamicBannerData; the parameter type admits
 * only the InAppBanner variant.
 */
package org.cyridex.aiart.usecases.cases.billing

import org.cyridex.aiart.models.billing.BannerType
import org.cyridex.aiart.models.billing.DynamicBannerData

interface IGetBannerDataByInAppBannerTypeUseCase {
    suspend operator fun invoke(bannerType: BannerType.InAppBanner): DynamicBannerData
}

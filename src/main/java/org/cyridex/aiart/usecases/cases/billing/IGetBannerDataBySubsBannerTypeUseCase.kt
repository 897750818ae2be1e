/*
 * Contract building DynamicBannerData for a subscription banner from both its type and a trial
 * flag, so the result can depend on trial state.
 */
package org.cyridex.aiart.usecases.cases.billing

import org.cyridex.aiart.models.billing.BannerType
import org.cyridex.aiart.models.billing.DynamicBannerData

interface IGetBannerDataBySubsBannerTypeUseCase {
    suspend operator fun invoke(
        bannerType: BannerType.SubsBanner,
        isTrial: Boolean
    ): DynamicBannerData
}

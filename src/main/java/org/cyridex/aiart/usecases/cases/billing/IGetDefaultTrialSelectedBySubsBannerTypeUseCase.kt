/*
 * Contract implemented by GetDefaultTrialSelectedBySubsBannerTypeUseCase, answering whether a
 * subscription banner starts trial-selected.
 */
package org.cyridex.aiart.usecases.cases.billing

import org.cyridex.aiart.models.billing.BannerType

interface IGetDefaultTrialSelectedBySubsBannerTypeUseCase {
    suspend operator fun invoke(bannerType: BannerType.SubsBanner): Boolean
}

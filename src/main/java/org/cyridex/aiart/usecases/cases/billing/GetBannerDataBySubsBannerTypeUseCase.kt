/*
 * Builds banner data for a subscription banner, preferring live product details from the billing
 * repository and falling back to stored defaults. For the selective banner it asks the billing
 * repository for three subscription products and whether trials can be used for two of them. Only
 * when all three products are found does it return a RealSelective banner. Otherwise the defaults
 * repository supplies the data, chosen using the caller's trial flag.
 */
package org.cyridex.aiart.usecases.cases.billing

import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.billing.BannerType
import org.cyridex.aiart.models.billing.DynamicBannerData
import org.cyridex.aiart.models.billing.ProductInfo
import org.cyridex.aiart.repositories.api.IBillingRepository
import org.cyridex.aiart.repositories.api.IDefaultSubsDataRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

internal class GetBannerDataBySubsBannerTypeUseCase(
  private val dispatchersProvider: IDispatchersUseCasesProvider,
  private val billingRepository: IBillingRepository,
  private val defaultSubsDataRepository: IDefaultSubsDataRepository,
) : IGetBannerDataBySubsBannerTypeUseCase {
  override suspend fun invoke(bannerType: BannerType.SubsBanner, isTrial: Boolean): DynamicBannerData {
    return withContext(dispatchersProvider.io) {
      getBannerDataByAvailableBannerType(bannerType, isTrial)
    }
  }

  private fun getBannerDataByAvailableBannerType(
    bannerType: BannerType.SubsBanner,
    isTrial: Boolean,
  ): DynamicBannerData {
    // The when is exhaustive over SubsBanner with a single selective branch. The isTrial flag only
    // affects the fallback data, not the live banner.
    return when (bannerType) {
      is BannerType.SelectiveBanner ->
        getProductInfoForSelectiveBannerSubscription()
          ?: defaultSubsDataRepository.getDefaultBannerDataByAvailableBannerType(
            bannerType = bannerType,
            isTrialSelected = isTrial,
          )
    }
  }

  /**
   * Returns null instead of a partial banner when any product lookup fails, which sends the caller
   * to the defaults repository.
   */
  private fun getProductInfoForSelectiveBannerSubscription(): DynamicBannerData.SubsBanner? {
    val introductoryPriceWeeklyTrial = "aiart.android.sub.1w3trial_7"
    // Eligibility is checked only for the ids held in introductoryPriceWeeklyTrial and
    // subscriptionPriceWeeklyWithTrial. The id looked up for priceWeekWithoutTrial gets no trial
    // check.
    val canUseTrialForOneWeek = billingRepository.canUseTrial(introductoryPriceWeeklyTrial)
    val subscriptionPriceWeeklyWithTrial = "aiart.android.sub.1y_40"
    val canUseTrialForOneYear = billingRepository.canUseTrial(subscriptionPriceWeeklyWithTrial)

    val oneWeekTrial =
      billingRepository.subscriptionInfoById(productId = introductoryPriceWeeklyTrial)
    val priceWeekWithoutTrial =
      billingRepository.subscriptionInfoById(productId = "aiart.android.sub.1w_7")
    val priceYearPriceTrial =
      billingRepository.subscriptionInfoById(productId = subscriptionPriceWeeklyWithTrial)

    // All three lookups must be non-null. For example, if only priceYearPriceTrial is null, the
    // method returns null even though both other products were found.
    return if (oneWeekTrial != null && priceWeekWithoutTrial != null && priceYearPriceTrial != null) {
      DynamicBannerData.SubsBanner.RealSelective(
        weeklyInfoTrial = oneWeekTrial,
        weeklyInfo = priceWeekWithoutTrial,
        yearlyInfo = priceYearPriceTrial,
        hasWeeklyTrial = canUseTrialForOneWeek,
        hasYearlyTrial = canUseTrialForOneYear,
      )
    } else {
      null
    }
  }

  private fun getProductInfoForSelectiveBannerWithLifetimeSubscription(): DynamicBannerData.SubsBanner? {
    val introductoryPriceWeeklyTrial = "aiart.android.sub.1w3trial_6"
    val canUseTrialForOneWeek = billingRepository.canUseTrial(introductoryPriceWeeklyTrial)
    val trialOrNoTrial =
      if (!canUseTrialForOneWeek) "aiart.android.sub.1w_6" else introductoryPriceWeeklyTrial

    val oneWeekTrialOrNoTrial =
      billingRepository.subscriptionInfoById(productId = trialOrNoTrial)
    val priceLifeTimePrice =
      billingRepository.lifetimeInfoById(productId = "aiart.android.lifetime_30")

    return if (oneWeekTrialOrNoTrial != null && priceLifeTimePrice != null) {
      DynamicBannerData.SubsBanner.RealSelectiveWithLifeTime(
        weeklyInfo = oneWeekTrialOrNoTrial,
        hasWeeklyTrial = canUseTrialForOneWeek,
        lifetimeInfo = priceLifeTimePrice,
      )
    } else {
      null
    }
  }
}

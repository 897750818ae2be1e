/*
 * Looks up banner data for an in-app banner type and returns the default data that the default
 * in-app data repository holds for that type. The lookup runs on the IO dispatcher.
 */
package org.cyridex.aiart.usecases.cases.billing

import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.billing.BannerType
import org.cyridex.aiart.models.billing.DynamicBannerData
import org.cyridex.aiart.repositories.api.IBillingRepository
import org.cyridex.aiart.repositories.api.IDefaultInAppsDataRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

internal class GetBannerDataByInAppBannerTypeUseCase(
  private val dispatchersProvider: IDispatchersUseCasesProvider,
  private val billingRepository: IBillingRepository,
  private val defaultInAppsDataRepository: IDefaultInAppsDataRepository,
) : IGetBannerDataByInAppBannerTypeUseCase {

  /**
   * withContext moves only the lookup onto the IO dispatcher. The caller resumes on its own
   * dispatcher with the result.
   */
  override suspend fun invoke(bannerType: BannerType.InAppBanner): DynamicBannerData {
    return withContext(dispatchersProvider.io) {
      getBannerDataByAvailableBannerType(bannerType)
    }
  }

  private fun getBannerDataByAvailableBannerType(
    bannerType: BannerType.InAppBanner,
  ): DynamicBannerData {
    // Whatever the defaults repository returns for this type is passed back unchanged, with no
    // further selection or merging.
    return defaultInAppsDataRepository.getDefaultBannerDataByAvailableBannerType(bannerType)
  }
}

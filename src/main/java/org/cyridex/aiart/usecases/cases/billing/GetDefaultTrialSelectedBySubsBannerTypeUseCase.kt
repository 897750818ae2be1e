/*
 * Decides whether a subscription banner should open with its trial option preselected: only when
 * the defaults repository marks that banner type as trial-selected and the billing repository
 * reports no subscription history. Both repository reads run on the provider's io dispatcher.
 */
package org.cyridex.aiart.usecases.cases.billing

import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.billing.BannerType
import org.cyridex.aiart.repositories.api.IBillingRepository
import org.cyridex.aiart.repositories.api.IDefaultSubsDataRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class GetDefaultTrialSelectedBySubsBannerTypeUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val billingRepository: IBillingRepository,
    private val defaultSubsDataRepository: IDefaultSubsDataRepository,
) : IGetDefaultTrialSelectedBySubsBannerTypeUseCase {
    /**
     * Because && short-circuits, the history is read only when the default flag is true; a true
     * flag with one past subscription still gives false.
     */
    private fun isGetTrialSelectedBySubscription(bannerType: BannerType.SubsBanner): Boolean =
        defaultSubsDataRepository.isDefaultTrialSelectedBySubsBannerType(bannerType) && billingRepository.getSubsHistory().isEmpty()

    override suspend operator fun invoke(bannerType: BannerType.SubsBanner): Boolean =
        withContext(dispatchersProvider.io) {
            isGetTrialSelectedBySubscription(bannerType)
        }
}

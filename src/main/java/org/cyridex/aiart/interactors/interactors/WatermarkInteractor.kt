/*
 * Ties the watermark flag to premium status and reports it as one of three availability states.
 * Construction starts a collector on the io scope that turns the watermark on whenever a settled
 * non-premium state arrives, and only premium users can toggle it.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.billing.PremiumState
import org.cyridex.aiart.repositories.api.IPremiumRepository
import org.cyridex.aiart.repositories.api.IWatermarkRepository

class WatermarkInteractor(
    private val scopesProvider: IScopesInteractorsProvider,
    private val premiumRepository: IPremiumRepository,
    private val watermarkRepository: IWatermarkRepository,
) : IWatermarkInteractor {

    init {
        collectWatermarkByPrem()
    }

    private fun collectWatermarkByPrem() {
        scopesProvider.io.launch {
            // Undefined is skipped so an unresolved state never forces the flag, and once premium
            // is lost a premium user's Off choice is overwritten.
            premiumRepository.premiumState
                .filterNot { premiumState -> premiumState is PremiumState.Undefined }
                .collect { premiumState ->
                    if (premiumState is PremiumState.Premium) return@collect

                    watermarkRepository.setWatermarkEnabled(true)
                }
        }
    }

    override val flowAvailableWatermark: Flow<IWatermarkInteractor.Availability>
        get() {
            val isPremiumFlow = premiumRepository.isPremiumFlow
            val isWatermarkEnabled = watermarkRepository.isWatermarkEnabledFlow()
            // Recomputed on each emission of either flow: not premium gives AvailableWithAds
            // whatever the flag, and premium with the flag true gives On.
            return isPremiumFlow.combine(isWatermarkEnabled) { isPremium, isWatermarkOn ->
                when {
                    !isPremium -> IWatermarkInteractor.Availability.AvailableWithAds
                    isWatermarkOn -> IWatermarkInteractor.Availability.AvailableByPrem.On
                    else -> IWatermarkInteractor.Availability.AvailableByPrem.Off
                }
            }
        }

    override suspend fun switchWatermarkState() {
        if (premiumRepository.isPremium.not()) return

        // Writes the negation of the stored flag, so two calls restore it.
        watermarkRepository.setWatermarkEnabled(!watermarkRepository.isWatermarkEnabled())
    }
}

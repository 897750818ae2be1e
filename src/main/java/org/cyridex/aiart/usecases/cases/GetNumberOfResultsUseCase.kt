/*
 * Decides how many real and fake results a request produces from the logic type, the premium
 * status and the remote config value numberImg. Logo, limited-style chat and the two stable types
 * return fixed counts with no fakes. Only plain chat reads remote config, and for free users it
 * splits that value into one real result plus fakes.
 */
package org.cyridex.aiart.usecases.cases

import org.cyridex.aiart.models.NumberOfResults
import org.cyridex.aiart.repositories.api.IPremiumRepository
import org.cyridex.aiart.repositories.api.IRemoteConfigRepository

class GetNumberOfResultsUseCase(
    private val premiumRepository: IPremiumRepository,
    private val remoteConfigRepository: IRemoteConfigRepository,
) : IGetNumberOfResultsUseCase {

    /**
     * Fakes fill the rest after the single real result. numberImg 3 gives 2, and 0 or negative
     * gives 0. There is no upper cap, so 5 gives 4.
     */
    private fun getFake(): Int {
        return (remoteConfigRepository.numberImg - 1).coerceAtLeast(0)
    }

    /**
     * Values outside 1..3 fall back to 1. For example, 2 stays 2, while 5 or 0 becomes 1.
     */
    private fun getReal(): Int {
        return remoteConfigRepository
            .numberImg
            .takeIf { it in 1..MAX_AVAILABLE_IMAGES }
            ?: 1
    }

    override suspend fun invoke(
        logicType: IGetNumberOfResultsUseCase.LogicType,
        useFromRemote: Boolean,
    ): NumberOfResults {

        // The when covers every enum value and has no else branch, so a new LogicType needs a
        // branch here.
        return when (logicType) {
            IGetNumberOfResultsUseCase.LogicType.GENERATION_LOGO -> {
                val images = DEFAULT_LOGO_COUNT

                NumberOfResults(
                    realResults = images,
                    fakeResults = 0,
                )
            }

            IGetNumberOfResultsUseCase.LogicType.GENERATION_CHAT_LIMITED_STYLES -> {
                val images = MAX_AVAILABLE_FOR_LIMITED_STYLES

                NumberOfResults(
                    realResults = images,
                    fakeResults = 0,
                )
            }

            IGetNumberOfResultsUseCase.LogicType.GENERATION_CHAT -> {
                // Passing useFromRemote as true gives the same real-only count that premium users
                // get.
                if (useFromRemote || premiumRepository.isPremium) {
                    NumberOfResults(
                        realResults = getReal(),
                        fakeResults = 0,
                    )
                } else {
                    NumberOfResults(
                        realResults = DEFAULT_IMAGES_FOR_FREE_USER,
                        fakeResults = getFake(),
                    )
                }
            }

            IGetNumberOfResultsUseCase.LogicType.SELFIE_STABLE,
            IGetNumberOfResultsUseCase.LogicType.BABY_MAKER_STABLE -> {
                NumberOfResults(
                    realResults = DEFAULT_IMAGES_FOR_FREE_USER,
                    fakeResults = 0,
                )
            }
        }
    }

    companion object {
        private const val MAX_AVAILABLE_IMAGES = 3
        private const val DEFAULT_IMAGES_FOR_FREE_USER = 1

        private const val MAX_AVAILABLE_FOR_LIMITED_STYLES = 1

        private const val DEFAULT_LOGO_COUNT = 1
    }
}

/*
 * Gives callers the avatar rating flags and the stars-rate counter as suspend functions. Each one
 * switches to the io dispatcher from dispatchersProvider and then calls rateAvatarsRepository, so
 * it can be called from the main thread.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.withContext
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.repositories.api.IRateAvatarsRepository

internal class RateAvatarsInteractor(
    private val dispatchersProvider: IDispatchersInteractorsProvider,
    private val rateAvatarsRepository: IRateAvatarsRepository,
) : IRateAvatarsInteractor {
    /**
     * This uses an expression body, so its return type is whatever the repository call returns
     * inside withContext; nothing is checked or changed on the way.
     */
    override suspend fun markAvatarQuestionsRateAsShown() = withContext(dispatchersProvider.io) {
        rateAvatarsRepository.markAvatarQuestionsRateAsShown()
    }

    override suspend fun isAvatarQuestionsRateShown(): Boolean {
        return withContext(dispatchersProvider.io) {
            rateAvatarsRepository.isAvatarQuestionsRateShown()
        }
    }

    override suspend fun isAvatarStarsRateShown(): Boolean {
        return withContext(dispatchersProvider.io) {
            rateAvatarsRepository.isAvatarStarsRateShown()
        }
    }

    override suspend fun getCountAvatarStarsRate(): Int {
        return withContext(dispatchersProvider.io) {
            rateAvatarsRepository.getCountAvatarStarsRate()
        }
    }

    /**
     * The count is passed through as given with no range check, so zero or negative values reach
     * the repository unchanged.
     */
    override suspend fun setCountAvatarStarsRate(count: Int) {
        withContext(dispatchersProvider.io) {
            rateAvatarsRepository.setCountAvatarStarsRate(count)
        }
    }
}

/*
 * Passes stored weekly avatar timestamps to and from the avatars pack repository, moving some
 * calls onto the provider's IO dispatcher. The subscription start is not passed in but read from
 * billing history. The window start falls back to that subscription start while no window start is
 * stored.
 */
package org.cyridex.aiart.usecases.cases.subscriptions

import kotlinx.coroutines.withContext

import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.repositories.api.IBillingRepository
import org.cyridex.aiart.repositories.providers.IProductKeysProvider
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class WeeklyAvatarsUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val avatarsPackRepository: IAvatarsPackRepository,
    private val billingRepository: IBillingRepository,
) : IWeeklyAvatarsUseCase {
    /**
     * The read runs on dispatchersProvider.io.
     */
    override suspend fun getLastWeekStartDateTime(): Long {
        return withContext(dispatchersProvider.io) {
            avatarsPackRepository.getLastWeekStartDateTime()
        }
    }

    /**
     * Unlike the week getter, this stays on the caller's dispatcher.
     */
    override suspend fun getSubscriptionStartDateTime(): Long {
        return avatarsPackRepository.getSubscriptionStartDateTime()
    }

    // Falls back to the subscription start when no window start has been stored
    override suspend fun getWindowStart(): Long {
        // A stored value of zero counts as unset. For example, stored 0 returns the subscription
        // start, while stored 500 returns 500.
        return if (avatarsPackRepository.getWindowStart() != 0L) {
            avatarsPackRepository.getWindowStart()
        } else {
            avatarsPackRepository.getSubscriptionStartDateTime()
        }
    }
    /**
     * No dispatcher switch, so the write runs on the caller's context.
     */
    override suspend fun setWindowStart(value: Long) {
        avatarsPackRepository.setWindowStart(value)
    }


    override suspend fun setLastWeekStartDateTime(currentWeekStart: Long) {
        withContext(dispatchersProvider.io) {
            avatarsPackRepository.setLastWeekStartDateTime(currentWeekStart)
        }
    }

    override suspend fun setSubscriptionStartDateTime() {
        withContext(dispatchersProvider.io) {
            // Only the first history entry is checked. If its product id is not in
            // NON_TRIAL_AVATARS_SUBSCRIPTIONS, or the history is empty, nothing is written and the
            // earlier stored value stays.
            if (billingRepository.getSubsHistory()
                    .isEmpty().not()
            ) {
                billingRepository.getSubsHistory()
                    .firstOrNull()
                    ?.let {
                        if (IProductKeysProvider.NON_TRIAL_AVATARS_SUBSCRIPTIONS
                                .contains(it.productId)
                        ) {
                            // The purchase time of that first entry becomes the subscription start
                            // that getWindowStart falls back to.
                            avatarsPackRepository.setSubscriptionStartDateTime(it.purchaseTime)
                        }
                    }
            }
        }
    }
}

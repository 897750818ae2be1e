/*
 * Implements the banner animation question for the repository interface, and callers can treat the
 * result as constant across calls.
 */
package org.cyridex.aiart.app.data.repository

import org.cyridex.aiart.app.repository.ISubscriptionBannerAnimationRepository

/**
 * Depends on nothing, so the answer is fixed: the banner always animates.
 */
class SubscriptionBannerAnimationRepositoryImpl : ISubscriptionBannerAnimationRepository {

    override fun needShowBannerAnimation(): Boolean = true
}

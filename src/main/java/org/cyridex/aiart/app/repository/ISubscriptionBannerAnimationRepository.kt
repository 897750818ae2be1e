/*
 * Contract with one synchronous check for whether to show the banner animation.
 */
package org.cyridex.aiart.app.repository

interface ISubscriptionBannerAnimationRepository {
    fun needShowBannerAnimation(): Boolean
}

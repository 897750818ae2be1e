/*
 * Turns a tracked reward into an "ad_reward_granted" event that carries its revenue value and
 * currency; it is marked ForAll, so every sender receives it.
 */
package org.cyridex.aiart.analytics.ads_themify

import org.cyridex.aiart.analytics.trackers.special.ImpressionEventsTracker

class RewardEvent(reward: ImpressionEventsTracker.Reward) :
    ThemifyEvent(
        name = EVENT_NAME,
        params =
            mapOf(
                "value" to reward.adRevenue,
                "currency" to reward.adCurrency,
            ),
        sendType = AnalyticsSendType.ForAll,
    ) {

    private companion object {
        const val EVENT_NAME = "ad_reward_granted"
    }
}

/*
 * Sends each ad impression to ImpressionEventsTracker twice, once through trackAdImpression and
 * once through trackAdImpressionToAppsFlyer, after converting the ad-layer AdImpression into the
 * tracker's own Impression type.
 */
package org.cyridex.aiart.repositories.impl

import ads.AdImpression
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.cyridex.aiart.analytics.trackers.special.ImpressionEventsTracker
import org.cyridex.aiart.repositories.api.AnalyticsRepository

class AnalyticsRepositoryImpl(
    private val impressionEventsTracker: ImpressionEventsTracker,
) : AnalyticsRepository {

    /**
     * Wraps each of the six AdImpression fields in its matching Impression value type, keeping the
     * same order; a new object is built on every call.
     */
    private fun toAnalyticsImpression(adsImpression: AdImpression): ImpressionEventsTracker.Impression {
        return ImpressionEventsTracker.Impression(
            ImpressionEventsTracker.Impression.AdUnitName(adsImpression.adUnitName),
            ImpressionEventsTracker.Impression.AdFormat(adsImpression.adFormat),
            ImpressionEventsTracker.Impression.AdSource(adsImpression.adSource),
            ImpressionEventsTracker.Impression.AdRevenue(adsImpression.adRevenue),
            ImpressionEventsTracker.Impression.AdCurrency(adsImpression.adCurrency),
            ImpressionEventsTracker.Impression.AdPlacementId(adsImpression.adPlacementId)
        )
    }

    override suspend fun trackAdImpression(impression: AdImpression) {
        withContext(Dispatchers.IO) {
            impressionEventsTracker.trackAdImpression(toAnalyticsImpression(impression))
        }

        // Runs only after the first send returns, so if that call throws, this one is skipped;
        // each send builds its own Impression.
        withContext(Dispatchers.IO) {
            impressionEventsTracker.trackAdImpressionToAppsFlyer(
                toAnalyticsImpression(
                    impression
                )
            )
        }
    }
}

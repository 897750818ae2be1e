/*
 * Declares a contract for reporting ad impressions through suspending calls. Each impression is
 * carried as a data class whose fields are single-value wrapper types. Wrapping each field stops,
 * for example, the unit name and placement ID from being swapped at a call site.
 */
package org.cyridex.aiart.analytics.trackers.special

interface ImpressionEventsTracker {

    data class Impression(
        val adUnitName: AdUnitName,
        val adFormat: AdFormat,
        val adSource: AdSource,
        val adRevenue: AdRevenue,
        val adCurrency: AdCurrency,
        val adPlacementId: AdPlacementId,
    ) {
        @JvmInline
        value class AdUnitName(val value: String)

        @JvmInline
        value class AdFormat(val value: String)

        @JvmInline
        value class AdSource(val value: String)

        @JvmInline
        value class AdRevenue(val value: Double)

        @JvmInline
        value class AdCurrency(val value: String)

        @JvmInline
        value class AdPlacementId(val value: String)
    }

    /**
     * Reward keeps only revenue and currency. Its wrappers are separate types from Impression's
     * wrappers of the same name, so a value must be unwrapped to move between them.
     */
    data class Reward(
        val adRevenue: AdRevenue,
        val adCurrency: AdCurrency,
    ) {
        @JvmInline
        value class AdRevenue(val value: Double)

        @JvmInline
        value class AdCurrency(val value: String)
    }

    /**
     * This interface is not sealed, so a when over these six objects needs an else branch.
     */
    interface ImpressionRevenueType {
        data object Revenue025 : ImpressionRevenueType
        data object Revenue050 : ImpressionRevenueType
        data object Revenue075 : ImpressionRevenueType
        data object Revenue1 : ImpressionRevenueType
        data object Revenue2 : ImpressionRevenueType
        data object Revenue5 : ImpressionRevenueType
    }

    /**
     * Both methods take the same Impression, and the interface sets no order between them.
     */
    suspend fun trackAdImpression(impression: Impression)

    suspend fun trackAdImpressionToAppsFlyer(
        impression: Impression
    )
}

/*
 * Sealed set of revenue-tracking outcomes for an ad impression: Skip or one of six separate send
 * objects.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.impression

/**
 * Sealed data objects let a when over this type be exhaustive, so each new case must be handled
 * there.
 */
sealed interface AdImpressionRevenueTrackType {

    data object Skip : AdImpressionRevenueTrackType
    data object SendAdImpressionRevenue025 : AdImpressionRevenueTrackType
    data object SendAdImpressionRevenue050 : AdImpressionRevenueTrackType
    data object SendAdImpressionRevenue075 : AdImpressionRevenueTrackType
    data object SendAdImpressionRevenue1 : AdImpressionRevenueTrackType
    data object SendAdImpressionRevenue2 : AdImpressionRevenueTrackType
    data object SendAdImpressionRevenue5 : AdImpressionRevenueTrackType
}

/*
 * Closed set of six singleton tracker kinds; because it is sealed, a `when` over them needs no
 * else branch.
 */
package org.cyridex.aiart.models.ads_themify

sealed interface AdImpressionRevenueTrackerType {
    data object Revenue025 : AdImpressionRevenueTrackerType
    data object Revenue050 : AdImpressionRevenueTrackerType
    data object Revenue075 : AdImpressionRevenueTrackerType
    data object Revenue1 : AdImpressionRevenueTrackerType
    data object Revenue2 : AdImpressionRevenueTrackerType
    data object Revenue5 : AdImpressionRevenueTrackerType
}

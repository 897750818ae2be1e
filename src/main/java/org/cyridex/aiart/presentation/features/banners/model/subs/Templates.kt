/*
 * Holds four string resource ids for a banner's price text templates.
 */
package org.cyridex.aiart.presentation.features.banners.model.subs

internal data class Templates(
    val priceInWeekWithTrial: Int,
    val priceInWeek: Int,
    val priceYearlyPlan: Int,
    val priceYearlyPlanInWeek: Int,
)

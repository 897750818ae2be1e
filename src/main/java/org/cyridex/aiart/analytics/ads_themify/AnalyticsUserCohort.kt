package org.cyridex.aiart.analytics.ads_themify

/**
 * Determines the amount of data sent to the analytics providers.
 */
sealed interface AnalyticsUserCohort {
    /**
     * Only this cohort also gets events sent with ForLimited.
     */
    data object Limited : AnalyticsUserCohort
    data object FullAnalytics : AnalyticsUserCohort
}

package org.cyridex.aiart.analytics.ads_themify

/** The analytics sender which will send the event. */
sealed interface AnalyticsSendType {
    /** Send to all senders. */
    data object ForAll : AnalyticsSendType

    /**
     * Send to sender if current user belongs to "Limited Ads" cohort.
     *
     * Don't send these events if user's cohort is "FullAnalytics".
     */
    data object ForLimited : AnalyticsSendType
}

/*
 * Contract for passing one ad impression to analytics tracking.
 */
package org.cyridex.aiart.repositories.api

import ads.AdImpression

interface AnalyticsRepository {

    suspend fun trackAdImpression(impression: AdImpression)

}

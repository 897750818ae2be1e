/*
 * Declares the local store for analytics and ad state. It holds six ad-impression revenue flags
 * (suffixes 025 to 5), a flag for cohort distribution, a cohort type string and a retention
 * timestamp. The flags and the cohort type each come as a Flow for continuous observation and as a
 * suspend getter for single reads. Suspend update methods write the values.
 */
package org.cyridex.aiart.datasources.sources.analytics_ads

import kotlinx.coroutines.flow.Flow

interface AnalyticsLocalDataSource {

    /**
     * Observers of these Flows are meant to see updates made through the matching update methods
     * below.
     */
    val isSendAdImpressionRevenue025: Flow<Boolean>
    val isSendAdImpressionRevenue050: Flow<Boolean>
    val isSendAdImpressionRevenue075: Flow<Boolean>
    val isSendAdImpressionRevenue1: Flow<Boolean>
    val isSendAdImpressionRevenue2: Flow<Boolean>
    val isSendAdImpressionRevenue5: Flow<Boolean>
    val isUserDistributeToCohort: Flow<Boolean>
    val userCohortType: Flow<String>

    suspend fun getUserCohortType(): String

    suspend fun updateUserCohortType(userCohortType: String)

    suspend fun isUserDistributeToCohort(): Boolean

    suspend fun updateIsUserDistributeToCohort(isUserDistributeToCohort: Boolean)

    suspend fun isSendAdImpressionRevenue025(): Boolean
    suspend fun updateSendAdImpression025Revenue(isSend: Boolean)
    suspend fun isSendAdImpressionRevenue050(): Boolean
    suspend fun updateSendAdImpression050Revenue(isSend: Boolean)
    suspend fun isSendAdImpressionRevenue075(): Boolean
    suspend fun updateSendAdImpression075Revenue(isSend: Boolean)
    suspend fun isSendAdImpressionRevenue1(): Boolean
    suspend fun updateSendAdImpression1Revenue(isSend: Boolean)
    suspend fun isSendAdImpressionRevenue2(): Boolean
    suspend fun updateSendAdImpression2Revenue(isSend: Boolean)
    suspend fun isSendAdImpressionRevenue5(): Boolean
    suspend fun updateSendAdImpression5Revenue(isSend: Boolean)

    /**
     * Unlike the flags, the retention timestamp has no Flow, so callers must poll it with the
     * getter.
     */
    suspend fun updateLastUserRetentionTimestamp(timestamp: Long)
    suspend fun getLastUserRetentionTimestamp(): Long
}

/*
 * Contract for Long timestamps and a Boolean used for weekly avatar limits: subscription start,
 * window start and last week start. All getters return non-null values, so callers must tell unset
 * from real ones themselves.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

interface IWeeklyAvatarsPrefDataSource {
    suspend fun setSubscriptionStartDateTime(purchaseTime: Long)
    suspend fun getSubscriptionStartDateTime(): Long
    suspend fun setUseAvatarsLimitationShortInterval(value: Boolean)
    suspend fun getUseAvatarsLimitationShortInterval(): Boolean

    suspend fun getWindowStart(): Long
    suspend fun setWindowStart(value: Long)

    /**
     * The setter's parameter name marks it as the start of the current week.
     */
    suspend fun getLastWeekStartDateTime(): Long
    suspend fun setLastWeekStartDateTime(currentWeekStart: Long)
}

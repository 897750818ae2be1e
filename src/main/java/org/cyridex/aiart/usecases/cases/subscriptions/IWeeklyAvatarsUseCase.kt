/*
 * Contract for suspending reads and writes of stored timestamps that track weekly avatar periods,
 * the subscription start and a window start.
 */
package org.cyridex.aiart.usecases.cases.subscriptions

interface IWeeklyAvatarsUseCase {
    suspend fun getLastWeekStartDateTime(): Long
    suspend fun setLastWeekStartDateTime(currentWeekStart: Long)
    suspend fun getSubscriptionStartDateTime(): Long
    /**
     * Takes no value, so implementations work out the start time themselves.
     */
    suspend fun setSubscriptionStartDateTime()

    suspend fun getWindowStart(): Long
    suspend fun setWindowStart(value: Long)
}

/*
 * Persists the values that weekly avatar limits are worked out from: subscription start, start of
 * the last counted week, a short-interval switch and a generation window start. Each getter pairs
 * with a setter on its own key. Nothing here checks or orders the values, so callers decide when
 * each one is written.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey

class WeeklyAvatarsPrefsDataSource(
    dataStore: DataStore<Preferences>
) : BasePrefsDataSource(dataStore), IWeeklyAvatarsPrefDataSource {

    /**
     * The fallback is the current time, taken at each call, so an unset start reads as if the
     * subscription began at that moment.
     */
    override suspend fun getSubscriptionStartDateTime(): Long =
        dataStore.getOrDefault(KEY_AVATARS_SUBSCRIPTION_START_DATE_TIME, System.currentTimeMillis())

    override suspend fun setSubscriptionStartDateTime(purchaseTime: Long) {
        dataStore.set(KEY_AVATARS_SUBSCRIPTION_START_DATE_TIME, purchaseTime)
    }

    override suspend fun getLastWeekStartDateTime(): Long =
        dataStore.getOrDefault(KEY_AVATARS_LAST_WEEK_START_DATE_TIME, System.currentTimeMillis())

    override suspend fun setLastWeekStartDateTime(currentWeekStart: Long) {
        dataStore.set(KEY_AVATARS_LAST_WEEK_START_DATE_TIME, currentWeekStart)
    }

    override suspend fun getUseAvatarsLimitationShortInterval(): Boolean =
        dataStore.getOrDefault(KEY_AVATARS_LIMITATION_SHORT_INTERVAL, false)

    override suspend fun setUseAvatarsLimitationShortInterval(value: Boolean) {
        dataStore.set(KEY_AVATARS_LIMITATION_SHORT_INTERVAL, value)
    }

    /**
     * Unlike the two date getters, an unset window start falls back to 0, not to the current time.
     */
    override suspend fun getWindowStart(): Long {
        return dataStore.getOrDefault(KEY_GENERATION_WINDOW_START_TIMESTAMP, 0L)
    }

    override suspend fun setWindowStart(value: Long) {
        dataStore.set(KEY_GENERATION_WINDOW_START_TIMESTAMP, value)
    }

    private companion object {
        private val KEY_AVATARS_SUBSCRIPTION_START_DATE_TIME = longPreferencesKey("KEY_AVATARS_SUBSCRIPTION_START_DATE_TIME")

        private val KEY_AVATARS_LAST_WEEK_START_DATE_TIME = longPreferencesKey("KEY_AVATARS_LAST_WEEK_START_DATE_TIME")

        /**
         * The stored name differs from the constant's name, and changing either string would leave
         * values saved under the old name unread.
         */
        private val KEY_AVATARS_LIMITATION_SHORT_INTERVAL = booleanPreferencesKey("KEY_AVATARS_LIMITATION_INTERVAL")

        private val KEY_GENERATION_WINDOW_START_TIMESTAMP = longPreferencesKey("KEY_GENERATION_WINDOW_START_TIMESTAMP")
    }
}

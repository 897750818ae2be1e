/*
 * Keeps a session counter and a special-offer start timestamp in the preferences DataStore. The
 * counter is read, incremented and reset under one key. The timestamp is fixed the first time it
 * is read, and later reads return that same instant.
 */
package org.cyridex.aiart.app.data.datasources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import java.util.Calendar

class DynamicSubscriptionPrefsDataSource(
    dataStore: DataStore<Preferences>,
) : BasePrefsDataSource(dataStore), IDynamicSubscriptionPrefsDataSource {

    companion object {
        /**
         * This is the value an unset counter reads as. resetSessionCounter writes 0 instead, so a
         * reset counter starts at 0 while a fresh store starts at 10.
         */
        private const val DEFAULT_SESSION_COUNTER_VALUE = 10

        private val KEY_SESSION_COUNTER = intPreferencesKey("KEY_SPECIAL_OFFER_COUNTER")
        private val KEY_START_SPECIAL_OFFER_TIMESTAMP = longPreferencesKey("KEY_START_SPECIAL_OFFER_TIMESTAMP")
    }

    override suspend fun getSessionCounter(): Int = dataStore.getOrDefault(KEY_SESSION_COUNTER, DEFAULT_SESSION_COUNTER_VALUE)

    override suspend fun getSpecialTimeOfferTimestamp(): Calendar {
        // -1 means no start timestamp has been stored yet
        val savedTimestamp = dataStore.getOrDefault(KEY_START_SPECIAL_OFFER_TIMESTAMP, -1L)
        if (savedTimestamp != -1L) {
            // A stored value is rebuilt as a new Calendar at that instant; a stored 1000 gives
            // timeInMillis 1000.
            return Calendar
                .getInstance()
                .apply { timeInMillis = savedTimestamp }
        }

        // On the first read, the current time is saved before it is returned, so a second call
        // returns this same instant rather than a later one.
        val startSpecialOfferCalendar = Calendar.getInstance()
        dataStore.set(KEY_START_SPECIAL_OFFER_TIMESTAMP, startSpecialOfferCalendar.timeInMillis)
        return startSpecialOfferCalendar
    }

    override suspend fun incrementSessionCounter() {
        // Passes the same default as getSessionCounter, so both treat an unset counter alike.
        dataStore.increment(key = KEY_SESSION_COUNTER, default = DEFAULT_SESSION_COUNTER_VALUE)
    }

    override suspend fun resetSessionCounter() {
        dataStore.set(KEY_SESSION_COUNTER, 0)
    }

    override suspend fun resetSpecialTimeOfferTimestamp() {
    }

    override suspend fun stopSpecialTimeOfferTimestamp() {
    }
}

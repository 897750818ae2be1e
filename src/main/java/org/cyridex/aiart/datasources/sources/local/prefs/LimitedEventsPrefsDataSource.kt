package org.cyridex.aiart.datasources.sources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.cyridex.aiart.models.LimitedEventsCohort

class LimitedEventsPrefsDataSource(
    dataStore: DataStore<Preferences>,
) : BasePrefsDataSource(dataStore), ILimitedEventsPrefsDataSource {

    override suspend fun getLimitedEventsCohort(): LimitedEventsCohort {
        val value: String? = dataStore.getOrNull(KEY_LIMITED_EVENTS_COHORT)
        return value.toDomain()
    }

    override fun limitedEventsCohortFlow(): Flow<LimitedEventsCohort> =
        dataStore.data.map { preferences ->
            val value: String? = preferences[KEY_LIMITED_EVENTS_COHORT]
            return@map value.toDomain()
        }

    override suspend fun updateLimitedEventsCohort(value: LimitedEventsCohort) {
        dataStore.set(KEY_LIMITED_EVENTS_COHORT, value.toData())
    }

    // UNKNOWN clears the stored cohort
    private fun LimitedEventsCohort.toData(): String? {
        return when (this) {
            LimitedEventsCohort.UNKNOWN -> null
            LimitedEventsCohort.LIMITED -> COHORT_LIMITED
            LimitedEventsCohort.UNLIMITED -> COHORT_UNLIMITED
        }
    }

    /**
     * The match against the two constants is exact and case-sensitive, so a stored "Limited" falls
     * through to UNKNOWN.
     */
    private fun String?.toDomain(): LimitedEventsCohort {
        return when (this) {
            COHORT_LIMITED -> LimitedEventsCohort.LIMITED
            COHORT_UNLIMITED -> LimitedEventsCohort.UNLIMITED
            else -> LimitedEventsCohort.UNKNOWN
        }
    }

    companion object {
        private val KEY_LIMITED_EVENTS_COHORT = stringPreferencesKey("KEY_LIMITED_EVENTS_COHORT")

        /**
         * These strings are the persisted format, and changing them makes previously saved cohorts
         * read back as UNKNOWN.
         */
        private const val COHORT_UNLIMITED = "unlimited"
        private const val COHORT_LIMITED = "limited"
    }
}

/*
 * Keeps the Inspire feed settings in a Preferences DataStore, exposing two of them as flows and
 * all of them through suspend getters and setters. The flows map each DataStore emission to a
 * value, so collectors see updates after any setter writes. The list of ints is stored as a JSON
 * string, encoded on write and decoded on every read through the injected Json instance.
 */
package org.cyridex.aiart.datasources.sources.feed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.cyridex.aiart.datasources.sources.local.prefs.BasePrefsDataSource

internal class InspirePrefsDataSource(
    dataStore: DataStore<Preferences>,
    private val jsonMapper: Json,
) : BasePrefsDataSource(dataStore), IInspirePrefsDataSource {

    /**
     * Emits 10 when the key was never written, the same default getFeedTotalElementsCount uses, so
     * flow and one-shot reads agree.
     */
    override val feedTotalElementsCountFlow: Flow<Int> = dataStore.data.map { prefs ->
        prefs[KEY_FEED_INSPIRE_TOTAL_ELEMENTS] ?: 10
    }

    override val feedDownloadElements: Flow<List<Int>> = dataStore.data.map { prefs ->
        val json = prefs[KEY_FEED_INSPIRE_DOWNLOADS_ELEMENTS]

        // The throw turns a missing key into a failure, so a missing key and an unparseable string
        // both end as an empty list; stored "[3,7]" gives [3, 7], stored "abc" gives [].
        runCatching {
            json?.let { jsonMapper.decodeFromString<List<Int>>(it) }
                ?: throw NullPointerException("json is null")
        }.getOrNull().orEmpty()
    }

    override suspend fun getFeedTotalElementsCount(): Int = dataStore.getOrDefault(KEY_FEED_INSPIRE_TOTAL_ELEMENTS, 10)
    override suspend fun setFeedTotalElementsCount(count: Int) {
        dataStore.set(KEY_FEED_INSPIRE_TOTAL_ELEMENTS, count)
    }

    /**
     * Returns null rather than a default, so callers can tell that no refresh time was ever
     * recorded.
     */
    override suspend fun getRefreshDate(): Long? = dataStore.getOrNull(KEY_FEET_INSPIRE_REFRESH_CONFIG)
    override suspend fun setRefreshDate(dateInMilli: Long) {
        dataStore.set(KEY_FEET_INSPIRE_REFRESH_CONFIG, dateInMilli)
    }

    /**
     * Reads true until a value is set.
     */
    override suspend fun isShowFirstFeatured(): Boolean = dataStore.getOrDefault(KEY_INSPIRE_SHOW_FIRST_FEATURED, true)
    override suspend fun setShowFirstFeatured(isShow: Boolean) {
        dataStore.set(KEY_INSPIRE_SHOW_FIRST_FEATURED, isShow)
    }

    override suspend fun setFeedDownloadElements(downloadElements: List<Int>) {
        // If encoding fails, nothing is written and the previously stored list stays in place.
        val json = runCatching {
            jsonMapper.encodeToString(downloadElements)
        }.getOrNull()

        json?.let {
            dataStore.set(KEY_FEED_INSPIRE_DOWNLOADS_ELEMENTS, json)
        }
    }

    companion object {
        /**
         * These strings are the stored key names, so renaming one makes values already saved under
         * the old name unreadable.
         */
        private val KEY_FEET_INSPIRE_REFRESH_CONFIG = longPreferencesKey("KEY_FEET_INSPIRE_REFRESH_CONFIG")
        private val KEY_INSPIRE_SHOW_FIRST_FEATURED = booleanPreferencesKey("KEY_INSPIRE_SHOW_FIRST_FEATURED")

        private val KEY_FEED_INSPIRE_TOTAL_ELEMENTS = intPreferencesKey("KEY_FEED_INSPIRE_TOTAL_ELEMENTS")
        private val KEY_FEED_INSPIRE_DOWNLOADS_ELEMENTS = stringPreferencesKey("KEY_FEED_INSPIRE_DOWNLOADS_ELEMENTS")
    }
}

/*
 * Holds video counters, a first-generation date and a notification flag in the shared preferences
 * DataStore, each under its own key in the companion object. Counters change through the
 * BasePrefsDataSource increment, decrement and set helpers and are read with one default of zero.
 * Two Flows map the whole preferences stream to single values for observers. The first generation
 * date is the only value that can be absent and read as null.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Video counters in the shared DataStore, kept the way AvatarsPrefsDataSource keeps the avatar
 * ones: the video balance (videoCount), the number of videos, the generations made since the first
 * generation date, and the fail-notification flag.
 */
class VideosPrefsDataSource(
    dataStore: DataStore<Preferences>,
) : BasePrefsDataSource(
        dataStore,
    ), IVideosPrefsDataSource {

    /**
     * Passes the caller's amount to increment as the step; addVideoGeneration below passes none
     * and relies on the helper's own step.
     */
    override suspend fun addVideoCount(count: Int) {
        dataStore.increment(KEY_COUNT_VIDEO, DEFAULT_COUNT, count)
    }

    override suspend fun removeOneVideoCount() {
        dataStore.decrement(KEY_COUNT_VIDEO, DEFAULT_COUNT)
    }

    /**
     * Resets the balance by writing zero rather than removing the key; reads give zero either way,
     * because zero is also the default.
     */
    override suspend fun removeAllVideoCount() {
        dataStore.set(KEY_COUNT_VIDEO, DEFAULT_COUNT)
    }

    override suspend fun getVideoCount(): Int {
        return dataStore.getOrDefault(KEY_COUNT_VIDEO, DEFAULT_COUNT)
    }

    /**
     * Maps every preferences snapshot to the balance, using zero when the key is absent. Nothing
     * here filters equal values, so collectors may receive the same number more than once.
     */
    override fun videoCountFlow(): Flow<Int> {
        return dataStore.data.map { prefs -> prefs[KEY_COUNT_VIDEO] ?: DEFAULT_COUNT }
    }

    /**
     * KEY_COUNT_VIDEOS is a separate counter from the KEY_COUNT_VIDEO balance; mixing up the two
     * keys would change a different value.
     */
    override suspend fun getCountVideos(): Int {
        return dataStore.getOrDefault(KEY_COUNT_VIDEOS, DEFAULT_COUNT)
    }

    override suspend fun setCountVideos(count: Int) {
        dataStore.set(KEY_COUNT_VIDEOS, count)
    }

    override suspend fun addVideoGeneration() {
        dataStore.increment(KEY_COUNT_VIDEO_GENERATIONS, DEFAULT_COUNT)
    }

    override suspend fun removeVideoGeneration() {
        dataStore.decrement(KEY_COUNT_VIDEO_GENERATIONS, DEFAULT_COUNT)
    }

    override suspend fun getCountVideoGenerations(): Int {
        return dataStore.getOrDefault(KEY_COUNT_VIDEO_GENERATIONS, DEFAULT_COUNT)
    }

    override suspend fun clearCountVideoGenerations() {
        dataStore.set(KEY_COUNT_VIDEO_GENERATIONS, DEFAULT_COUNT)
    }

    /**
     * A null date removes the key, so getFirstVideoGenerationDate gives null again.
     */
    override suspend fun saveFirstVideoGenerationDate(mills: Long?) {
        dataStore.set(KEY_FIRST_VIDEO_GENERATION_DATE, mills)
    }

    override suspend fun getFirstVideoGenerationDate(): Long? {
        return dataStore.getOrNull(KEY_FIRST_VIDEO_GENERATION_DATE)
    }

    override suspend fun setNotifyUserAboutFailVideo(value: Boolean) {
        dataStore.set(KEY_NOTIFY_USER_ABOUT_FAIL_VIDEO, value)
    }

    /**
     * Defaults to false, so no notification is asked for until setNotifyUserAboutFailVideo stores
     * true.
     */
    override suspend fun getNotifyUserAboutFailVideo(): Boolean {
        return dataStore.getOrDefault(KEY_NOTIFY_USER_ABOUT_FAIL_VIDEO, DEFAULT_NOTIFY_USER_ABOUT_FAIL_VIDEO)
    }

    /**
     * Uses the same key and default as getNotifyUserAboutFailVideo, so the Flow and the one-shot
     * read always agree.
     */
    override fun isNeedNotifyUserAboutFailVideoFlow(): Flow<Boolean> {
        return dataStore.data.map { prefs ->
            prefs[KEY_NOTIFY_USER_ABOUT_FAIL_VIDEO] ?: DEFAULT_NOTIFY_USER_ABOUT_FAIL_VIDEO
        }
    }

    companion object {
        private val KEY_COUNT_VIDEO = intPreferencesKey("KEY_COUNT_VIDEO")
        private val KEY_COUNT_VIDEOS = intPreferencesKey("KEY_COUNT_VIDEOS")
        private val KEY_COUNT_VIDEO_GENERATIONS = intPreferencesKey("KEY_COUNT_VIDEO_GENERATIONS")
        private val KEY_FIRST_VIDEO_GENERATION_DATE = longPreferencesKey("KEY_FIRST_VIDEO_GENERATION_DATE")
        private val KEY_NOTIFY_USER_ABOUT_FAIL_VIDEO = booleanPreferencesKey("KEY_NOTIFY_USER_ABOUT_FAIL_VIDEO")
        /**
         * The one default shared by all three int counters.
         */
        private const val DEFAULT_COUNT = 0
        private const val DEFAULT_NOTIFY_USER_ABOUT_FAIL_VIDEO = false
    }
}

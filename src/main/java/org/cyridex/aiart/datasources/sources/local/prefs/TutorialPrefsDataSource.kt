/*
 * Keeps two tutorial flags in the shared preferences DataStore through the BasePrefsDataSource
 * helpers. Both getters fall back to one shared default when their key is missing, the setters
 * store the given value, and the reset removes the keys rather than writing values, so reads fall
 * back to that default again.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

/**
 * An enabled flag means the tutorial has not been shown yet; a fresh install has both enabled.
 */
class TutorialPrefsDataSource(dataStore: DataStore<Preferences>) : BasePrefsDataSource(dataStore),
    ITutorialPrefsDataSource {

    override suspend fun isTutorialTextToImageEnabled(): Boolean =
        dataStore.getOrDefault(KEY_TUTORIAL_TEXT_TO_IMAGE_ENABLED, DEFAULT_TUTORIAL_ENABLED)

    override suspend fun isTutorialImageToImageEnabled(): Boolean =
        dataStore.getOrDefault(KEY_TUTORIAL_IMAGE_TO_IMAGE_ENABLED, DEFAULT_TUTORIAL_ENABLED)

    /**
     * Storing false hides the text-to-image tutorial until resetAllTutorials removes the key.
     */
    override suspend fun setTutorialTextToImageEnabled(enable: Boolean) {
        dataStore.set(KEY_TUTORIAL_TEXT_TO_IMAGE_ENABLED, enable)
    }

    override suspend fun setTutorialImageToImageEnabled(enable: Boolean) {
        dataStore.set(KEY_TUTORIAL_IMAGE_TO_IMAGE_ENABLED, enable)
    }

    /**
     * Removing both keys brings back the enabled default, so every tutorial shows again.
     */
    override suspend fun resetAllTutorials() {
        dataStore.remove(KEY_TUTORIAL_TEXT_TO_IMAGE_ENABLED)
        dataStore.remove(KEY_TUTORIAL_IMAGE_TO_IMAGE_ENABLED)
    }

    private companion object {
        /**
         * One default serves both keys, so the two tutorials behave alike on a fresh install and
         * after a reset.
         */
        private const val DEFAULT_TUTORIAL_ENABLED = true

        private val KEY_TUTORIAL_TEXT_TO_IMAGE_ENABLED = booleanPreferencesKey("TUTORIAL_TEXT_TO_IMAGE_ENABLED")
        private val KEY_TUTORIAL_IMAGE_TO_IMAGE_ENABLED = booleanPreferencesKey("TUTORIAL_IMAGE_TO_IMAGE_ENABLED")
    }
}

/*
 * Persists the positive tag pack style ids as two separate lists, one for text-to-image and one
 * for image-to-image, each saved as a JSON array string under its own key. Each setter replaces
 * the whole stored list, and each getter decodes it with the private helper. Writing one list
 * never touches the other.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class TagPacksPositivePrefsDataSource(
    dataStore: DataStore<Preferences>,
    private val jsonMapper: Json,
) : BasePrefsDataSource(dataStore), ITagPacksPositivePrefsDataSource {
    override suspend fun getTextTagPackStyleIds(): List<String> {
        return dataStore.getOrNull(KEY_TAG_PACK_POSITIVE_IDS_TEXT_TO_IMAGE).toDomainTagPackStyleIds()
    }

    override suspend fun getImageTagPackStyleIds(): List<String> {
        return dataStore.getOrNull(KEY_TAG_PACK_POSITIVE_IDS_IMAGE_TO_IMAGE).toDomainTagPackStyleIds()
    }

    override suspend fun setTextTagPackStyleIds(ids: List<String>) {
        dataStore.set(
            KEY_TAG_PACK_POSITIVE_IDS_TEXT_TO_IMAGE,
            jsonMapper.encodeToString(ListSerializer(String.serializer()), ids)
        )
    }

    override suspend fun setImageTagPackStyleIds(ids: List<String>) {
        dataStore.set(
            KEY_TAG_PACK_POSITIVE_IDS_IMAGE_TO_IMAGE,
            jsonMapper.encodeToString(ListSerializer(String.serializer()), ids)
        )
    }

    // Missing or unparsable stored JSON yields an empty list.
    private fun String?.toDomainTagPackStyleIds(): List<String> = try {
        // A missing value makes the elvis branch throw, and getOrThrow hands that or any decode
        // error to the outer catch. For example, "[\"x\"]" yields [x] and "not json" yields [].
        runCatching {
            this?.let { jsonMapper.decodeFromString(ListSerializer(String.serializer()), it) }
                ?: throw NullPointerException("json is null")
        }.getOrThrow()
    } catch (e: Exception) {
        emptyList()
    }

    companion object {
        /**
         * These names differ from the negative tag pack keys, so the positive and negative lists
         * stay apart even within one DataStore.
         */
        private val KEY_TAG_PACK_POSITIVE_IDS_TEXT_TO_IMAGE = stringPreferencesKey("T_P_P_I_T_O_I")
        private val KEY_TAG_PACK_POSITIVE_IDS_IMAGE_TO_IMAGE = stringPreferencesKey("T_P_P_I_I_O_I")
    }
}

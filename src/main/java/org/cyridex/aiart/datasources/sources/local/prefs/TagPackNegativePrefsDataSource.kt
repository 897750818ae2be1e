/*
 * Persists two lists of negative tag pack ids, one for text-to-image and one for image-to-image,
 * each as a JSON array string under its own Preferences key. Setters encode the whole list with
 * the injected Json and overwrite the stored string. Getters read that string back and decode it
 * through the private helper, so callers always handle full lists rather than single ids.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class TagPackNegativePrefsDataSource(
    dataStore: DataStore<Preferences>,
    private val jsonMapper: Json,
) : BasePrefsDataSource(dataStore), ITagPackNegativePrefsDataSource {
    override suspend fun getTextTagPackIds(): List<String> {
        return dataStore.getOrNull(KEY_TAG_PACK_NEGATIVE_IDS_TEXT_TO_IMAGE).toDomainTagPackStyleIds()
    }

    override suspend fun setTextTagPackIds(ids: List<String>) {
        dataStore.set(KEY_TAG_PACK_NEGATIVE_IDS_TEXT_TO_IMAGE, jsonMapper.encodeToString(ListSerializer(String.serializer()), ids))
    }

    override suspend fun getImageTagPackIds(): List<String> {
        return dataStore.getOrNull(KEY_TAG_PACK_NEGATIVE_IDS_IMAGE_TO_IMAGE).toDomainTagPackStyleIds()
    }

    override suspend fun setImageTagPackIds(ids: List<String>) {
        dataStore.set(KEY_TAG_PACK_NEGATIVE_IDS_IMAGE_TO_IMAGE, jsonMapper.encodeToString(ListSerializer(String.serializer()), ids))
    }

    // Missing or unparsable stored JSON yields an empty list.
    private fun String?.toDomainTagPackStyleIds(): List<String> = try {
        // A null string throws inside runCatching, and getOrThrow rethrows that or any decoding
        // failure for the outer catch to turn into an empty list. For example, "[\"a\",\"b\"]"
        // gives [a, b] while "{}" gives []. A stored empty list is written as "[]", so it reads
        // back the same as a missing value.
        runCatching {
            this?.let { jsonMapper.decodeFromString(ListSerializer(String.serializer()), it) }
                ?: throw NullPointerException("json is null")
        }.getOrThrow()
    } catch (e: Exception) {
        emptyList()
    }

    companion object {
        private val KEY_TAG_PACK_NEGATIVE_IDS_TEXT_TO_IMAGE = stringPreferencesKey("T_P_N_I_T_O_I")
        private val KEY_TAG_PACK_NEGATIVE_IDS_IMAGE_TO_IMAGE = stringPreferencesKey("T_P_N_I_I_O_I")
    }
}

/*
 * Persists four lists of style ids as JSON string arrays in a Preferences DataStore. The lists are
 * style ids and tag-pack style ids, each kept separately for text-to-image and image-to-image.
 * Each list has a one-shot suspend getter, a Flow getter and a setter. Getters decode the stored
 * string and fall back to an empty list, while setters encode the list and let encoding errors
 * reach the caller.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import org.cyridex.aiart.models.dynamic.StyleServerId

internal class DynamicDataPrefsDataSource(
    dataStore: DataStore<Preferences>,
    private val jsonMapper: Json,
) : BasePrefsDataSource(dataStore), IDynamicDataPrefsDataSource {

    /**
     * A missing key is turned into a thrown exception so it takes the same fallback path as
     * malformed JSON, and getOrThrow rethrows into the outer catch. For example, "[\"a\",\"b\"]"
     * gives two StyleServerId values, while null or "{}" gives an empty list. Exceptions from the
     * StyleServerId constructor are caught here too.
     */
    private fun String?.toDomainStyleIds(): List<StyleServerId> = try {
        runCatching {
            val json = this ?: throw NullPointerException("json is null")
            jsonMapper.decodeFromString<List<String>>(json)
        }
            .getOrThrow()
            .map(::StyleServerId)
    } catch (ex: Exception) {
        emptyList()
    }

    private fun String?.toDomainTagPackStyleIds(): List<String> = try {
        runCatching {
            val json = this ?: throw NullPointerException("json is null")
            jsonMapper.decodeFromString<List<String>>(json)
        }
            .getOrThrow()
    } catch (ex: Exception) {
        emptyList()
    }

    override suspend fun getImageTagPackStyleIds(): List<String> {
        return dataStore.getOrNull(KEY_TAG_PACK_STYLE_IDS_IMAGE_TO_IMAGE).toDomainTagPackStyleIds()
    }

    /**
     * dataStore.data emits on a change to any key, so collectors can get the same decoded list
     * again when an unrelated preference is written.
     */
    override fun getImageTagPackStyleIdsFlow(): Flow<List<String>> {
        return dataStore.data
            .map { preferences: Preferences ->
                preferences[KEY_TAG_PACK_STYLE_IDS_IMAGE_TO_IMAGE].toDomainTagPackStyleIds()
            }
    }

    override suspend fun getImageToImageStyleIds(): List<StyleServerId> {
        return dataStore.getOrNull(KEY_STYLE_IDS_IMAGE_TO_IMAGE).toDomainStyleIds()
    }

    override fun getImageToImageStyleIdsFlow(): Flow<List<StyleServerId>> {
        return dataStore.data
            .map { preferences: Preferences ->
                preferences[KEY_STYLE_IDS_IMAGE_TO_IMAGE].toDomainStyleIds()
            }
    }

    override suspend fun getTextTagPackStyleIds(): List<String> {
        return dataStore.getOrNull(KEY_TAG_PACK_STYLE_IDS_TEXT_TO_IMAGE).toDomainTagPackStyleIds()
    }

    override fun getTextTagPackStyleIdsFlow(): Flow<List<String>> {
        return dataStore.data
            .map { preferences: Preferences ->
                preferences[KEY_TAG_PACK_STYLE_IDS_TEXT_TO_IMAGE].toDomainTagPackStyleIds()
            }
    }

    override suspend fun getTextToImageStyleIds(): List<StyleServerId> {
        return dataStore.getOrNull(KEY_STYLE_IDS_TEXT_TO_IMAGE).toDomainStyleIds()
    }

    override fun getTextToImageStyleIdsFlow(): Flow<List<StyleServerId>> {
        return dataStore.data
            .map { preferences: Preferences ->
                preferences[KEY_STYLE_IDS_TEXT_TO_IMAGE].toDomainStyleIds()
            }
    }

    /**
     * Encoding runs before dataStore.set, so an encoding failure is rethrown by getOrThrow and
     * nothing is written for this key.
     */
    override suspend fun setImageTagPackStyleIds(ids: List<String>) {
        dataStore.set(
            KEY_TAG_PACK_STYLE_IDS_IMAGE_TO_IMAGE,
            runCatching { jsonMapper.encodeToString<List<String>>(ids) }.getOrThrow()
        )
    }

    override suspend fun setImageToImageStyleIds(ids: List<StyleServerId>) {
        dataStore.set(
            KEY_STYLE_IDS_IMAGE_TO_IMAGE,
            ids.map { it.value }.let { list ->
                runCatching { jsonMapper.encodeToString<List<String>>(list) }.getOrThrow()
            }
        )
    }

    override suspend fun setTextTagPackStyleIds(ids: List<String>) {
        dataStore.set(
            KEY_TAG_PACK_STYLE_IDS_TEXT_TO_IMAGE,
            runCatching { jsonMapper.encodeToString<List<String>>(ids) }.getOrThrow()
        )
    }

    override suspend fun setTextToImageStyleIds(ids: List<StyleServerId>) {
        dataStore.set(
            KEY_STYLE_IDS_TEXT_TO_IMAGE,
            ids.map { it.value }.let { list ->
                runCatching { jsonMapper.encodeToString<List<String>>(list) }.getOrThrow()
            }
        )
    }

    /**
     * These key names are the persisted storage names. Renaming one orphans existing data, and the
     * getters then return empty lists.
     */
    private companion object {

        val KEY_STYLE_IDS_TEXT_TO_IMAGE = stringPreferencesKey(
            name = "STYLE_IDS_TEXT_TO_IMAGE",
        )
        val KEY_STYLE_IDS_IMAGE_TO_IMAGE = stringPreferencesKey(
            name = "STYLE_IDS_IMAGE_TO_IMAGE",
        )
        val KEY_TAG_PACK_STYLE_IDS_TEXT_TO_IMAGE = stringPreferencesKey(
            name = "TAG_PACK_STYLE_IDS_TEXT_TO_IMAGE",
        )
        val KEY_TAG_PACK_STYLE_IDS_IMAGE_TO_IMAGE = stringPreferencesKey(
            name = "TAG_PACK_STYLE_IDS_IMAGE_TO_IMAGE",
        )
    }
}

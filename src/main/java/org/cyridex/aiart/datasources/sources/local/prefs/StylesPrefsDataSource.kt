/*
 * Persists three independent lists of style server ids, one per generation mode, in a Preferences
 * DataStore. Each list is stored under its own key as a single JSON string array. Setters unwrap
 * each id to its string value and encode the whole list, replacing what was stored before. Getters
 * and flows read the same key and decode it through one shared parser, so a set shows up in both.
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

class StylesPrefsDataSource(
    dataStore: DataStore<Preferences>,
    private val jsonMapper: Json,
) : BasePrefsDataSource(dataStore), IStylesPrefsDataSource {

    /**
     * Order is kept as given and duplicates are stored too; an empty list is written as an empty
     * JSON array rather than removing the key.
     */
    override suspend fun setTextToImageStyleIds(ids: List<StyleServerId>) {
        val stringIds = ids.map { it.value }
        dataStore.set(KEY_STYLE_IDS_TEXT_TO_IMAGE, jsonMapper.encodeToString<List<String>>(stringIds))
    }

    override suspend fun getImageToImageStyleIds(): List<StyleServerId> =
        dataStore.getOrNull(KEY_STYLE_IDS_IMAGE_TO_IMAGE).toDomainStyleIds()

    override suspend fun setImageToImageStyleIds(ids: List<StyleServerId>) {
        val stringIds = ids.map { it.value }
        dataStore.set(KEY_STYLE_IDS_IMAGE_TO_IMAGE, jsonMapper.encodeToString<List<String>>(stringIds))
    }

    override suspend fun getTextToImageStyleIds(): List<StyleServerId> =
        dataStore.getOrNull(KEY_STYLE_IDS_TEXT_TO_IMAGE).toDomainStyleIds()

    override suspend fun setLogoStyleIds(ids: List<StyleServerId>) {
        val stringIds = ids.map { it.value }
        dataStore.set(KEY_STYLE_IDS_LOGO, jsonMapper.encodeToString<List<String>>(stringIds))
    }

    override suspend fun getLogoStyleIds(): List<StyleServerId> =
        dataStore.getOrNull(KEY_STYLE_IDS_LOGO).toDomainStyleIds()

    /**
     * Each flow maps every DataStore emission, so it emits again when any key in the store
     * changes, not only this one.
     */
    override val textToImageStyleIdsFlow: Flow<List<StyleServerId>>
        get() = dataStore.data.map { it[KEY_STYLE_IDS_TEXT_TO_IMAGE].toDomainStyleIds() }

    override val imageToImageStyleIdsFlow: Flow<List<StyleServerId>>
        get() = dataStore.data.map { it[KEY_STYLE_IDS_IMAGE_TO_IMAGE].toDomainStyleIds() }

    override val logoStyleIdsFlow: Flow<List<StyleServerId>>
        get() = dataStore.data.map { it[KEY_STYLE_IDS_LOGO].toDomainStyleIds() }

    // Parses the stored JSON list of ids; a missing value or any parse failure yields an empty list.
    private fun String?.toDomainStyleIds(): List<StyleServerId> = try {
        (this?.let { jsonMapper.decodeFromString<List<String>>(it) } ?: throw NullPointerException("json is null"))
            .map { StyleServerId(it) }
    } catch (e: Exception) {
        emptyList()
    }

    companion object {
        /**
         * These key strings are what gets persisted; changing one leaves earlier saved lists under
         * the old key, so the matching getter returns an empty list.
         */
        private val KEY_STYLE_IDS_TEXT_TO_IMAGE = stringPreferencesKey("S_I_T_T_I")
        private val KEY_STYLE_IDS_IMAGE_TO_IMAGE = stringPreferencesKey("S_I_I_T_I")
        private val KEY_STYLE_IDS_LOGO = stringPreferencesKey("S_I_L")
    }
}

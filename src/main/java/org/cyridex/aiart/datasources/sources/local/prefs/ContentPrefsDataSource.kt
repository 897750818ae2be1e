package org.cyridex.aiart.datasources.sources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.serialization.json.Json
import kotlinx.serialization.encodeToString
import org.cyridex.aiart.api.response.content.MetaContentPaths
import org.cyridex.aiart.api.response.content.MetaContentResponse
import org.cyridex.aiart.models.MetaContent

internal class ContentPrefsDataSource(
    dataStore: DataStore<Preferences>,
    private val jsonMapper: Json,
) : BasePrefsDataSource(dataStore), IContentPrefsDataSource {

    override suspend fun saveMetaContent(metaContent: MetaContent) {
        runCatching {
            // The response form is encoded here so that the JSON matches what getMetaContent
            // decodes.
            dataStore.set(KEY_META_CONTENT, jsonMapper.encodeToString(metaContent.toDb()))
        }
    }

    override suspend fun saveLangContent(langContent: Map<String, String>) {
        runCatching {
            dataStore.set(KEY_LANG_CONTENT, jsonMapper.encodeToString(langContent))
        }
    }

    /**
     * Any exception during the read or the decode yields null instead of propagating, including
     * stored JSON that no longer fits MetaContentResponse.
     */
    override suspend fun getMetaContent(): MetaContent? = try {
        dataStore.getOrNull(KEY_META_CONTENT)
            ?.let {
                val response = jsonMapper.decodeFromString<MetaContentResponse>(it)
                response.toDomain()
            }
    } catch (e: Exception) {
        null
    }

    override suspend fun getLangContent(): Map<String, String>? = try {
        dataStore.getOrNull(KEY_LANG_CONTENT)
            ?.let {
                jsonMapper.decodeFromString<Map<String, String>>(it)
            }
    } catch (e: Exception) {
        null
    }

    private fun MetaContentResponse.toDomain() = MetaContent(
        url = url,
        countryCode = countryCode,
        paths = MetaContent.CdnPaths(
            structurePath = structurePath,
            promoCardsPath = contentPaths.promoCards,
            categoryPreviewPath = contentPaths.categoryPreview,
            sectionPreviewPath = contentPaths.sectionPreview,
            contentPath = contentPaths.appContent,
            localizationsPath = contentPaths.localizations,
        ),
    )

    private fun MetaContent.toDb() = MetaContentResponse(
        url = url,
        countryCode = countryCode,
        structurePath = paths.structurePath,
        contentPaths = MetaContentPaths(
            promoCards = paths.promoCardsPath,
            categoryPreview = paths.categoryPreviewPath,
            sectionPreview = paths.sectionPreviewPath,
            appContent = paths.contentPath,
            localizations = paths.localizationsPath,
        ),
    )

    /**
     * These key names identify the stored data, so renaming one leaves earlier saves unreachable.
     */
    private companion object {
        private val KEY_META_CONTENT = stringPreferencesKey("META_CONTENT")
        private val KEY_LANG_CONTENT = stringPreferencesKey("LANG_CONTENT")
    }
}

/*
 * Contract for saving and reading back a MetaContent and a language string map; both getters are
 * nullable, so callers must handle an absent value.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import org.cyridex.aiart.models.MetaContent

interface IContentPrefsDataSource {

    suspend fun saveMetaContent(metaContent: MetaContent)

    suspend fun getMetaContent(): MetaContent?

    suspend fun saveLangContent(langContent: Map<String, String>)

    suspend fun getLangContent(): Map<String, String>?
}

/*
 * Loads a string map for a meta content and language. The get, update and remote update calls all
 * return that map wrapped in a Result.
 */
package org.cyridex.aiart.repositories.api

import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.models.MetaContent

interface ILangContentRepository {
    suspend fun getLangContent(metaContent: MetaContent, lang: Lang): Result<Map<String, String>>
    suspend fun updateLangContent(metaContent: MetaContent, lang: Lang): Result<Map<String, String>>
    suspend fun updateLangContentRemote(metaContent: MetaContent, lang: Lang): Result<Map<String, String>>
}

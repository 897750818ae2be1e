/*
 * Loads the key-to-text map for a language and caches it in content prefs. Reads serve the cached
 * map when there is one and otherwise fetch it remotely. The remote fetch goes through a strategy
 * interface, and a successful fetch is saved to prefs before it is returned. Failures come back as
 * Result.failure and are logged rather than thrown.
 */
package org.cyridex.aiart.repositories.impl

import logging.Logger2
import org.cyridex.aiart.datasources.sources.local.prefs.IContentPrefsDataSource
import org.cyridex.aiart.datasources.sources.remote.ILangContentRemoteDataSource
import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.models.MetaContent
import org.cyridex.aiart.repositories.api.ILangContentRepository

class LangContentRepositoryImpl constructor(
    private val langContentRemoteDataSource: ILangContentRemoteDataSource,
    private val contentPrefsDataSource: IContentPrefsDataSource,
) : ILangContentRepository {
    interface IDataStrategy {
        suspend fun getLangContent(url: String): Result<Map<String, String>>
    }

    /**
     * Inner, so it can reach the enclosing repository's remote data source.
     */
    inner class RemoteStrategy : IDataStrategy {
        override suspend fun getLangContent(url: String): Result<Map<String, String>> {
            return langContentRemoteDataSource.getLangContent(url)
        }
    }

    class LangContentException : Exception("Unknown LangContentException")

    /**
     * Always fetches remotely without reading the cache, and replaces the cached map on success.
     */
    override suspend fun updateLangContent(
        metaContent: MetaContent,
        lang: Lang,
    ): Result<Map<String, String>> {
        return updateLangContentRemote(metaContent, lang)
    }

    override suspend fun getLangContent(
        metaContent: MetaContent,
        lang: Lang,
    ): Result<Map<String, String>> {
        // Cache first: a non-null stored map is returned directly, and only a null triggers the
        // remote fetch, which also fills the cache.
        return contentPrefsDataSource.getLangContent()?.let { Result.success(it) } ?: updateLangContentRemote(
            metaContent,
            lang
        )
    }

    override suspend fun updateLangContentRemote(
        metaContent: MetaContent,
        lang: Lang,
    ): Result<Map<String, String>> {
        // A new strategy is made for each call; it holds no state beyond the outer reference.
        val strategy = RemoteStrategy()
        return updateSelfiesByStrategy(strategy, metaContent, lang).also { result ->
            // report the failure
            if (result.exceptionOrNull() != null) {
                Logger2.e()
            }
        }
    }

    private suspend fun updateSelfiesByStrategy(
        strategy: IDataStrategy,
        metaContent: MetaContent,
        lang: Lang,
    ): Result<Map<String, String>> {
        // The value resolved for the language is what gets passed to the strategy as its URL.
        val langMap = metaContent.getLocalizationContentByLanguage(lang)
        val result = strategy.getLangContent(langMap)
        if (result.isFailure) {
            return Result.failure(result.exceptionOrNull() ?: LangContentException())
        }
        val content = result.getOrElse { return Result.failure(it) }
        // Saved before returning so that the next getLangContent is served from prefs without a
        // network call.
        contentPrefsDataSource.saveLangContent(content)
        return Result.success(content)
    }
}

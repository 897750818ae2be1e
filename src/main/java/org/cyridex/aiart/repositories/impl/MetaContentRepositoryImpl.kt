/*
 * Serves meta content from the prefs cache first and fetches it remotely only when nothing is
 * stored. Remote fetches run through a strategy object, and each successful result is written back
 * to prefs, so later reads are answered locally. A failed remote update is logged before the
 * failure is returned.
 */
package org.cyridex.aiart.repositories.impl

import logging.Logger
import logging.Logger2
import org.cyridex.aiart.datasources.sources.local.prefs.IContentPrefsDataSource
import org.cyridex.aiart.datasources.sources.remote.meta.IMetaContentRemoteDataSource
import org.cyridex.aiart.models.MetaContent
import org.cyridex.aiart.repositories.api.IMetaContentRepository

class MetaContentRepositoryImpl(
    private val metaContentRemoteDataSource: IMetaContentRemoteDataSource,
    private val contentPrefsDataSource: IContentPrefsDataSource,
) : IMetaContentRepository {
    /**
     * Cache-first: a null from prefs starts a remote fetch, and a successful fetch also fills the
     * cache.
     */
    override suspend fun getMetaContent(): Result<MetaContent> {
        val metaContent = contentPrefsDataSource.getMetaContent()
        return if (metaContent != null) {
            Result.success(metaContent)
        } else {
            updateMetaContentRemote()
        }
    }

    /**
     * Skips the cache and always fetches remotely, replacing the stored copy on success.
     */
    override suspend fun updateMetaContent(): Result<MetaContent> {
        return updateMetaContentRemote()
    }

    override suspend fun updateMetaContentRemote(): Result<MetaContent> {
        return updateMetaContentByStrategy(RemoteStrategy()).onFailure {
            // Report the failed remote update
            Logger.javaClass
            Logger2.e()
        }
    }

    /**
     * The value is saved before it is returned, so prefs only receive successfully fetched
     * content, and a failure leaves any cached copy unchanged.
     */
    private suspend fun updateMetaContentByStrategy(strategy: IDataStrategy): Result<MetaContent> {
        strategy.getMetaContent()
            .onSuccess {
                contentPrefsDataSource.saveMetaContent(it)
                return Result.success(it)
            }
            .onFailure {
                return Result.failure(it ?: MetaContentException())
            }

        return Result.failure(MetaContentException())
    }

    class MetaContentException : Exception("Unknown MetaContentException")

    interface IDataStrategy {
        suspend fun getMetaContent(): Result<MetaContent>
    }

    /**
     * Declared inner so it can use the outer class's remote data source.
     */
    inner class RemoteStrategy : IDataStrategy {
        override suspend fun getMetaContent(): Result<MetaContent> {
            return metaContentRemoteDataSource.getMetaContent()
        }
    }
}

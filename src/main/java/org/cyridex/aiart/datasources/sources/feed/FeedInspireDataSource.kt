/*
 * Provides a paged inspire feed that always reads from the local database. A remote mediator fills
 * that database from the network as paging needs more data. Each stored FeedInspireDb row is
 * mapped to the FeedInspire domain model on the way out. The class also looks up an item's
 * position by its path and sends image likes to the server, unwrapping RemoteException failures to
 * their cause.
 */
package org.cyridex.aiart.datasources.sources.feed

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import org.cyridex.aiart.analytics.trackers.special.IInspireEventsTracker
import org.cyridex.aiart.api.managers.IFeedRemoteManager
import org.cyridex.aiart.api.request.LikeImageRequest
import org.cyridex.aiart.database.AiArtDatabase
import org.cyridex.aiart.database.model.feed_inspire.FeedInspireDb
import org.cyridex.aiart.datasources.sources.IDateLocalDataSource
import org.cyridex.aiart.datasources.sources.remote.asResult
import org.cyridex.aiart.models.error.RemoteException
import org.cyridex.aiart.models.feed_inspire.FeedInspire

class FeedInspireDataSource(
    private val remoteManager: IFeedRemoteManager,
    private val database: AiArtDatabase,
    private val feedPrefsDataSource: IInspirePrefsDataSource,
    private val dateLocalDataSource: IDateLocalDataSource,
    private val trackerInspire: IInspireEventsTracker,
) : IFeedInspireDataSource {

    /**
     * The DAO is created once and shared by the paging source factory and the position lookup.
     */
    private val feedInspireDao = database.feedInspireDao()

    @OptIn(ExperimentalPagingApi::class)
    override fun getFeedInspireFlow(initialKey: Int): Flow<PagingData<FeedInspire>> {
        // The first load and each later page both request 10 rows (LIMIT). A new load starts when
        // the user is within 2 items of an edge. With maxSize at Int.MAX_VALUE, loaded pages are
        // never dropped. A jumpThreshold of Int.MIN_VALUE is the Paging COUNT_UNDEFINED value, so
        // jumping is turned off.
        return Pager(
            config = PagingConfig(
                pageSize = IFeedInspireDataSource.LIMIT,
                prefetchDistance = 2,
                enablePlaceholders = false,
                initialLoadSize = 10,
                maxSize = Int.MAX_VALUE,
                jumpThreshold = Int.MIN_VALUE,
            ),
            initialKey = initialKey,
            pagingSourceFactory = { feedInspireDao.pagingSource() },
            remoteMediator = FeedInspireRemoteMediator(remoteManager, database, feedPrefsDataSource, dateLocalDataSource, trackerInspire),
        ).flow.map {
            // The outer map runs once for each emitted PagingData, and the inner map converts each
            // row inside it.
            it.map { db -> db.toDomain() }
        }
    }

    override suspend fun getPositionByPath(path: String): Int {
        // If no row matches the path, the result falls back to 0, which is the start of the feed.
        return feedInspireDao.getPositionByPath(path) ?: 0
    }
    
    /**
     * The row's number becomes the domain id, and its prompt becomes positivePrompt.
     */
    private fun FeedInspireDb.toDomain(): FeedInspire {
        return FeedInspire(
            id = number,
            previewPath = previewPath,
            positivePrompt = prompt,
            originalPrompt = originalPrompt,
            negativePrompt = negativePrompt,
            originalNegativePrompt = originalNegativePrompt,
            serverStyleName = serverStyleName,
        )
    }

    override suspend fun likeImageRemote(imageId: String): Result<Unit> {
        val result = remoteManager.likeImage(LikeImageRequest(imageId)).asResult()
        // A successful result returns here unchanged.
        val error = result.exceptionOrNull() ?: return result
        // For example, a RemoteException wrapping an IOException becomes
        // Result.failure(IOException), while other errors, or a RemoteException without a cause,
        // pass through as they are.
        val cause = error.cause
        // Remote errors are reported by their underlying cause when one exists
        return if (error is RemoteException && cause != null) Result.failure(cause) else result
    }
}

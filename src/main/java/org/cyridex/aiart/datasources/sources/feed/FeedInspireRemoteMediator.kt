/*
 * Paging remote mediator that keeps the Room cache of the inspire feed filled from the remote
 * feed, one page at a time. initialize decides whether to wipe and reload, based on a stored
 * refresh date and the stored remote key. load turns the load type into a page number, fetches
 * that page with the refresh date, and in one transaction replaces or extends the cached items and
 * the remote key. The remote key's nextPage is the shared state that drives appending; a null
 * value ends pagination.
 */
package org.cyridex.aiart.datasources.sources.feed

import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.InitializeAction
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import org.cyridex.aiart.analytics.trackers.special.IInspireEventsTracker
import org.cyridex.aiart.api.managers.IFeedRemoteManager
import org.cyridex.aiart.api.response.FeedInspireResponse
import org.cyridex.aiart.database.AiArtDatabase
import org.cyridex.aiart.database.model.feed_inspire.FeedInspireDb
import org.cyridex.aiart.database.model.feed_inspire.FeedInspireRemoteKeyDb
import org.cyridex.aiart.datasources.sources.IDateLocalDataSource
import org.cyridex.aiart.datasources.sources.remote.asResult
import org.cyridex.aiart.models.error.RemoteException
import retrofit2.HttpException
import java.io.IOException
import kotlin.time.Duration.Companion.days

@OptIn(androidx.paging.ExperimentalPagingApi::class)
internal class FeedInspireRemoteMediator(
    private val remoteManager: IFeedRemoteManager,
    private val database: AiArtDatabase,
    private val feedPrefsDataSource: IInspirePrefsDataSource,
    private val dateLocalDataSource: IDateLocalDataSource,
    val trackerInspire: IInspireEventsTracker,
) : RemoteMediator<Int, FeedInspireDb>() {
    private val feedInspireDao = database.feedInspireDao()
    private val feedInspireRemoteKeyDao = database.feedInspireRemoteKeyDao()

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun initialize(): InitializeAction {
        val currentDateTimeInMillis = dateLocalDataSource.getCurrentDateAndTime().timeInMillis

        // A null key means no page has been stored yet, so a refresh is forced.
        val lastDownloadedPage = database.withTransaction {
            feedInspireRemoteKeyDao.remoteKey()
        }

        val lastRefreshMillis = feedPrefsDataSource.getRefreshDate()
        val refreshIntervalMillis = 1.days.inWholeMilliseconds

        // Refresh when there is no date, when a full day has passed, or when there is no key. For
        // example, a last refresh at 0 ms and now at 86,400,000 ms gives exactly one day, so it
        // refreshes.
        return if (lastRefreshMillis == null ||
            currentDateTimeInMillis - feedPrefsDataSource.getRefreshDate()!! >= refreshIntervalMillis ||
            lastDownloadedPage == null
        ) {
            // Both paths leave a non-null refresh date, which the later getRefreshDate()!! in load
            // relies on.
            feedPrefsDataSource.setRefreshDate(currentDateTimeInMillis)
            feedPrefsDataSource.setFeedDownloadElements(emptyList())
            InitializeAction.LAUNCH_INITIAL_REFRESH
        } else {
            InitializeAction.SKIP_INITIAL_REFRESH
        }
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, FeedInspireDb>,
    ): MediatorResult {
        return try {
            val page = when (loadType) {
                LoadType.REFRESH -> 1
                // Items are never prepended, so this end is reported as already reached.
                LoadType.PREPEND -> return MediatorResult.Success(true)
                LoadType.APPEND -> {
                    val remoteKey = database.withTransaction {
                        feedInspireRemoteKeyDao.remoteKey()
                    }
                    // A stored key with a null nextPage means the last page is already cached, so
                    // appending stops.
                    remoteKey?.nextPage ?: return MediatorResult.Success(true)
                }
            }

            // Every page request sends the same stored refresh date along with the configured page
            // size.
            val response = remoteManager.getInspired(
                feedPrefsDataSource.getRefreshDate()!!,
                state.config.pageSize,
                page
            ).asResult().getOrThrow()

            database.withTransaction {
                // Clearing inside the same transaction means a failure rolls back and keeps the
                // old cache.
                if (loadType == LoadType.REFRESH) {
                    feedInspireRemoteKeyDao.delete()
                    feedInspireDao.delete()
                }

                // No next page once the last page has been loaded
                val nextPage = if (response.currentPage == response.totalPages) {
                    null
                } else {
                    response.currentPage + 1
                }

                feedInspireRemoteKeyDao.insertOrReplace(FeedInspireRemoteKeyDb(nextPage = nextPage))
                feedInspireDao.insertAll(response.data.map { it.toDb() })
                trackerInspire.trackFeedEveryDownloaded(response.currentPage)
            }

            feedPrefsDataSource.setFeedTotalElementsCount(response.totalElements)

            // The key written above decides whether the end of pagination was reached.
            MediatorResult.Success(feedInspireRemoteKeyDao.remoteKey()?.nextPage == null)
        } catch (e: IOException) {
            MediatorResult.Error(e)
        } catch (httpException: RemoteException) {
            MediatorResult.Error(httpException)
        } catch (httpException: HttpException) {
            MediatorResult.Error(httpException)
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }

    private fun FeedInspireResponse.toDb() = FeedInspireDb(
        previewPath = this.preview,
        prompt = this.prompt,
        originalPrompt = this.originalPrompt,
        negativePrompt = if (!this.negativePrompt.isNullOrBlank()) this.negativePrompt else null,
        originalNegativePrompt = this.originalNegativePrompt,
        serverStyleName = this.style,
    )
}

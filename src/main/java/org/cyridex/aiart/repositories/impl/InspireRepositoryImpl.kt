/*
 * Implements the inspire repository by handing every call to one of two data sources and keeping
 * no state of its own. Feed paging, position lookup and remote likes go to the feed data source.
 * The show-first-featured flag, the total-count and download-element flows, and the refresh date
 * go to the prefs data source.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.datasources.sources.feed.IFeedInspireDataSource
import org.cyridex.aiart.datasources.sources.feed.IInspirePrefsDataSource
import org.cyridex.aiart.repositories.api.IInspireRepository

class InspireRepositoryImpl(
    private val feedInspireDataSource: IFeedInspireDataSource,
    private val feedPrefsDataSource: IInspirePrefsDataSource,
) : IInspireRepository {

    override suspend fun isShowFirstFeatured(): Boolean {
        return feedPrefsDataSource.isShowFirstFeatured()
    }

    override suspend fun setShowFirstFeatured(isShow: Boolean) {
        return feedPrefsDataSource.setShowFirstFeatured(isShow)
    }

    /**
     * Read once at construction, so every access returns the same Flow instance that the prefs
     * source exposed.
     */
    override val feedTotalElementsCountFlow: Flow<Int> =
        feedPrefsDataSource.feedTotalElementsCountFlow

    override suspend fun getFeedTotalElementsCount(): Int {
        return feedPrefsDataSource.getFeedTotalElementsCount()
    }

    override val feedDownloadElements: Flow<List<Int>> =
        feedPrefsDataSource.feedDownloadElements

    override suspend fun setFeedDownloadElements(downloadElements: List<Int>) {
        feedPrefsDataSource.setFeedDownloadElements(downloadElements)
    }

    override suspend fun setRefreshDate(dateInMilli: Long) {
        feedPrefsDataSource.setRefreshDate(dateInMilli)
    }

    /**
     * The initial key is passed on unchanged, so the data source alone decides where paging
     * starts.
     */
    override fun getFeedInspireFlow(initialKey: Int) =
        feedInspireDataSource.getFeedInspireFlow(initialKey)

    /**
     * Yields null when the feed source has no position for the path.
     */
    override suspend fun getPositionByPath(path: String): Int? =
        feedInspireDataSource.getPositionByPath(path)

    /**
     * The source's Result is returned as is, so callers handle failure through the Result instead
     * of catching.
     */
    override suspend fun likeImageRemote(imageId: String): Result<Unit> {
        return feedInspireDataSource.likeImageRemote(imageId)
    }
}

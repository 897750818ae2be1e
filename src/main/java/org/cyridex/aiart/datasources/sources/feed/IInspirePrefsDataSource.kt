/*
 * Declares the stored preferences for the inspire feed: the last refresh date, the total element
 * count, a list of downloaded elements and a show-first-featured flag.
 */
package org.cyridex.aiart.datasources.sources.feed

import kotlinx.coroutines.flow.Flow

interface IInspirePrefsDataSource {

    suspend fun setRefreshDate(dateInMilli: Long)

    /**
     * The result is nullable, so callers must handle a missing date.
     */
    suspend fun getRefreshDate(): Long?

    suspend fun setFeedTotalElementsCount(count: Int)

    suspend fun getFeedTotalElementsCount(): Int

    val feedTotalElementsCountFlow: Flow<Int>

    suspend fun setFeedDownloadElements(downloadElements: List<Int>)

    val feedDownloadElements: Flow<List<Int>>

    suspend fun setShowFirstFeatured(isShow: Boolean)

    suspend fun isShowFirstFeatured(): Boolean
}

/*
 * Backs a paged inspiration feed. getFeedInspireFlow emits PagingData starting from initialKey.
 * getPositionByPath returns a position for an image path, or null, and a non-null result fits as
 * that key. Download elements, the total count and a refresh date are stored alongside.
 */
package org.cyridex.aiart.repositories.api

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.feed_inspire.FeedInspire

interface IInspireRepository {

    val feedDownloadElements: Flow<List<Int>>
    val feedTotalElementsCountFlow: Flow<Int>

    suspend fun getFeedTotalElementsCount(): Int
    suspend fun setFeedDownloadElements(downloadElements: List<Int>)
    suspend fun isShowFirstFeatured(): Boolean
    suspend fun setShowFirstFeatured(isShow: Boolean)
    fun getFeedInspireFlow(initialKey: Int): Flow<PagingData<FeedInspire>>
    suspend fun setRefreshDate(dateInMilli: Long)
    suspend fun getPositionByPath(path: String): Int?
    suspend fun likeImageRemote(imageId: String): Result<Unit>
}

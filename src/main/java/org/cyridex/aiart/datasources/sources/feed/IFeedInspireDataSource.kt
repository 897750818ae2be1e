/*
 * Defines the inspire feed contract: a paged flow, position lookup by path, and remote liking.
 */
package org.cyridex.aiart.datasources.sources.feed

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.feed_inspire.FeedInspire

interface IFeedInspireDataSource {
    fun getFeedInspireFlow(initialKey: Int): Flow<PagingData<FeedInspire>>
    suspend fun getPositionByPath(path: String): Int
    suspend fun likeImageRemote(imageId: String): Result<Unit>

    companion object {
        // Used as the Pager page size.
        const val LIMIT = 10
    }
}

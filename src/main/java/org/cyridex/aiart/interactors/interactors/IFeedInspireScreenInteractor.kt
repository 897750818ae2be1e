/*
 * Supplies a paged feed for an inspiration screen and maps a page plus a style list into paged
 * prompt data. It also exposes the total count and download positions as Flows that may emit null.
 */
package org.cyridex.aiart.interactors.interactors

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.dynamic.DynamicStyle
import org.cyridex.aiart.models.feed_inspire.FeedInspire

interface IFeedInspireScreenInteractor {
    val feedTotalElementsCountFlow: Flow<Int?>
    val feedDownloadElements: Flow<List<Int>?>

    /**
     * Paging starts at key 0 unless the caller passes another initial key.
     */
    fun getFeedInspireFlow(initialKey: Int = 0): Flow<PagingData<FeedInspire>>
    suspend fun getPrompts(feed: PagingData<FeedInspire>, styles: List<DynamicStyle>): PagingData<PromptData>

    suspend fun setFeedDownloadElements(downloadElements: List<Int>)

    suspend fun getPositionByPath(path: String): Int
    suspend fun setRefreshDate(): Long

    data class PromptData(
        val id: Int,
        val previewPath: String,
        val titleStyle: String,
        val originalStyle: String,
        val positivePrompt: String,
        val negativePrompt: String,
        val isPrem: Boolean
    )
}

/*
 * Puts the inspiration-feed repository behind the screen and runs its work on the IO or default
 * dispatcher. The paged feed flow and the count and download-list flows come straight from the
 * repository. getPrompts joins each feed item with a list of styles by server id. It drops items
 * whose style is not in the list and builds prompt data from the rest. setRefreshDate reads the
 * current time from the date repository, stores it in the feed repository and returns it.
 */
package org.cyridex.aiart.interactors.interactors

import org.cyridex.aiart.models.dynamic.StyleServerId
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.models.dynamic.DynamicStyle
import org.cyridex.aiart.models.feed_inspire.FeedInspire
import org.cyridex.aiart.repositories.api.IDateRepository
import org.cyridex.aiart.repositories.api.IInspireRepository

class FeedInspireScreenInteractor(
    private val dispatchersProvider: IDispatchersInteractorsProvider,
    private val feedInspireRepository: IInspireRepository,
    private val dateRepository: IDateRepository,
) : IFeedInspireScreenInteractor {

    override val feedTotalElementsCountFlow: Flow<Int> = feedInspireRepository.feedTotalElementsCountFlow

    /**
     * flowOn moves the upstream paging work onto the IO dispatcher, and initialKey goes unchanged
     * to the repository.
     */
    override fun getFeedInspireFlow(initialKey: Int): Flow<PagingData<FeedInspire>> = feedInspireRepository.getFeedInspireFlow(initialKey)
        .flowOn(dispatchersProvider.io)

    override suspend fun getPositionByPath(path: String): Int = withContext(dispatchersProvider.io) {
        // A null result, such as for an unknown path, becomes position 0.
        feedInspireRepository.getPositionByPath(path) ?: 0
    }

    override suspend fun getPrompts(
        feed: PagingData<FeedInspire>,
        styles: List<DynamicStyle>,
    ): PagingData<IFeedInspireScreenInteractor.PromptData> = withContext(dispatchersProvider.default) {
        // associateBy keeps the last style for a duplicate server id, so later entries in styles
        // win.
        val availableStylesMap = styles.associateBy(DynamicStyle::serverId)

        // The filter runs before map, so getValue below always finds its key.
        feed.filter { feedInspire ->
            availableStylesMap.containsKey(StyleServerId(feedInspire.serverStyleName))
        }.map { feedInspire ->
            val style = availableStylesMap.getValue(StyleServerId(feedInspire.serverStyleName))
            // A null negative prompt becomes an empty string, and the premium flag, title and
            // style id come from the matched style, not from the feed item.
            IFeedInspireScreenInteractor.PromptData(
                id = feedInspire.id,
                previewPath = feedInspire.previewPath,
                originalStyle = style.serverId.value,
                titleStyle = style.title,
                positivePrompt = feedInspire.positivePrompt,
                negativePrompt = feedInspire.negativePrompt.orEmpty(),
                isPrem = style.isPrem,
            )
        }
    }

    override suspend fun setFeedDownloadElements(downloadElements: List<Int>) = withContext(dispatchersProvider.io) {
        feedInspireRepository.setFeedDownloadElements(downloadElements)
    }

    override val feedDownloadElements: Flow<List<Int>> = feedInspireRepository.feedDownloadElements

    /**
     * The time is read once, so the stored value and the returned value are the same milliseconds.
     */
    override suspend fun setRefreshDate(): Long = withContext(dispatchersProvider.io, {
        val date = dateRepository.getCurrentDateAndTime().timeInMillis
        feedInspireRepository.setRefreshDate(date)
        date
    })
}

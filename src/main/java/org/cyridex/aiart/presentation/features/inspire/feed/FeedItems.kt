/*
 * Adapts Paging for Compose. A PagingDataPresenter copies its snapshot into Compose state on every
 * paging event and tracks whether the refresh load has failed. rememberFeedItems keeps one
 * presenter across recompositions and ties its collection to the composition.
 */
package org.cyridex.aiart.presentation.features.inspire.feed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter

/**
 * Presents a PagingData to Compose: [items] is the loaded snapshot (null for placeholders) and
 * reading an item through [get] tells paging which position is shown, so further pages load.
 */
internal class FeedItems<T : Any> : PagingDataPresenter<T>() {
    var items: ItemSnapshotList<T> by mutableStateOf(ItemSnapshotList(0, 0, emptyList()))
        private set

    var isError: Boolean by mutableStateOf(false)
        private set

    suspend fun collectLoadStates() {
        // Only a refresh error sets the flag; append or prepend errors do not. A null load state
        // counts as no error.
        loadStateFlow.collect { isError = it?.refresh is LoadState.Error }
    }

    override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
        // Replaces the whole snapshot on every insert, drop or refresh event, so the new state
        // object triggers recomposition.
        items = snapshot()
    }
}

@Composable
internal fun <T : Any> rememberFeedItems(pagingData: PagingData<T>): FeedItems<T> {
    val feedItems = remember { FeedItems<T>() }
    LaunchedEffect(feedItems) {
        feedItems.collectLoadStates()
    }
    // A new PagingData cancels the old collection and restarts collectFrom; the presenter and its
    // load-state collection stay the same.
    LaunchedEffect(pagingData) {
        feedItems.collectFrom(pagingData)
    }
    return feedItems
}

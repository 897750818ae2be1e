package org.cyridex.aiart.presentation.uikit.compose.autoscrolling

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay

/**
 * Pixels scrolled per frame step and the pause between steps; together about 60 px a second.
 */
private const val SCROLL_STEP_PX = 1f
private const val SCROLL_STEP_DELAY_MS = 16L

/**
 * The items repeat without end, so the list can keep scrolling; the count is capped well below
 * Int.MAX_VALUE to keep index arithmetic safe.
 */
private const val REPEAT_COUNT = 100_000

/**
 * A column that scrolls down on its own, slowly and without end, repeating values in order.
 */
@Composable
fun <T> AutoScrollingLazyColumn(
    values: State<List<T>>,
    modifier: Modifier = Modifier,
    spaceBy: Arrangement.Vertical = Arrangement.Top,
    itemContent: @Composable LazyItemScope.(T) -> Unit,
) {
    val listState = rememberLazyListState()
    val items = values.value
    LaunchedEffect(items) {
        while (items.isNotEmpty()) {
            listState.scrollBy(SCROLL_STEP_PX)
            delay(SCROLL_STEP_DELAY_MS)
        }
    }
    LazyColumn(
        modifier = modifier,
        state = listState,
        verticalArrangement = spaceBy,
        userScrollEnabled = false,
    ) {
        if (items.isNotEmpty()) {
            items(count = REPEAT_COUNT) { index -> itemContent(items[index % items.size]) }
        }
    }
}

/**
 * A horizontal grid of the given rows that scrolls sideways on its own, slowly and without end,
 * repeating values in order.
 */
@Composable
fun <T> AutoScrollingLazyHorizontalGrid(
    values: State<List<T>>,
    modifier: Modifier = Modifier,
    rows: Int = 1,
    horizontalSpacing: Arrangement.Horizontal = Arrangement.Start,
    verticalSpacing: Arrangement.Vertical = Arrangement.Top,
    itemContent: @Composable LazyGridItemScope.(T) -> Unit,
) {
    val gridState = rememberLazyGridState()
    val items = values.value
    LaunchedEffect(items) {
        while (items.isNotEmpty()) {
            gridState.scrollBy(SCROLL_STEP_PX)
            delay(SCROLL_STEP_DELAY_MS)
        }
    }
    LazyHorizontalGrid(
        rows = GridCells.Fixed(rows),
        modifier = modifier,
        state = gridState,
        horizontalArrangement = horizontalSpacing,
        verticalArrangement = verticalSpacing,
        userScrollEnabled = false,
    ) {
        if (items.isNotEmpty()) {
            items(count = REPEAT_COUNT) { index -> itemContent(items[index % items.size]) }
        }
    }
}

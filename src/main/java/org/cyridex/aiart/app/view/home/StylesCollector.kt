/*
 * Reorders each styles list by interleaving its two halves, selects the first style of the result,
 * caches the reordered list in the view model, and emits UI items that mark that selection.
 */
package org.cyridex.aiart.app.view.home

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.app.data.model.DynamicStyle
import kotlin.collections.ArrayDeque
import kotlin.math.ceil

internal class StylesCollector(
    private val viewModel: HomeViewModel,
) : FlowCollector<List<DynamicStyle>> {
    override suspend fun emit(value: List<DynamicStyle>) {
        // Once the screen is shown and styles are already cached, later emissions are ignored, so
        // the visible order and selection stay unchanged.
        if (viewModel.isScreenShown.get() && viewModel.stylesCache.value.isNotEmpty()) {
            return
        }
        // On odd sizes the first half takes the extra item. For 5 styles, halfStylesSize is 3, the
        // halves are [a,b,c] and [d,e], and the result is [a,d,b,e,c].
        val halfStylesSize = ceil(value.size / 2f).toInt()
        val firstHalf = ArrayDeque(value.subList(0, halfStylesSize))
        val secondHalf = ArrayDeque(value.subList(halfStylesSize, value.size))
        // interleave the two halves: even positions from the first, odd from the second
        val newList = buildList {
            for (i in value.indices) {
                if (i % 2 == 0) {
                    if (firstHalf.isNotEmpty()) {
                        add(firstHalf.removeFirst())
                    }
                } else {
                    if (secondHalf.isNotEmpty()) {
                        add(secondHalf.removeFirst())
                    }
                }
            }
        }
        // Requires a non-empty list, because first() throws on empty input. The selection must be
        // set before the UI mapping below, which compares each style against it.
        viewModel.selectedStyle = newList.first()
        viewModel.stylesCache.value = newList
        viewModel._stylesUi.emit(
            viewModel.run { newList.map { it.toUi(it == selectedStyle) } },
        )
    }
}

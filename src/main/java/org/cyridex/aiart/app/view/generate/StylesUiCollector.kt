/*
 * Turns each emitted style list into the styles UI state. It interleaves the two halves of the
 * list, selects the first style of the result, caches the reordered list and emits it mapped to UI
 * items.
 */
package org.cyridex.aiart.app.view.generate

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.app.data.model.DynamicStyle
import kotlin.math.ceil

internal class StylesUiCollector(
    private val viewModel: GenerateViewModel,
) : FlowCollector<List<DynamicStyle>> {
    override suspend fun emit(value: List<DynamicStyle>) {
        // While the screen is shown and styles are already cached, new lists are ignored, so the
        // visible order and selection stay as they are.
        if (viewModel.isScreenShown.get() && viewModel.stylesCache.value.isNotEmpty()) {
            return
        }
        // The first half gets the extra item on odd sizes: 5 styles give a split of 3, with halves
        // [0,1,2] and [3,4].
        val stylesEquallySizedPartSize = ceil(value.size.toDouble() / 2).toInt()
        val firstPart = ArrayDeque(value.subList(0, stylesEquallySizedPartSize))
        val secondPart = ArrayDeque(value.subList(stylesEquallySizedPartSize, value.size))
        // Interleave the first and second half of the styles
        val joinedStyles = buildList<DynamicStyle> {
            // Even positions take from the first half and odd positions from the second, so 5
            // styles come out as 0,3,1,4,2.
            for (i in value.indices) {
                if (i % 2 == 0) {
                    if (firstPart.isNotEmpty()) {
                        add(firstPart.removeFirst())
                    }
                } else {
                    if (secondPart.isNotEmpty()) {
                        add(secondPart.removeFirst())
                    }
                }
            }
        }
        // Needs a non-empty list, because first() throws on an empty one.
        viewModel.selectedStyle = joinedStyles.first()
        viewModel.stylesCache.value = joinedStyles
        viewModel._stylesState.emit(
            StylesUi(
                styles = joinedStyles.map {
                    with(viewModel) {
                        // Only the style equal to selectedStyle, which is the first one here, is
                        // marked as selected.
                        it.toUi(
                            isSelected = it == viewModel.selectedStyle
                        )
                    }
                }
            )
        )
    }
}

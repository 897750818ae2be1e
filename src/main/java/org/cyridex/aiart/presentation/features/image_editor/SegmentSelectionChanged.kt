package org.cyridex.aiart.presentation.features.image_editor

import androidx.compose.runtime.MutableState

/**
 * Acts as a callback function: each call with a segment pair stores that pair as the shared
 * selected-segment state.
 */
internal class SegmentSelectionChanged(
    private val selectedCycleSegment: MutableState<Pair<Int, Int>>
) : (Pair<Int, Int>) -> Unit {
    override fun invoke(segment: Pair<Int, Int>) {
        this.selectedCycleSegment.value = segment
    }
}

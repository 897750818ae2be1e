package org.cyridex.aiart.presentation.features.image_editor

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

// Switches the editor mode whenever the selected segment index changes
internal suspend fun collectSegmentSelection(
    selectedCycleSegment: MutableState<Pair<Int, Int>>,
    fragment: ImageEditorFragment
) {
    // Suspends for as long as collection lasts. snapshotFlow drops a value equal to the previous
    // one, so selecting the same pair again makes no call.
    snapshotFlow { selectedCycleSegment.value }
        .collect { segment ->
            when (segment.second) {
                0 -> fragment.enableBrushMode()
                1 -> fragment.enableEraseMode()
            }
        }
}

/*
 * Stacks three areas: the chat, which takes all spare height through weight 1, a draggable handle
 * strip, and a bottom box that shows the options unless the state is DEFAULT. The drag offset is
 * summed over one gesture and compared with a threshold only when the finger lifts, so one drag
 * moves at most one step along PanelState's declaration order. The caller owns both panel states
 * and the remembered bottom height, and this function changes them only through the callbacks.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.compose

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.features.generation_chat.chat.PanelState
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

/**
 * Chat on top, options panel below, with a drag handle between them. Dragging the handle up shows
 * the next part of the panel, dragging it down the previous one; the options content itself reads
 * the panel state. The measured panel height is handed back through onRestoreStartHeightBottom.
 */
@Composable
fun SplitPanels(
    modifier: Modifier = Modifier,
    panelState: State<PanelState>,
    oldPanelState: State<PanelState>,
    handleHeightDp: Int,
    onPanelStateUpdate: (PanelState) -> Unit,
    onOldPanelStateUpdate: (PanelState) -> Unit,
    restoreStartHeightBottom: Dp?,
    onRestoreStartHeightBottom: (Dp?) -> Unit,
    chat: @Composable () -> Unit,
    options: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    // Signed drag distance in pixels for the current gesture; remembered, so it survives
    // recompositions between drag deltas.
    val dragAmount = remember { mutableFloatStateOf(0f) }
    // Turns the dp threshold into pixels for this screen, for example 24 dp at density 2.75 is 66
    // px.
    val dragThreshold = with(density) { DRAG_THRESHOLD.toPx() }

    Column(modifier = modifier) {
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
        ) {
            chat()
        }

        // The touch strip is three times handleHeightDp tall, for example 24 dp for 8, so it is
        // easier to grab than the visible pill.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(handleHeightDp.dp * 3)
                .background(ArtaTheme.colors.backgroundPanel)
                .draggable(
                    orientation = Orientation.Vertical,
                    state = rememberDraggableState { delta -> dragAmount.floatValue += delta },
                    onDragStarted = { dragAmount.floatValue = 0f },
                    onDragStopped = {
                        val current = panelState.value
                        val next = when {
                            // Screen y grows downward, so an upward drag gives a negative sum:
                            // with a 66 px threshold, a 100 px drag up (-100) moves to the next
                            // state, and a 40 px drag in either direction keeps the current one.
                            dragAmount.floatValue < -dragThreshold -> current.next()
                            dragAmount.floatValue > dragThreshold -> current.previous()
                            else -> current
                        }
                        if (next != current) {
                            // The previous state is reported before the new one. Nothing is
                            // reported when next equals current, which includes a drag past either
                            // end.
                            onOldPanelStateUpdate(current)
                            onPanelStateUpdate(next)
                        }
                    },
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The visible pill is 40 dp wide and half of handleHeightDp tall; its corner radius
            // equals the full handle height, which rounds its ends completely.
            Box(
                modifier = Modifier
                    .width(HANDLE_WIDTH)
                    .height(handleHeightDp.dp / 2)
                    .clip(RoundedCornerShape(handleHeightDp.dp))
                    .background(ArtaTheme.colors.divider),
            )
        }

        // animateContentSize animates the height when options appear or change. The measured
        // height is then passed to the caller in dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(ArtaTheme.colors.backgroundPanel)
                .animateContentSize()
                .onGloballyPositioned { coordinates ->
                    val height = with(density) { coordinates.size.height.toDp() }
                    // Called on every layout pass, but the callback fires only when the height
                    // differs from the stored value, so an unchanged height does not trigger
                    // another update.
                    if (height != restoreStartHeightBottom) onRestoreStartHeightBottom(height)
                },
        ) {
            // DEFAULT leaves only the handle; the other states show the options.
            if (panelState.value != PanelState.DEFAULT) {
                options()
            }
        }
    }
}

/**
 * Steps forward by declaration order; at the last entry getOrElse returns the same state, so
 * dragging further up has no effect.
 */
private fun PanelState.next(): PanelState = PanelState.entries.getOrElse(ordinal + 1) { this }

/**
 * Steps back by declaration order; at the first entry it returns the same state.
 */
private fun PanelState.previous(): PanelState = PanelState.entries.getOrElse(ordinal - 1) { this }

private val DRAG_THRESHOLD = 24.dp
private val HANDLE_WIDTH = 40.dp

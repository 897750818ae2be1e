/*
 * Adds Compose modifiers for clicks, pointer input and layout. Both clickableDebounce overloads
 * wrap clickable and pass each click through processEvent of a MultipleEventsCutter, which is
 * built from debounceTime and remembered. disableSplitMotionEvents tracks one pressed pointer and
 * consumes the changes of every other pointer. The padding modifiers measure content against a
 * larger maximum, so it can grow past the parent.
 */
package org.cyridex.aiart.presentation.uikit.compose

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.coroutineScope
import org.cyridex.aiart.presentation.uikit.util.MultipleEventsCutter
import org.cyridex.aiart.presentation.uikit.util.get

/**
 * The cutter is remembered without keys, so debounceTime is read once and later changes to it do
 * not reach an existing element.
 */
fun Modifier.clickableDebounce(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    debounceTime: Long = 0L,
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    onClick: () -> Unit,
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "clickableDebounce"
        properties["enabled"] = enabled
        properties["onClickLabel"] = onClickLabel
        properties["role"] = role
        properties["onClick"] = onClick
        properties["indication"] = indication
        properties["interactionSource"] = interactionSource
    },
    factory = {
        val multipleEventsCutter = remember { MultipleEventsCutter.get(debounceTime) }
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = {
                multipleEventsCutter.processEvent { onClick() }
            },
        )
    },
)

/**
 * Same as above, but clickable picks its default interaction source and indication.
 */
fun Modifier.clickableDebounce(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    debounceTime: Long = 0L,
    onClick: () -> Unit,
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "clickableDebounce"
        properties["enabled"] = enabled
        properties["onClickLabel"] = onClickLabel
        properties["role"] = role
        properties["onClick"] = onClick
    },
    factory = {
        val multipleEventsCutter = remember { MultipleEventsCutter.get(debounceTime) }
        Modifier.clickable(
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = {
                multipleEventsCutter.processEvent { onClick() }
            },
        )
    },
)

// Keeps track of the first pressed pointer and consumes changes of any other pointer while it is down.
fun Modifier.disableSplitMotionEvents(): Modifier =
    pointerInput(Unit) {
        coroutineScope {
            // -1 means no pointer is tracked; it is declared outside the loop so tracking lasts
            // across events.
            var currentId: Long = -1L
            awaitPointerEventScope {
                var event: PointerEvent
                do {
                    // In the Initial pass, consume() acts before child composables see the change.
                    event = awaitPointerEvent(PointerEventPass.Initial)
                    event.changes.forEach {
                        if (it.pressed) {
                            // While nothing is tracked, the first pressed change becomes the
                            // tracked pointer and passes through; if two fingers land in one
                            // event, the one listed first wins.
                            if (currentId == -1L) {
                                currentId = it.id.value
                                return@forEach
                            }
                        } else {
                            // Releasing the tracked pointer clears tracking, so a still-pressed
                            // pointer listed later in the same event takes over.
                            if (currentId == it.id.value) {
                                currentId = -1L
                                return@forEach
                            }
                        }

                        // The tracked pointer's own moves fall through here unconsumed.
                        if (it.id.value != currentId && currentId != -1L) {
                            it.consume()
                        }
                    }
                } while (true)
            }
        }
    }

// Widens the max width by twice the given padding so the content can extend past the parent's padding.
fun Modifier.ignoreHorizontalParentPadding(
    horizontal: Dp,
): Modifier = layout { measurable, constraints ->
    val ignorePadding = horizontal.roundToPx() * 2
    // Example: 16.dp at density 2 is 32px, doubled to 64, so a maxWidth of 300 becomes 364.
    val placeable = measurable.measure(
        constraints.copy(maxWidth = constraints.maxWidth + ignorePadding)
    )
    // The reported width can exceed the parent's constraints; Compose then clamps the apparent
    // size and centres the content, so it overhangs equally on both sides.
    layout(placeable.width, placeable.height) {
        placeable.place(0, 0)
    }
}

// Raises the max height by twice the given padding so the content can extend past the parent's padding.
fun Modifier.ignoreVerticalParentPadding(
    vertical: Dp,
): Modifier = layout { measurable, constraints ->
    val ignorePadding = vertical.roundToPx() * 2
    // Same as the horizontal case, but on height.
    val placeable = measurable.measure(
        constraints.copy(maxHeight = constraints.maxHeight + ignorePadding)
    )
    layout(placeable.width, placeable.height) {
        placeable.place(0, 0)
    }
}

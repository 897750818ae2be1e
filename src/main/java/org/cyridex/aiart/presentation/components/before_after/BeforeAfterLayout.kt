/*
 * Builds a before/after comparison. The end content is drawn in full, and the start content is
 * drawn over it, clipped from the left edge up to the divider. The divider position is a
 * MutableFloatState in percent that the caller can hoist. Drags write to it, and the clip, the
 * divider line and the optional thumb all read from it. The labels are composed above both
 * contents, and ContentOrder decides which content sits on which side.
 */
package org.cyridex.aiart.presentation.components.before_after

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Which content lies on the start side of the divider.
 */
enum class ContentOrder {
    /**
     * before on the start side, after on the end side.
     */
    BeforeAfter,
    /**
     * after on the start side, before on the end side.
     */
    AfterBefore,
}

/**
 * Look of the divider and of its thumb; iconRes, when given, is drawn as the thumb.
 */
data class OverlayStyle(
    @DrawableRes val iconRes: Int? = null,
    val dividerColor: Color = Color.White,
    val dividerWidth: Dp = 2.dp,
    val thumbSize: Dp = 36.dp,
)

/**
 * Zoom, pan and rotation applied to both contents together.
 */
class ZoomState(
    zoom: Float = 1f,
    pan: Offset = Offset.Zero,
    rotation: Float = 0f,
) {
    /**
     * Each property is backed by snapshot state, so composables that read it recompose when it
     * changes.
     */
    var zoom by mutableFloatStateOf(zoom)
    var pan by mutableStateOf(pan)
    var rotation by mutableFloatStateOf(rotation)
}

/**
 * Shows two contents on top of each other, split by a vertical divider at progressIndicator
 * percent (0 to 100) of the width: the first content of contentOrder fills the start side, the
 * second the end side. With enableSlider the divider follows horizontal drags.
 */
@Composable
fun BeforeAfterLayout(
    modifier: Modifier = Modifier,
    progressIndicator: MutableFloatState = remember { mutableFloatStateOf(50f) },
    contentOrder: ContentOrder = ContentOrder.BeforeAfter,
    enableSlider: Boolean = true,
    showEnhancedByCreator: Boolean = false,
    overlayStyle: OverlayStyle = OverlayStyle(),
    before: @Composable BoxScope.() -> Unit,
    after: @Composable BoxScope.() -> Unit,
    beforeLabel: @Composable BoxScope.() -> Unit = {},
    afterLabel: @Composable BoxScope.() -> Unit = {},
) {
    // Swaps the two slots by ContentOrder, so the drawing code below deals only with start and
    // end.
    val startContent = if (contentOrder == ContentOrder.BeforeAfter) before else after
    val endContent = if (contentOrder == ContentOrder.BeforeAfter) after else before
    BoxWithConstraints(
        modifier = modifier.then(
            if (enableSlider) {
                // Keyed on Unit, so the drag detector is set up once for the life of this modifier
                // node.
                Modifier.pointerInput(Unit) {
                    // Each drag change is consumed, so enclosing gesture handlers see it as
                    // already handled.
                    detectHorizontalDragGestures { change, dragAmount ->
                        change.consume()
                        // The floor of 1 px avoids dividing by zero before the layout has a width.
                        val width = size.width.toFloat().coerceAtLeast(1f)
                        // Converts the pixel delta to percent of the width. On a 400 px wide
                        // layout, a 40 px drag moves the divider by 10, for example from 50 to 60.
                        // The result is then clamped to the range 0 to 100.
                        progressIndicator.floatValue =
                            (progressIndicator.floatValue + dragAmount / width * 100f).coerceIn(0f, 100f)
                    }
                }
            } else {
                // Without the slider, the divider stays wherever the state puts it.
                Modifier
            },
        ),
    ) {
        // Percent becomes a fraction, so 50 gives 0.5. Reading floatValue here makes this block
        // recompose on every change.
        val fraction = progressIndicator.floatValue / 100f
        // Drawn first, so it shows only where the start content is clipped away.
        Box(modifier = Modifier.fillMaxSize(), content = endContent)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .drawWithContent {
                    // Only right is set, so left, top and bottom stay at the draw bounds and just
                    // 0 to width*fraction is drawn. At 0 none of the start content shows, and at
                    // 100 all of it does.
                    clipRect(right = size.width * fraction) {
                        this@drawWithContent.drawContent()
                    }
                },
            content = startContent,
        )
        // The labels are composed after both contents, so they sit above them and the divider does
        // not clip them.
        beforeLabel()
        afterLabel()
        // The divider spans the full height, at the same x as the clip edge.
        Canvas(modifier = Modifier.fillMaxSize()) {
            val x = size.width * fraction
            // strokeWidth converts dp to px with the canvas density, so 2.dp is 6 px at density 3.
            drawLine(
                color = overlayStyle.dividerColor,
                start = Offset(x, 0f),
                end = Offset(x, size.height),
                strokeWidth = overlayStyle.dividerWidth.toPx(),
            )
        }
        // The thumb is drawn only when an icon is given; a thumbSize on its own draws nothing.
        overlayStyle.iconRes?.let { iconRes ->
            val density = LocalDensity.current
            // Centers the thumb on the divider. With a 360 dp wide layout, fraction 0.5 and a 36
            // dp thumb, x = 180 - 18 = 162 dp.
            val x = with(density) { (constraints.maxWidth * fraction).toDp() } - overlayStyle.thumbSize / 2
            // CenterStart plus the offset puts the thumb's vertical center on the middle of the
            // layout.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .offset(x = x)
                    .size(overlayStyle.thumbSize),
            )
        }
    }
}

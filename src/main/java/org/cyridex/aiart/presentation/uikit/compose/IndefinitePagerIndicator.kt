/*
 * Draws one dot per pager page on a single Canvas, centred on the current page. The composable
 * converts radii and spacing to pixels and passes lambdas to ContentDotBox. For each page,
 * ContentDotBox gets a horizontal offset from getDotCoordinate and feeds it to getDotColor and
 * getRadius. Offsets follow currentPageOffsetFraction, so the dots slide while a swipe is in
 * progress.
 */
package org.cyridex.aiart.presentation.uikit.compose

import android.view.animation.DecelerateInterpolator
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import kotlin.math.abs

@Suppress("LongParameterList", "LongMethod")
@Composable
fun IndefinitePagerIndicator(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    selectedDotColor: Color = ArtaTheme.colors.text,
    dotColor: Color = ArtaTheme.colors.text30,
    dotRadius: Dp = 4.dp,
    selectedDotRadius: Dp = 4.dp,
    dotCount: Int = 7,
    fadingDotCount: Int = 1,
    spacing: Dp = 10.dp,
) {
    // Remembered so one interpolator is reused; with its default factor it maps t to 1 - (1 - t)².
    val interpolator = remember { DecelerateInterpolator() }
    val density = LocalDensity.current
    val dotRadiusPx = with(density) { dotRadius.roundToPx() }
    val selectedDotRadiusPx = with(density) { selectedDotRadius.roundToPx() }
    val dotSeparationDistancePx = with(density) { spacing.roundToPx() }
    // Current page counted from the last page: 5 pages with page 1 current gives 3.
    // getDotCoordinate measures every index against this value.
    val intermediateSelectedItemPosition = remember {
        derivedStateOf {
            pagerState.pageCount - pagerState.currentPage - 1
        }
    }

    ContentDotBox(
        modifier = modifier.then(Modifier.mirror()),
        pagerState = pagerState,
        getDotCoordinate = { index ->
            getDotCoordinate(
                pagerState,
                intermediateSelectedItemPosition,
                dotRadiusPx,
                dotSeparationDistancePx,
                index
            )
        },
        getDotYCoordinate = { getDotYCoordinate(selectedDotRadiusPx) },
        getDotColor = { dotXCoordinate ->
            getDotColor(
                selectedDotColor,
                dotColor,
                dotRadiusPx,
                dotSeparationDistancePx,
                dotXCoordinate
            )
        },
        getRadius = { dotXCoordinate ->
            getRadius(
                dotCount,
                selectedDotRadiusPx,
                dotRadiusPx,
                interpolator,
                dotSeparationDistancePx,
                fadingDotCount,
                dotXCoordinate
            )
        }
    )
}

@Composable
private fun ContentDotBox(
    modifier: Modifier,
    pagerState: PagerState,
    getDotCoordinate: (Int) -> Float,
    getDotYCoordinate: () -> Int,
    getDotColor: (Float) -> Color,
    getRadius: (Float) -> Float,
) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
    ) {
        Canvas(Modifier.fillMaxSize()) {
            // Holds the full canvas width, so each centre is width / 2 - x: offset 0 lands
            // mid-canvas and positive offsets move left.
            val centerX = size.width
            (0 until pagerState.pageCount).map {
                getDotCoordinate(it)
            }.forEach { x ->
                drawCircle(
                    getDotColor(x),
                    center = Offset(centerX / 2 - x, getDotYCoordinate().toFloat()),
                    radius = getRadius(x)
                )
            }
        }
    }
}

/**
 * Indicator width in px: the gaps between visible dots, fadingDotCount extra gaps per side, and
 * one diameter. The defaults give (6 + 2) * 18 + 8 = 152.
 */
private fun getCalculatedWidth(
    dotCount: Int,
    fadingDotCount: Int,
    dotRadiusPx: Int,
    dotSeparationDistancePx: Int,
) = (dotCount - 1 + fadingDotCount * 2) *
    getDistanceBetweenTheCenterOfTwoDots(dotRadiusPx, dotSeparationDistancePx) + dotRadiusPx * 2

/**
 * Centre-to-centre step; the default 4px radius and 10px gap give 18px.
 */
private fun getDistanceBetweenTheCenterOfTwoDots(
    dotRadiusPx: Int,
    dotSeparationDistancePx: Int,
) = dotRadiusPx * 2 + dotSeparationDistancePx

/**
 * Only a dot within half a step of the middle is coloured as selected; Int division makes that 9px
 * for an 18px step.
 */
private fun getDotColor(
    selectedDotColor: Color,
    dotColor: Color,
    dotRadiusPx: Int,
    dotSeparationDistancePx: Int,
    dotXCoordinate: Float,
) = if (abs(dotXCoordinate) < getDistanceBetweenTheCenterOfTwoDots(
        dotRadiusPx,
        dotSeparationDistancePx
    ) / 2
) {
    selectedDotColor
} else {
    dotColor
}

/**
 * Whole steps between this index and the reversed current page, shifted by the swipe fraction.
 * With reversed current 3 and an 18px step, index 0 gives -54, and a fraction of 0.5 adds 9 to
 * every dot.
 */
private fun getDotCoordinate(
    pagerState: PagerState,
    intermediateSelectedItemPosition: State<Int>,
    dotRadiusPx: Int,
    dotSeparationDistancePx: Int,
    index: Int,
) = (
    (index - intermediateSelectedItemPosition.value) * getDistanceBetweenTheCenterOfTwoDots(
        dotRadiusPx,
        dotSeparationDistancePx
    ) + getDistanceBetweenTheCenterOfTwoDots(
        dotRadiusPx,
        dotSeparationDistancePx
    ) * pagerState.currentPageOffsetFraction
    ).toFloat()

/**
 * The largest dot's top edge touches the top of the canvas.
 */
private fun getDotYCoordinate(selectedDotRadiusPx: Int) = selectedDotRadiusPx

// Dots beyond the visible range shrink toward the edge of the indicator
private fun getRadius(
    dotCount: Int,
    selectedDotRadiusPx: Int,
    dotRadiusPx: Int,
    interpolator: DecelerateInterpolator,
    dotSeparationDistancePx: Int,
    fadingDotCount: Int,
    dotXCoordinate: Float
): Float {
    val moved = abs(dotXCoordinate)
    // End of the full-size range: half of dotCount steps, 3.5 * 18 = 63px by default.
    val max = dotCount.toFloat() / 2 *
        getDistanceBetweenTheCenterOfTwoDots(dotRadiusPx, dotSeparationDistancePx)

    return when {
        // Uses the same 9px window as getDotColor, so the coloured dot is also the one given the
        // selected radius.
        moved < getDistanceBetweenTheCenterOfTwoDots(dotRadiusPx, dotSeparationDistancePx) / 2 -> {
            selectedDotRadiusPx.toFloat()
        }

        moved <= max -> {
            dotRadiusPx.toFloat()
        }

        else -> {
            // Past 63px the radius shrinks across the span up to just under half the width, 152 /
            // 2.01 - 63 ≈ 12.6px. At 72px, t = 1 - 9 / 12.6 ≈ 0.29, which decelerates to about
            // 0.49, for a radius near 2px.
            interpolator.getInterpolation(
                1 - (moved - max) /
                    (getCalculatedWidth(
                        dotCount,
                        fadingDotCount,
                        dotRadiusPx,
                        dotSeparationDistancePx
                    ) / 2.01f - max)
            ) * dotRadiusPx
        }
    }
}

/*
 * Draws a horizontal bar split into `steps` equal segments, where steps before the current one are
 * full, the current one fills linearly over `time` milliseconds, and later ones stay empty. A
 * LaunchedEffect keyed on `currentStep` drives the shared `percent` animation and `useStep`, and
 * the segment loop reads both during composition. `onFinished` fires once the current segment is
 * full.
 */
package org.cyridex.aiart.presentation.features.tutorials.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.R as UiResources

@Composable
fun TutorialProgressBar(
    steps: Int,
    currentStep: Int,
    time: Int = 15_000,
    onFinished: () -> Unit,
) {
    // Fraction from 0 to 1 of the current segment's fill. It is read during composition, so each
    // animation frame recomposes the segments.
    val percent = remember { Animatable(0f) }

    // The step drawn as current starts at 1. It changes only inside the effect, after the snap to
    // 0, so a new step never shows the old step's fill.
    var useStep by remember { mutableStateOf(1) }

    // A new currentStep cancels the running animation and starts this block again, so onFinished
    // is skipped for a step that was left early.
    LaunchedEffect(currentStep) {
        percent.snapTo(0f)
        useStep = currentStep
        // After the snap, percent.value is 0, so the duration is the whole time, for example 15000
        // ms by default.
        percent.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                ((1f - percent.value) * time).toInt(),
                easing = LinearEasing,
            ),
        )
        // Reached only when the animation ends at 1 without being cancelled.
        onFinished.invoke()
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = UiResources.dimen.default_margin), vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Steps are numbered from 1, and weight(1f, true) gives every segment the same share of
        // the width.
        for (stepIndex in 1..steps) {
            Row(
                modifier = Modifier
                    .weight(1f, true)
                    .height(2.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(colorResource(id = UiResources.color.text_color_alpha_15)),
            ) {
                // The current step follows the animation, earlier steps are filled, later ones stay empty
                Box(
                    modifier = Modifier
                        .background(colorResource(id = UiResources.color.primaryColor))
                        .fillMaxHeight()
                        .let {
                            if (stepIndex == useStep) {
                                it.fillMaxWidth(percent.value)
                            } else if (stepIndex in 0..useStep) {
                                it.fillMaxWidth(1f)
                            } else {
                                // With no width modifier the empty Box has zero width, so only the
                                // track background shows.
                                it
                            }
                        },
                )
            }
            // The 4 dp gap goes between segments only, not after the last one.
            if (stepIndex != steps) {
                Spacer(Modifier.width(4.dp))
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun TutorialProgressBarPreview() {
    // With 5 steps and step 2 current, segment 1 is full, segment 2 animates, and segments 3 to 5
    // stay empty.
    TutorialProgressBar(steps = 5, currentStep = 2, onFinished = {})
}

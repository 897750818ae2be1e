/*
 * Renders a segmented progress bar in which the active segment fills over time and then reports
 * completion. A LaunchedEffect keyed on currentStep restarts an Animatable at zero and animates it
 * linearly to one. Each recomposition reads that value, fills earlier segments fully and fills the
 * active one in proportion. When the animation ends, onFinished is called, and the caller is left
 * to advance currentStep.
 */
package org.cyridex.aiart.presentation.uikit.compose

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.R

@Composable
fun TutorialProgressBar(steps: Int, currentStep: Int, time: Int = 15000, onFinished: () -> Unit) {
    // Fraction from 0 to 1 of the active segment that is filled, kept across recompositions.
    val percent = remember { Animatable(0f) }
    // Segment index drawn as active; it is updated inside the effect right after the snap to zero,
    // so the new segment never shows the old fill.
    var useStep by remember { mutableStateOf(1) }
    LaunchedEffect(currentStep) {
        percent.snapTo(0f)
        useStep = currentStep
        // The value was just snapped to 0, so the duration equals time, for example 15000 ms by
        // default.
        percent.animateTo(
            1f,
            animationSpec = tween((1f - percent.value).times(time).toInt(), easing = LinearEasing)
        )
        // Reached only when the animation completes; a change of currentStep cancels this
        // coroutine first, so the previous step never reports finishing.
        onFinished()
    }
    val context = LocalContext.current
    val density = LocalDensity.current
    // getDimension returns pixels, and dividing by the density factor turns it into dp for the
    // padding below.
    val margin = context.resources.getDimension(R.dimen.default_margin).div(density.density)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = margin.dp, vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (i in 1..steps) {
            Row(
                modifier = Modifier
                    .height(2.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .weight(1f)
                    .background(colorResource(R.color.text_color_alpha_15))
            ) {
                var fillModifier: Modifier = Modifier
                    .background(colorResource(R.color.primaryColor))
                    .fillMaxHeight(1f)
                // The current step follows the animation, earlier steps are filled completely
                if (i == useStep) {
                    fillModifier = fillModifier.fillMaxWidth(percent.value)
                } else if (i in 0..useStep) {
                    fillModifier = fillModifier.fillMaxWidth(1f)
                }
                Box(modifier = fillModifier)
            }
            if (i != steps) Spacer(modifier = Modifier.width(4.dp))
        }
    }
}

@Preview
@Composable
fun TutorialProgressBarPreview() {
    TutorialProgressBar(5, 2) {}
}

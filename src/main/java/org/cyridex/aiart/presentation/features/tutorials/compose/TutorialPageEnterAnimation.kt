/*
 * Fades its content from fully transparent to opaque over 300 ms, linearly, once when it enters
 * composition.
 */
package org.cyridex.aiart.presentation.features.tutorials.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

@Composable
fun TutorialPageEnterAnimation(
    content: @Composable BoxScope.() -> Unit,
) {
    val alpha = remember { Animatable(0f) }

    // The Unit key starts this effect once per entry into composition; recomposition does not
    // restart the fade.
    LaunchedEffect(Unit) {
        alpha.snapTo(0f)
        alpha.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = 300, easing = LinearEasing),
        )
    }

    // Reading alpha.value here recomposes the Box on each animation frame.
    Box(
        modifier = Modifier
            .alpha(alpha.value),
        content = content,
    )
}

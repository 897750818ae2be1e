/*
 * Runs a three-second linear progress bar on the onboarding page and fires onLoadingComplete when
 * it fills. The Animatable is remembered, so its value survives while the page is not current. The
 * effect keyed on isLastPage starts, cancels and restarts the run as that flag changes.
 */
package org.cyridex.aiart.presentation.features.onboarding.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import components.OnboardingPage
import org.cyridex.aiart.presentation.features.onboarding.R
import org.cyridex.aiart.presentation.features.onboarding.theme.OnboardingColorTokens
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Last onboarding page: a short progress run that starts once the page is the current one and
 * reports [onLoadingComplete] when it is full. The page has no continue button.
 */
@Composable
fun Page5(
    isLastPage: Boolean,
    onLoadingComplete: () -> Unit,
) {
    val progress = remember { Animatable(0f) }
    // When isLastPage turns false, a running animation is cancelled and onLoadingComplete is not
    // called. The value stays where it stopped, and the next start animates on from there over the
    // full duration again.
    LaunchedEffect(isLastPage) {
        if (!isLastPage) return@LaunchedEffect
        progress.animateTo(1f, tween(durationMillis = LOADING_DURATION_MS, easing = LinearEasing))
        onLoadingComplete()
    }

    OnboardingPage(true) {
        TextUiCompose(
            text = R.string.onboarding_step5_title.toTextUi(),
            modifier = Modifier.fillMaxWidth(),
            color = OnboardingColorTokens.textWhite,
            textAlign = TextAlign.Center,
            style = ArtaTheme.typography.onboardingRoboto28Bold,
        )
        LinearProgressIndicator(
            progress = { progress.value },
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 32.dp),
            color = OnboardingColorTokens.textWhite,
        )
    }
}

/**
 * Linear easing fills the bar at a constant rate, so after 1500 ms of the 3000 it shows half.
 */
private const val LOADING_DURATION_MS = 3000

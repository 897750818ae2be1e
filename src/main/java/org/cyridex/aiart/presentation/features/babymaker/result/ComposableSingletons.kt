/*
 * Holds two composable lambdas as object fields so each is created once. The first feeds
 * BabyMakerLoading with text and progress state that a coroutine changes on a timer. The second
 * draws a string as themed text inside animated content.
 */
package org.cyridex.aiart.presentation.features.babymaker.result

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.delay
import org.cyridex.aiart.presentation.common_ads.ui.NativeModelUi
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

internal object ComposableSingletons {
    // Loading screen whose progress and text advance once a second for 14 steps.
    val lambda1: @Composable () -> Unit = {
        val text = remember { mutableStateOf("start") }
        val progress = remember { mutableIntStateOf(0) }
        val nativeAdUiState = mutableStateOf<NativeModelUi>(NativeModelUi.Nothing)

        LaunchedEffect(Unit) {
            // The increment runs before each delay, so "start1" shows at once and the last step
            // leaves progress at 14 with "start14".
            repeat(14) {
                progress.intValue++
                text.value = "start${progress.intValue}"
                delay(1000)
            }
        }

        BabyMakerLoading(
            text,
            progress,
            nativeAdUiState
        )
    }
    /**
     * The AnimatedContentScope receiver lets this serve as an animated content block, called with
     * each target string.
     */
    val lambda2: @Composable AnimatedContentScope.(String) -> Unit =
        { targetText: String ->
            TextUiCompose(
                text = targetText.toTextUi(),
                style = ArtaTheme.typography.roboto15Regular
            )
        }
}

/*
 * Holds two composable lambdas as object fields. The first keeps a status string and a progress
 * counter in remembered state, updates both from a one-off coroutine and passes them to
 * LogoLoading. The second shows each target string as text in the roboto15Regular style.
 */
package org.cyridex.aiart.logo_generator.result

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.delay
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

internal object ComposableSingletonsLogoResultScreenKt {

    // Preview content: advances the loading progress once per second, 14 times
    internal val `lambda-1`: @Composable () -> Unit = {
        val stateText = remember { mutableStateOf("start") }
        val progress = remember { mutableIntStateOf(0) }

        LaunchedEffect(Unit) {
            // The loop ends with progress at 14 and the text at "start14". LaunchedEffect(Unit)
            // does not restart on recomposition.
            repeat(14) {
                progress.intValue = progress.intValue + 1
                stateText.value = "start${progress.intValue}"
                delay(1000)
            }
        }

        LogoLoading(stateText, progress)
    }

    /**
     * Shaped as AnimatedContent content, it gets each target string and ignores the scope
     * receiver.
     */
    internal val `lambda-2`: @Composable AnimatedContentScope.(String) -> Unit = { targetText ->
        TextUiCompose(
            text = targetText.toTextUi(),
            style = ArtaTheme.typography.roboto15Regular
        )
    }
}

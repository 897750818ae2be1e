/*
 * Plays the bundled share-complete Lottie asset a single time and notifies the caller when it
 * ends. The progress from animateLottieCompositionAsState drives LottieAnimation, and the same
 * value decides when the completion effect runs.
 */
package org.cyridex.aiart.presentation.uikit.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun LottieComplete(
    modifier: Modifier = Modifier,
    onAnimationComplete: () -> Unit
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("lottie/share_complete.json"))
    // iterations = 1 makes progress stop at 1f instead of wrapping back to 0f, which is what lets
    // the check below see the end.
    val progress by animateLottieCompositionAsState(composition, iterations = 1)

    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier
    )

    // The callback runs in an effect, so it fires once when progress reaches 1f rather than
    // on every recomposition.
    if (progress == 1f) {
        LaunchedEffect(Unit) {
            onAnimationComplete()
        }
    }
}

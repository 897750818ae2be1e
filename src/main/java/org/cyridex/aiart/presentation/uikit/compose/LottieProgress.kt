/*
 * Shows a looping loader Lottie animation, optionally tinted with a single color. The composition
 * is loaded from assets and its progress is animated repeatedly and passed to LottieAnimation.
 * When a color is given, a color filter is applied through dynamic properties to recolor the
 * animation.
 */
package org.cyridex.aiart.presentation.uikit.compose

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty

@Composable
fun LottieProgress(
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("lottie/loader_indicator.json"))
    // Int.MAX_VALUE is the value Lottie uses for repeating forever, so the loader keeps cycling.
    val progress by animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE)
    // An unspecified color keeps the animation's own colors
    val dynamicProperties = if (color == Color.Unspecified) null else rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR_FILTER,
            callback = { PorterDuffColorFilter(color.toArgb(), PorterDuff.Mode.SRC_ATOP) },
            keyPath = arrayOf("**"),
        )
    )

    // When dynamicProperties is set, its "**" key path matches every layer. SRC_ATOP paints the
    // color only over pixels the animation already draws, so its shapes and transparency stay.
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier,
        dynamicProperties = dynamicProperties
    )
}

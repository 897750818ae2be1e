/*
 * Composable lambdas for the selfie result screen. They cover a loading preview, the text content
 * for animated loading labels, and the content of the video button. The loading lambda keeps its
 * counter and text in remember so they survive recomposition. A single LaunchedEffect changes
 * those values over time, and SelfieLoading reads the same state objects to show progress.
 */
package org.cyridex.aiart.presentation.features.selfie.result

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import org.cyridex.aiart.presentation.common_ads.ui.NativeModelUi
import org.cyridex.aiart.presentation.features.selfie.R
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

// Loading screen driven by a fake progress that ticks once per second.
internal val ComposableSingletonsSelfieResultScreenKt: @Composable () -> Unit = {
    val loadingProgressText = remember { mutableStateOf("start") }
    val loadingProgress = remember { mutableIntStateOf(0) }
    val videoProgressState = mutableStateOf<NativeModelUi>(NativeModelUi.Nothing)

    LaunchedEffect(Unit) {
        // The loop runs 14 ticks and then stops, so progress ends at 14 after about 14 seconds.
        // The effect is keyed on Unit, so it starts once when the lambda enters composition and is
        // cancelled if it leaves.
        repeat(14) {
            // The counter is incremented before the text is built, so the first tick shows
            // "start1" and the last "start14". The plain "start" appears only before the first
            // tick.
            loadingProgress.intValue++
            loadingProgressText.value = "start${loadingProgress.intValue}"
            delay(1000)
        }
    }

    SelfieLoading(loadingProgressText, loadingProgress, videoProgressState)
}

/**
 * The AnimatedContentScope receiver lets this serve as content for an animated transition. The
 * string it receives is the target state and is drawn with the theme's roboto15Regular style.
 */
internal val selfieLoadingTextContent: @Composable AnimatedContentScope.(String) -> Unit = { targetText ->
    TextUiCompose(
        targetText.toTextUi(),
        style = ArtaTheme.typography.roboto15Regular,
    )
}

// Content of the "video" button: camera icon followed by the label.
internal val videoButtonContent: @Composable BoxScope.(Boolean) -> Unit = { _ ->
    Row(
        modifier = Modifier
            .padding(vertical = 4.dp)
            .padding(
                start = ArtaTheme.dimens.smallMargin,
                end = ArtaTheme.dimens.mediumMargin,
            )
            .align(Alignment.Center),
    ) {
        // A null content description marks the icon as decorative for accessibility. The color
        // filter tints the drawable with the theme's tint colour.
        Image(
            painter = painterResource(R.drawable.ic_video_camera),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterVertically),
            colorFilter = ColorFilter.tint(ArtaTheme.colors.tint),
        )
        // The 4 dp start padding is the gap after the icon, and both children are centred
        // vertically in the row.
        TextUiCompose(
            R.string.selfie_result_btn_video.toTextUi(),
            Modifier
                .padding(start = 4.dp)
                .align(Alignment.CenterVertically),
            ArtaTheme.colors.text,
            style = ArtaTheme.typography.roboto15Bold,
        )
    }
}

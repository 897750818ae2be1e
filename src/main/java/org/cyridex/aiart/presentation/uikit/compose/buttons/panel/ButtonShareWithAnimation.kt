/*
 * Draws a share button made of a looping Lottie animation, an accent-gradient button anchored to
 * the animation's bottom edge, and a caption with a spacer beneath it. Taps on either button, or
 * anywhere on the animation area, call onBtnClicked after a debounce. The caption's measured
 * height is compared with a height shared through commonTextHeightState. A taller caption is
 * reported through onHeightUpdate. A shorter one is padded by the spacer up to the shared height.
 * ShareButton only loads and plays the animation from the given asset path.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons.panel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.NormalButton
import org.cyridex.aiart.presentation.uikit.compose.clickableDebounce
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * With the default arguments, commonTextHeightState is a fresh 0.dp state for this call and
 * onHeightUpdate does nothing, so the spacer stays at 0.dp and no padding is added.
 */
@Composable
fun ButtonShareWithAnimation(
    modifier: Modifier = Modifier,
    commonTextHeightState: MutableState<Dp> = remember { mutableStateOf((0.dp)) },
    @DrawableRes icBtnRes: Int = R.drawable.ic_share,
    @StringRes strBtnRes: Int = R.string.btn_share,
    animationPath: String,
    debounceInterval: Long = 300L,
    onHeightUpdate: (Dp) -> Unit = {},
    onBtnClicked: () -> Unit = {},
) {
    val theme = ArtaTheme

    // Holds the caption's last measured height in dp and is written on every layout pass. Because
    // it is a delegated state, the LaunchedEffect reads its current value when it runs.
    var realLocalHeight by remember { mutableStateOf((0.dp)) }
    // Spacer height that lifts this caption block to the shared height. It is kept in a state so a
    // change recomposes the Spacer.
    val localHeightState = remember { mutableStateOf((0.dp)) }
    val density = LocalDensity.current

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(modifier = Modifier) {
            // Shared by the animation and the transparent click Box, so both cover exactly the
            // same 166 by 100 dp area.
            val shareButtonModifier = Modifier.size(width = 166.dp, height = 100.dp)

            ShareButton(
                modifier = shareButtonModifier,
                animationPath = animationPath,
            )

            // This click goes through NormalButton with debounceInterval. The covering Box applies
            // the same interval before calling onBtnClicked.
            NormalButton(
                modifier = Modifier
                    .height(height = theme.dimens.defaultCycleAccentButtonHeight)
                    .align(Alignment.BottomCenter),
                brush = Brush.horizontalGradient(colors = theme.gradients.accentButton),
                borderBrush = Brush.horizontalGradient(colorStops = theme.gradients.accentButtonBorder),
                cornerShape = theme.shapes.cornerFull,
                onClick = onBtnClicked,
                debounceInterval = debounceInterval,
            ) { isEnabled ->
                Image(
                    painter = painterResource(icBtnRes),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center),
                    colorFilter = if (isEnabled) {
                        ColorFilter.tint(theme.colors.accentText)
                    } else {
                        ColorFilter.tint(theme.colors.accentText30)
                    },
                )
            }

            // Transparent click area on top of the animation
            Box(modifier = shareButtonModifier.clickableDebounce(debounceTime = debounceInterval, onClick = onBtnClicked))
        }

        TextUiCompose(
            text = strBtnRes.toTextUi(),
            modifier = Modifier
                .padding(top = theme.dimens.smallMargin)
                .padding(start = theme.dimens.mediumMargin)
                .onGloballyPositioned { coordinates ->
                    coordinates.size.height.let {
                        // coordinates.size.height is in pixels, so it is converted with the
                        // current density before being compared with the dp values.
                        realLocalHeight = density.run { it.toDp() }
                        when {
                            // For example, with a shared height of 20.dp and a caption that
                            // measures 24.dp, the caller gets 24.dp. The spacer is not changed in
                            // this branch and keeps its previous value until the shared height
                            // changes.
                            commonTextHeightState.value < realLocalHeight -> {
                                onHeightUpdate(realLocalHeight)
                            }
                            else -> {
                                // For example, a shared height of 20.dp and a caption of 16.dp
                                // give a 4.dp spacer. Equal heights give 0.dp.
                                localHeightState.value = commonTextHeightState.value - realLocalHeight
                            }
                        }
                    }
                },
            textAlign = TextAlign.Start,
            style = theme.typography.roboto12Regular,
        )

        // The key is the shared height value, so this runs again whenever the shared height
        // changes.
        LaunchedEffect(key1 = commonTextHeightState.value) {
            // Recomputes the padding from the latest measured caption height. After the caller
            // raises the shared value to 24.dp in the example above, this gives 24.dp minus 24.dp,
            // which is 0.dp.
            localHeightState.value = commonTextHeightState.value - realLocalHeight
        }

        // Its width matters little here. Only its height, taken from localHeightState, pads the
        // column.
        Spacer(
            modifier = Modifier
                .width(theme.dimens.smallMargin)
                .height(localHeightState.value)
        )
    }
}

/**
 * Previews the composable with default sizing and a placeholder asset path.
 */
@Preview
@Composable
private fun ButtonShareWithAnimationPreview() {
    Row(
        modifier = Modifier.fillMaxSize(),
    ) {
        ButtonShareWithAnimation(
            modifier = Modifier.align(Alignment.CenterVertically),
            animationPath = ".animationFilePatch",
        )
    }
}

@Composable
private fun ShareButton(
    modifier: Modifier,
    animationPath: String,
) {
    // Loads the composition from the app's assets by path. It is null until loading finishes, and
    // LottieAnimation shows nothing until then.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset(animationPath))

    // Progress loops from start to end with no end point, so the animation plays for as long as it
    // is in the composition.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever,
    )

    Box(modifier = modifier) {
        // Passing progress as a lambda defers the read to the drawing phase, so each frame does
        // not force this function to recompose.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier.fillMaxSize()
        )
    }
}

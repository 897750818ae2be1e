/*
 * Shows the logo generator's result screen in Jetpack Compose. It is driven entirely by flows on
 * LogoResultViewModel, each collected as a lifecycle-aware State. A crossfade picks between two
 * views. The loading view has a looping Lottie animation, a changing status line and a progress
 * bar. The result view has the generated image, its prompt and style, a row of action buttons and
 * a completion dialog. States are handed down as State objects rather than plain values, so each
 * child reads the value where it renders, and every user action goes back up as a lambda bound to
 * a ViewModel method.
 */
package org.cyridex.aiart.logo_generator.result

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.ImageLoader
import coil.imageLoader
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import org.cyridex.aiart.logo_generator.ButtonControlViewStateUi
import org.cyridex.aiart.logo_generator.GeneratedLogoStateUi
import org.cyridex.aiart.logo_generator.GeneratedLogoUi
import org.cyridex.aiart.logo_generator.ScreenStateUi
import org.cyridex.aiart.presentation.features.logo_generator.R
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.BackButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.panel.BtnScaleUi
import org.cyridex.aiart.presentation.uikit.compose.buttons.panel.ButtonInPanel
import org.cyridex.aiart.presentation.uikit.compose.buttons.panel.ButtonShareWithAnimation
import org.cyridex.aiart.presentation.uikit.dialogs.complete.Dialog
import org.cyridex.aiart.presentation.uikit.dialogs.complete.DialogComplete
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toImageUiPreview
import org.cyridex.aiart.presentation.uikit.util.toTextUi

@Composable
fun LogoGeneratorResultScreen(viewModel: LogoResultViewModel) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so these
    // states stop updating while the screen is in the background and resume from the flow's latest
    // value when it returns.
    val screenState = viewModel.screenState.collectAsStateWithLifecycle()
    val generatedLogoState = viewModel.generatedLogoUiState.collectAsStateWithLifecycle()
    val buttonControlState = viewModel.buttonControlState.collectAsStateWithLifecycle()
    val dialogCompleteState = viewModel.dialogCompleteState.collectAsStateWithLifecycle()
    val animationText = viewModel.animationText.collectAsStateWithLifecycle()
    val animationProgress = viewModel.animationProgress.collectAsStateWithLifecycle()

    // The branch is chosen by reading the State's value inside the content lambda, so any change
    // in the ViewModel's screen state recomposes this block with the matching view.
    Crossfade(
        targetState = screenState,
        label = "crossfade_logo_result",
    ) { targetScreenState ->
        when (targetScreenState.value) {
            // While loading, only the status text, the step counter and back navigation are wired;
            // nothing about the logo itself is needed yet.
            ScreenStateUi.Loading -> {
                LogoLoading(
                    animationText = animationText,
                    animationProgress = animationProgress,
                    onBackButton = { viewModel.onBackPressed() },
                )
            }

            // Button callbacks are passed as method references straight to the ViewModel, while
            // back and dialog completion are wrapped in lambdas that call it.
            ScreenStateUi.Success -> {
                LogoResult(
                    logoImageLoader = viewModel.imageLoader,
                    generatedLogoState = generatedLogoState,
                    buttonControlState = buttonControlState,
                    dialogCompleteState = dialogCompleteState,
                    onBackButton = { viewModel.onBackPressed() },
                    onBtnUpscaleClicked = viewModel::onBtnUpscaleClicked,
                    onBtnSaveClicked = viewModel::onBtnSaveClicked,
                    onBtnShareClicked = viewModel::onBtnShareClicked,
                    onAnimationComplete = { viewModel.onAnimationSavingComplete() },
                    onItemReportedClicked = viewModel::onItemReportedClicked,
                )
            }

            // Error and Default emit nothing, so in these states the screen stays blank apart from
            // whatever sits behind this composable.
            ScreenStateUi.Error -> {
            }

            ScreenStateUi.Default -> {
            }
        }
    }
}

/**
 * Fills the screen inside the status and navigation bar insets and stacks three layers in one Box.
 * A close button sits at the top start, the looping animation at the center, and the text and
 * progress bar at the bottom.
 */
@Composable
private fun LogoLoading(
    animationText: State<String>,
    animationProgress: State<Int>,
    onBackButton: () -> Unit = {},
) {
    ArtaTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(),
        ) {
            // The composition is loaded asynchronously from the app's assets folder. It stays null
            // until the JSON is parsed, and until then the animation below has nothing to draw.
            val composition by rememberLottieComposition(LottieCompositionSpec.Asset("lottie/magic_animation.json"))
            // IterateForever keeps the animation looping for as long as this view stays composed,
            // so it never signals an end on its own.
            val progress by animateLottieCompositionAsState(
                composition,
                iterations = LottieConstants.IterateForever,
            )
            BackButton(
                modifier = Modifier.align(Alignment.TopStart),
                iconPainter = painterResource(R.drawable.ic_cross),
                onClick = onBackButton,
            )
            // sizeIn only caps the animation at 150 dp in each direction, so on a small layout it
            // may shrink below that.
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier
                    .sizeIn(maxWidth = 150.dp, maxHeight = 150.dp)
                    .align(Alignment.Center),
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
            ) {
                // The two padding calls apply the same big margin on the left, right and bottom,
                // keeping the text and bar clear of the screen edges.
                LogoLoadingProgress(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = ArtaTheme.dimens.bigMargin)
                        .padding(bottom = ArtaTheme.dimens.bigMargin),
                    animationText = animationText,
                    animationProgress = animationProgress,
                )
            }
        }
    }
}

/**
 * The preview builds its states without remember, which lint would flag. The values never change
 * here, so losing them on recomposition has no visible effect.
 */
@SuppressLint("UnrememberedMutableState")
@Preview
@Composable
private fun LogoLoadingPreview() {
    ArtaTheme {
        LogoLoading(
            animationText = mutableStateOf(""),
            animationProgress = mutableStateOf(0),
        )
    }
}

/**
 * Stacks the status text above the progress bar, both taking the modifier passed in by the caller.
 */
@Composable
private fun LogoLoadingProgress(
    modifier: Modifier,
    animationText: State<String>,
    animationProgress: State<Int>,
) {
    Column(
        modifier = modifier,
    ) {
        // Keyed on the text itself, so each new string from the ViewModel fades in while the
        // previous one fades out. Setting the same string again triggers no transition.
        AnimatedContent(
            targetState = animationText.value,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = ArtaTheme.dimens.mediumMargin),
            transitionSpec = { fadeIn(animationSpec = tween()) togetherWith fadeOut(animationSpec = tween()) },
            contentAlignment = Alignment.Center,
            label = "",
        ) { text ->
            Text(
                text = text,
            )
        }
        AnimatedLinearProgressIndicator(animationProgress)
    }
}

/**
 * Each step maps to a fraction of the bar. For example, step 6 gives 6 / 15 = 0.4 and step 15
 * gives a full bar. animateFloatAsState then eases from the old fraction to the new one, so jumps
 * between steps slide instead of snapping.
 */
@Composable
private fun AnimatedLinearProgressIndicator(animationProgress: State<Int>) {
    // The progress value is scaled to a 0..1 range over 15 steps
    val animatedProgress by animateFloatAsState(
        targetValue = animationProgress.value.toFloat() / 15,
        animationSpec = tween(easing = LinearOutSlowInEasing),
        label = "AnimateLinearProgressIndicator",
    )
    // The bar is 4 dp tall, and clipping to the 4 dp corner shape rounds both its track and its
    // filled part.
    LinearProgressIndicator(
        progress = animatedProgress,
        modifier = Modifier
            .height(4.dp)
            .clip(ArtaTheme.shapes.corner4)
            .fillMaxWidth(),
        color = ArtaTheme.colors.tint,
        trackColor = ArtaTheme.colors.text30,
    )
}

/**
 * Lays out a full-height column inside the system bar and display cutout insets. It has a row with
 * the close button, the logo area, then the bottom buttons. The completion dialog is emitted after
 * the Box, as its sibling, so it is drawn over the result layout.
 */
@Composable
private fun LogoResult(
    logoImageLoader: ImageLoader,
    generatedLogoState: State<GeneratedLogoStateUi>,
    buttonControlState: State<ButtonControlViewStateUi>,
    dialogCompleteState: State<Dialog>,
    onBackButton: () -> Unit = {},
    onBtnUpscaleClicked: () -> Unit = {},
    onBtnSaveClicked: () -> Unit = {},
    onBtnShareClicked: () -> Unit = {},
    onAnimationComplete: () -> Unit = {},
    onItemReportedClicked: () -> Unit = {},
) {
    Box {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .displayCutoutPadding()
                .navigationBarsPadding(),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                BackButton(
                    iconPainter = painterResource(R.drawable.ic_cross),
                    onClick = onBackButton,
                )
            }
            // weight(1f) gives the logo area all the vertical space left over by the back row and
            // the buttons, which pushes the buttons to the bottom edge. The weight only applies
            // when GeneratedLogo actually emits its column.
            GeneratedLogo(
                modifier = Modifier.weight(1f),
                generatedLogoState = generatedLogoState,
                onContentReportClicked = onItemReportedClicked,
            )
            BottomButtons(
                buttonControlState = buttonControlState,
                onBtnUpscaleClicked = onBtnUpscaleClicked,
                onBtnSaveClicked = onBtnSaveClicked,
                onBtnShareClicked = onBtnShareClicked,
            )
        }
    }
    // The dialog receives its State and the completion callback, which on this screen ends up in
    // onAnimationSavingComplete on the ViewModel.
    DialogComplete(dialogCompleteState, onAnimationComplete)
}

/**
 * Renders nothing while the logo is NotReady. Once a GeneratedLogo arrives, it shows the image
 * with a report icon over its top end corner, then the prompt and style lines under it.
 */
@Composable
private fun GeneratedLogo(
    modifier: Modifier = Modifier,
    generatedLogoState: State<GeneratedLogoStateUi>,
    onContentReportClicked: () -> Unit = {},
) {
    when (val generatedLogo = generatedLogoState.value) {
        GeneratedLogoStateUi.NotReady -> {
        }

        is GeneratedLogoStateUi.GeneratedLogo -> {
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = ArtaTheme.dimens.bigMargin),
            ) {
                val logo = generatedLogo.generatedLogoUi
                Box(modifier = Modifier.fillMaxWidth()) {
                    // The image is cropped to fill its bounds and clipped to 16 dp rounded corners
                    // before the report icon is layered on top in the same Box.
                    ImageUiCompose(
                        modifier = Modifier
                            .clip(ArtaTheme.shapes.corner16),
                        contentScale = ContentScale.Crop,
                        image = logo.image,
                    )
                    // Modifier order matters here. The outer 6 dp padding moves the icon in from
                    // the image corner, and the circle clip comes before clickable so the ripple
                    // is round. The inner 2 dp padding makes the touch circle slightly larger than
                    // the icon itself.
                    Image(
                        painter = painterResource(R.drawable.ic_content_report),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(6.dp)
                            .align(Alignment.TopEnd)
                            .clip(ArtaTheme.shapes.cornerFull)
                            .clickable { onContentReportClicked() }
                            .padding(2.dp),
                    )
                }
                // Each detail row pairs a bold label from string resources with the regular-weight
                // value from the logo, and the label keeps a small gap before the value.
                Row(modifier = Modifier.padding(top = ArtaTheme.dimens.bigMargin)) {
                    TextUiCompose(
                        text = R.string.inspire_prompt.toTextUi(),
                        modifier = Modifier.padding(end = ArtaTheme.dimens.smallMargin),
                        style = ArtaTheme.typography.roboto17Bold,
                    )
                    TextUiCompose(
                        text = logo.logoPrompt.toTextUi(),
                        style = ArtaTheme.typography.roboto17Regular,
                    )
                }
                Row(modifier = Modifier.padding(top = ArtaTheme.dimens.mediumMargin)) {
                    TextUiCompose(
                        text = R.string.inspire_style.toTextUi(),
                        modifier = Modifier.padding(end = ArtaTheme.dimens.smallMargin),
                        style = ArtaTheme.typography.roboto17Bold,
                    )
                    // The style id string is shown as it is stored on the logo, with no lookup
                    // into a display name.
                    TextUiCompose(
                        text = logo.logoStyleId.toTextUi(),
                        style = ArtaTheme.typography.roboto17Regular,
                    )
                }
            }
        }
    }
}

/**
 * Hide emits nothing, so the column ends right after the logo. Show lays out three evenly spaced
 * buttons, all aligned to the row's bottom: share, upscale and save.
 */
@Composable
private fun BottomButtons(
    buttonControlState: State<ButtonControlViewStateUi>,
    onBtnUpscaleClicked: () -> Unit,
    onBtnSaveClicked: () -> Unit,
    onBtnShareClicked: () -> Unit,
) {
    when (val buttonControl = buttonControlState.value) {
        is ButtonControlViewStateUi.Hide -> {
        }

        is ButtonControlViewStateUi.Show -> {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = ArtaTheme.dimens.bigMargin,
                        vertical = ArtaTheme.dimens.bigMargin,
                    ),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                // Shared text height so that all buttons in the panel line up
                val commonTextHeightState = remember { mutableStateOf(0.dp) }
                // The upscale button's icon and text come from the scale variant. Only
                // UpScaleByAds sets isPrem to true on the button.
                val btnScale = buttonControl.btnScaleUi
                // All three buttons read and write the same commonTextHeightState through
                // onHeightUpdate, so a height reported by one button is seen by the others. Share
                // and save pass a 1000 ms debounce interval, while upscale uses the button's
                // default.
                ButtonShareWithAnimation(
                    modifier = Modifier.align(Alignment.Bottom),
                    commonTextHeightState = commonTextHeightState,
                    animationPath = buttonControl.animationFilePatch,
                    debounceInterval = 1000L,
                    onHeightUpdate = { commonTextHeightState.value = it },
                    onBtnClicked = onBtnShareClicked,
                )
                ButtonInPanel(
                    modifier = Modifier.align(Alignment.Bottom),
                    commonTextHeightState = commonTextHeightState,
                    icBtnRes = btnScale.icRes,
                    strBtnRes = btnScale.strRes,
                    isPrem = btnScale is BtnScaleUi.UpScaleByAds,
                    onHeightUpdate = { commonTextHeightState.value = it },
                    onBtnClicked = onBtnUpscaleClicked,
                )
                ButtonInPanel(
                    modifier = Modifier.align(Alignment.Bottom),
                    commonTextHeightState = commonTextHeightState,
                    icBtnRes = R.drawable.ic_save,
                    strBtnRes = R.string.btn_save,
                    debounceInterval = 1000L,
                    onHeightUpdate = { commonTextHeightState.value = it },
                    onBtnClicked = onBtnSaveClicked,
                )
            }
        }
    }
}

/**
 * Feeds LogoResult fixed sample states. The dialog starts as Dialog.Nothing and every callback
 * keeps its empty default, so taps in the preview do nothing.
 */
@SuppressLint("UnrememberedMutableState")
@Preview
@Composable
private fun LogoResultPreview() {
    val generatedLogoState = mutableStateOf(
        GeneratedLogoStateUi.GeneratedLogo(
            GeneratedLogoUi(
                id = 0,
                image = R.drawable.img_avatars.toImageUiPreview(),
                logoStyleId = "test",
                logoPrompt = "test",
            ),
        ),
    )
    val buttonControlState = mutableStateOf(
        ButtonControlViewStateUi.Show(
            btnScaleUi = BtnScaleUi.UpScale,
            animationFilePatch = "this simple : lottie/en/share_animation_filters.json",
        ),
    )
    ArtaTheme {
        // The preview gets Coil's image loader for the current context instead of one from a
        // ViewModel, because no ViewModel exists in a preview.
        LogoResult(
            logoImageLoader = LocalContext.current.imageLoader,
            generatedLogoState = generatedLogoState,
            buttonControlState = buttonControlState,
            dialogCompleteState = mutableStateOf(Dialog.Nothing),
        )
    }
}

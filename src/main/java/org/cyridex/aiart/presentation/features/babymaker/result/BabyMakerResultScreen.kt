/*
 * Draws the baby-maker result flow in Jetpack Compose: it turns the view model's flows into
 * `State` objects and crossfades between a loading screen and a result screen. The loading screen
 * has a looping Lottie animation, changing status text, a progress bar and a native ad. The result
 * screen has a pager of generated images, a watermark panel, bottom action buttons, and the
 * completion and ad-loading dialogs. User actions go back up as view-model method references, and
 * `onScreenStarted` runs once when the screen enters composition. Previews drive the same
 * composables with hand-built states.
 */
package org.cyridex.aiart.presentation.features.babymaker.result

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.cyridex.aiart.presentation.common_ads.ui.NativeContainer
import org.cyridex.aiart.presentation.common_ads.ui.NativeModelUi
import org.cyridex.aiart.presentation.common_ads.ui.dialogs.DialogAdsLoading
import org.cyridex.aiart.presentation.common_generate_result.GeneratedImageUi
import org.cyridex.aiart.presentation.common_generate_result.compose.babymaker.ResultBabyMakerPager
import org.cyridex.aiart.presentation.features.babymaker.R
import org.cyridex.aiart.presentation.uikit.compose.WaterMarkStateUi
import org.cyridex.aiart.presentation.uikit.compose.WatermarkPanel
import org.cyridex.aiart.presentation.uikit.compose.buttons.BackButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.panel.BtnScaleUi
import org.cyridex.aiart.presentation.uikit.compose.buttons.panel.ButtonInPanel
import org.cyridex.aiart.presentation.uikit.compose.buttons.panel.ButtonShareWithAnimation
import org.cyridex.aiart.presentation.uikit.dialogs.complete.Dialog
import org.cyridex.aiart.presentation.uikit.dialogs.complete.DialogComplete
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toImageUiPreview

/**
 * Entry composable: picks the branch from the screen state and wires every child callback to the
 * view model.
 */
@Composable
fun BabyMakerResultScreen(viewModel: BabyMakerResultViewModel) {
    // The `State` holders are passed down without reading `.value` here, so only the children that
    // read a value recompose when it changes.
    val screenState = viewModel.getScreenState().collectAsState()
    val imagesState = viewModel.getImagesUiState().collectAsState()
    val currentPosition = viewModel.getCurrentPosition().collectAsState()
    val watermarkState = viewModel.getWatermarkState().collectAsState()
    val buttonControlState = viewModel.getButtonControlState().collectAsState()
    val dialogCompleteState = viewModel.getDialogCompleteState().collectAsState()
    // Rewarded and native ad states come from nested view models that this view model exposes, not
    // from its own flows.
    val adsLoadingState = viewModel.getAdsRewardedViewModel().adsLoadingState.collectAsState()
    val nativeAdState = viewModel.getAdsNativeViewModel().nativeAdState.collectAsState()
    val animationText = viewModel.getAnimationText().collectAsState()
    val animationProgress = viewModel.getAnimationProgress().collectAsState()

    // Each time the screen-state value changes, the old and new branches fade into each other.
    // Error and any other state show nothing inside the crossfade.
    Crossfade(targetState = screenState.value, label = "crossfade_selfie_result") { targetState ->
        when (targetState) {
            // Default shares the loading branch, so the loading UI is already visible before
            // `onScreenStarted` has changed the state.
            ScreenStateUi.Default,
            ScreenStateUi.Loading,
            -> {
                BabyMakerLoading(
                    animationText = animationText,
                    animationProgress = animationProgress,
                    nativeAdState = nativeAdState,
                    onBackButton = viewModel::onBackPressed,
                )
            }

            is ScreenStateUi.Success -> {
                // The Success payload is not read here; the images come from the separate
                // `imagesState` flow.
                SelfieResult(
                    watermarkState = watermarkState,
                    imagesState = imagesState,
                    currentPosition = currentPosition,
                    buttonControlState = buttonControlState,
                    dialogCompleteState = dialogCompleteState,
                    adsLoadingState = adsLoadingState,
                    onBackButton = viewModel::onBackPressed,
                    onAnimationComplete = viewModel::onAnimationComplete,
                    onSwitchWatermark = viewModel::onSwitchWatermark,
                    onUpdateCurrentPosition = viewModel::onUpdateCurrentPosition,
                    onBtnWatermarkLockedClicked = viewModel::onBtnWatermarkLockedClicked,
                    onBtnReuseClicked = viewModel::onBtnReuseClicked,
                    onBtnUpscaleClicked = viewModel::onBtnUpscaleClicked,
                    onBtnSaveClicked = viewModel::onBtnSaveClicked,
                    onBtnShareClicked = viewModel::onBtnShareClicked,
                )
            }

            ScreenStateUi.Error -> {
            }

            else -> {
            }
        }
    }

    // The Unit key makes this run once per entry into composition. The inner `launch` is a child
    // of the effect's scope, so that work is cancelled when the screen leaves composition.
    LaunchedEffect(Unit) {
        launch {
            viewModel.onScreenStarted()
        }
    }
}

/**
 * Lays out the result screen: a header row, the image pager, flexible space, then the bottom
 * buttons. The two dialogs are declared after the column.
 */
@Composable
private fun SelfieResult(
    watermarkState: State<WaterMarkStateUi>,
    imagesState: State<List<GeneratedImageUi>>,
    currentPosition: State<Int>,
    buttonControlState: State<ButtonControlViewStateUi>,
    dialogCompleteState: State<Dialog>,
    adsLoadingState: State<Boolean>,
    onBackButton: () -> Unit = {},
    onAnimationComplete: () -> Unit = {},
    onSwitchWatermark: () -> Unit = {},
    onUpdateCurrentPosition: (Int) -> Unit = {},
    onBtnWatermarkLockedClicked: () -> Unit = {},
    onBtnReuseClicked: () -> Unit = {},
    onBtnUpscaleClicked: () -> Unit = {},
    onBtnSaveClicked: () -> Unit = {},
    onBtnShareClicked: () -> Unit = {},
) {
    // Box children are stacked in declaration order, so the dialogs come after the whole column.
    Box(modifier = Modifier) {
        // The inset paddings keep the header and buttons clear of the status bar, display cutout
        // and navigation bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .displayCutoutPadding()
                .navigationBarsPadding(),
        ) {
            // SpaceBetween puts the back button at the start and the watermark panel at the end,
            // both centred vertically.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                BackButton(
                    iconPainter = painterResource(R.drawable.ic_back_default),
                    onClick = onBackButton,
                )
                WatermarkPanel(
                    modifier = Modifier.padding(horizontal = ArtaTheme.dimens.bigMargin),
                    watermarkState = watermarkState,
                    onSwitchWatermark = onSwitchWatermark,
                    onBtnWatermarkLockedClicked = onBtnWatermarkLockedClicked,
                )
            }
            ImagesLists(
                modifier = Modifier.fillMaxWidth(),
                imagesState = imagesState,
                currentPosition = currentPosition,
                onUpdateCurrentPosition = onUpdateCurrentPosition,
            )
            // The weighted spacer takes all leftover height, so the buttons stay at the bottom
            // whatever height the pager takes.
            Spacer(modifier = Modifier.weight(1f))
            BottomButtons(
                buttonControlState = buttonControlState,
                onBtnReuseClicked = onBtnReuseClicked,
                onBtnUpscaleClicked = onBtnUpscaleClicked,
                onBtnSaveClicked = onBtnSaveClicked,
                onBtnShareClicked = onBtnShareClicked,
            )
        }

        // The dialog gets `onAnimationComplete`, so the view model learns when the completion
        // animation has finished.
        DialogComplete(
            dialogCompleteState = dialogCompleteState,
            onAnimationComplete = onAnimationComplete,
        )
        DialogAdsLoading(visibleDialogState = adsLoadingState)
    }
}

/**
 * Hosts the image pager and keeps its page in sync with the position held by the view model.
 */
@Composable
private fun ImagesLists(
    modifier: Modifier,
    imagesState: State<List<GeneratedImageUi>>,
    currentPosition: State<Int>,
    onUpdateCurrentPosition: (Int) -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // `initialPage` only matters the first time the state is remembered; later position
        // changes arrive through the effect below. The page count is a lambda that reads
        // `imagesState` on each call, so a longer or shorter image list is picked up without a new
        // pager state.
        val state = rememberPagerState(
            initialPage = currentPosition.value,
            pageCount = { imagesState.value.size },
        )

        // Follow the position coming from the state unless the user is scrolling
        LaunchedEffect(currentPosition.value) {
            // The effect restarts on every new position value. While the user is dragging, the
            // jump is skipped so it does not fight the gesture. For example, if the position
            // changes from 0 to 1 while the pager is idle, the pager jumps to page 1.
            if (!state.isScrollInProgress) {
                // `scrollToPage` jumps without animation. If the pager echoes the same page back
                // through `onUpdateCurrentPosition`, the key does not change, so the effect does
                // not restart.
                state.scrollToPage(currentPosition.value)
            }
        }

        ResultBabyMakerPager(
            modifier = Modifier.fillMaxWidth(),
            imagesState = imagesState,
            pagerState = state,
            onUpdateCurrentPosition = onUpdateCurrentPosition,
        )
    }
}

/**
 * Shows the action row only for the Show state. Any other state leaves this area empty, and the
 * space above it then fills the rest of the screen.
 */
@Composable
private fun BottomButtons(
    buttonControlState: State<ButtonControlViewStateUi>,
    onBtnReuseClicked: () -> Unit = {},
    onBtnUpscaleClicked: () -> Unit = {},
    onBtnSaveClicked: () -> Unit = {},
    onBtnShareClicked: () -> Unit = {},
) {
    when (val state = buttonControlState.value) {
        is ButtonControlViewStateUi.Show -> {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = ArtaTheme.dimens.bigMargin),
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = ArtaTheme.dimens.bigMargin),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // Shared text height so that all buttons line up
                    val commonTextHeightState = remember {
                        // Starts at 0.dp. Every button both receives this state and writes to it
                        // through `onHeightUpdate`, so all three share one text height. Because it
                        // is remembered inside the Show branch, it resets to 0.dp if that branch
                        // leaves composition and comes back.
                        mutableStateOf(0.dp)
                    }

                    // The Lottie path for the share animation comes from the Show state. Share and
                    // Save pass a debounce interval of 1000L, while Reuse keeps the button's
                    // default.
                    ButtonShareWithAnimation(
                        Modifier.align(Alignment.Bottom),
                        commonTextHeightState,
                        animationPath = state.animationFilePatch,
                        debounceInterval = 1000L,
                        onHeightUpdate = { commonTextHeightState.value = it },
                        onBtnClicked = onBtnShareClicked,
                    )

                    // The "more" button's premium mark follows `btnGenerateMoreIsPrem` from the
                    // Show state.
                    ButtonInPanel(
                        Modifier.align(Alignment.Bottom),
                        commonTextHeightState,
                        icBtnRes = R.drawable.ic_reuse,
                        strBtnRes = R.string.baby_maker_result_btn_more,
                        isPrem = state.btnGenerateMoreIsPrem,
                        onHeightUpdate = { commonTextHeightState.value = it },
                        onBtnClicked = onBtnReuseClicked,
                    )

                    ButtonInPanel(
                        Modifier.align(Alignment.Bottom),
                        commonTextHeightState,
                        icBtnRes = R.drawable.ic_save,
                        strBtnRes = R.string.btn_save,
                        debounceInterval = 1000L,
                        onHeightUpdate = { commonTextHeightState.value = it },
                        onBtnClicked = onBtnSaveClicked,
                    )
                }
            }
        }

        else -> {}
    }
}

/**
 * Status text above a progress bar at the bottom of the loading screen.
 */
@Composable
private fun SelfieLoadingProgress(
    modifier: Modifier,
    animationText: State<String>,
    animationProgress: State<Int>,
) {
    Column(
        modifier = modifier,
    ) {
        // Keyed on the text, so each new string fades in while the old one fades out at the same
        // time.
        AnimatedContent(
            targetState = animationText.value,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = ArtaTheme.dimens.mediumMargin),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            contentAlignment = Alignment.Center,
            label = "",
        ) { text ->
            Text(text = text)
        }

        AnimatedLinearProgressIndicator(animationProgress)
    }
}

@Composable
private fun AnimatedLinearProgressIndicator(animationProgress: State<Int>) {
    // The Int is converted to Float before dividing, so the bar moves at every step; integer
    // division would stay at 0 until 15. For example, 6 gives 0.4 and 15 gives 1.0. The tween uses
    // the default 300 ms with linear easing, so each step glides to its new value.
    val progress by animateFloatAsState(
        targetValue = animationProgress.value.toFloat() / 15,
        animationSpec = tween(easing = LinearEasing),
        label = "AnimateLinearProgressIndicator",
    )
    // The bar is 4.dp high, clipped with the theme's corner4 shape, and uses butt stroke caps.
    LinearProgressIndicator(
        progress = progress,
        modifier = Modifier
            .height(4.dp)
            .clip(ArtaTheme.shapes.corner4)
            .fillMaxWidth(),
        color = ArtaTheme.colors.tint,
        trackColor = ArtaTheme.colors.text30,
        strokeCap = StrokeCap.Butt,
    )
}

/**
 * Loading screen, stacked in a Box: a close button at the top start, the Lottie animation centred
 * and capped at 150.dp, and the progress and native ad at the bottom. It wraps itself in
 * ArtaTheme, so the preview can call it directly.
 */
@Composable
fun BabyMakerLoading(
    animationText: State<String>,
    animationProgress: State<Int>,
    nativeAdState: State<NativeModelUi>,
    onBackButton: () -> Unit = {},
) {
    ArtaTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(),
        ) {
            // Loads the animation from the app assets; until it is parsed the composition is null
            // and nothing is drawn.
            val composition by rememberLottieComposition(LottieCompositionSpec.Asset("lottie/magic_animation.json"))
            // Int.MAX_VALUE is the value Lottie uses for endless iteration, so the animation loops
            // for as long as the loading screen is shown.
            val progress by animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE)

            BackButton(
                modifier = Modifier.align(Alignment.TopStart),
                iconPainter = painterResource(R.drawable.ic_cross),
                onClick = onBackButton,
            )

            // Progress is passed as a lambda, so it is read inside LottieAnimation rather than
            // recomposing this Box on every frame.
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
                SelfieLoadingProgress(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = ArtaTheme.dimens.bigMargin)
                        .padding(bottom = ArtaTheme.dimens.bigMargin),
                    animationText = animationText,
                    animationProgress = animationProgress,
                )
                // The native ad container gets the State itself and reads the ad model as it
                // changes.
                NativeContainer(
                    modifier = Modifier.fillMaxWidth(),
                    nativeModelUiState = nativeAdState,
                )
            }
        }
    }
}

/**
 * Loading preview with empty text, zero progress and no native ad.
 */
@SuppressLint("UnrememberedMutableState")
@Preview(device = "id:small_phone")
@Composable
private fun BabyMakerResultLoadingPreview() {
    ArtaTheme {
        BabyMakerLoading(
            animationText = remember {
                mutableStateOf("")
            },
            animationProgress = remember {
                mutableIntStateOf(0)
            },
            nativeAdState = remember {
                mutableStateOf(NativeModelUi.Nothing)
            },
        )
    }
}

@SuppressLint("UnrememberedMutableState")
@Preview(device = "id:small_phone")
@Composable
private fun BabyMakerResultPreview() {
    // A plain `mutableStateOf` is enough for a preview; the lint warning about unremembered state
    // is suppressed above.
    val adsLoadingState = mutableStateOf(false)

    // This effect will be used to simulate the ad loading state
    LaunchedEffect(Unit) {
        // Toggles the ad-loading dialog on for a second and off for a second, five times (about
        // ten seconds), and ends hidden.
        repeat(5) {
            delay(1000)
            adsLoadingState.value = true
            delay(1000)
            adsLoadingState.value = false
        }
    }

    // Two sample images that differ only in id and name, so the pager has two pages.
    val uis = buildList {
        add(
            GeneratedImageUi(
                id = "0",
                name = "123",
                image = R.drawable.img_avatars.toImageUiPreview(),
                isLocked = GeneratedImageUi.Locked.No,
                isLike = true,
                isVisibleWatermark = false,
            ),
        )

        add(
            GeneratedImageUi(
                id = "1",
                name = "1234",
                image = R.drawable.img_avatars.toImageUiPreview(),
                isLocked = GeneratedImageUi.Locked.No,
                isLike = true,
                isVisibleWatermark = false,
            ),
        )
    }

    val imagesState = mutableStateOf(uis)

    // A Show state, so the bottom button row renders in the preview.
    val populatedUi = ButtonControlViewStateUi.Show(
        btnGenerateMoreIsPrem = true,
        btnScaleUi = BtnScaleUi.UpScaleByAds,
        animationFilePatch = "this simple : lottie/en/share_animation_filters.json",
    )

    // The cast declares the state with the base type, so it could hold any
    // ButtonControlViewStateUi.
    val buttonControlState = mutableStateOf(
        populatedUi as ButtonControlViewStateUi,
    )

    Box(modifier = Modifier.fillMaxSize()) {
        // All callbacks keep their empty defaults, so taps do nothing in the preview.
        SelfieResult(
            watermarkState = mutableStateOf(
                WaterMarkStateUi(isUnlocked = true, isOn = true),
            ),
            imagesState = imagesState,
            currentPosition = mutableIntStateOf(0),
            buttonControlState = buttonControlState,
            dialogCompleteState = mutableStateOf(Dialog.Nothing),
            adsLoadingState = adsLoadingState,
        )
    }
}

/*
 * Draws the selfie result flow from about a dozen view-model flows. While the screen state is
 * Default or Loading, it shows a looping animation, changing text, a progress bar and a native ad.
 * On Success it shows pages of before/after results, a button panel, a video button and more
 * categories of selfies; on Error it shows nothing. All flows are collected at the top and passed
 * down as State objects, so values are read inside the composables that use them. Two effects run
 * beside the layout: one reacts to video generation finishing or failing, and the other carries
 * out each strategy the interactor announces. Every tap is forwarded to the view model, which owns
 * all the state.
 */
package org.cyridex.aiart.presentation.features.selfie.result

import org.cyridex.aiart.presentation.features.selfie.categories.SelfieItem
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.LinearEasing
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
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import org.cyridex.aiart.interactors.interactors.strategy.IStrategyInteractor
import org.cyridex.aiart.presentation.common_ads.ui.NativeContainer
import org.cyridex.aiart.presentation.common_ads.ui.NativeModelUi
import org.cyridex.aiart.presentation.common_ads.ui.dialogs.DialogAdsLoading
import org.cyridex.aiart.presentation.common_generate_result.GeneratedImageUi
import org.cyridex.aiart.presentation.common_generate_result.compose.selfie.BeforeAfterItem
import org.cyridex.aiart.presentation.features.selfie.R
import org.cyridex.aiart.presentation.features.selfie.SelfieCategoryUi
import org.cyridex.aiart.presentation.features.selfie.SelfieUi
import org.cyridex.aiart.presentation.features.selfie.SelfiesStateUi
import org.cyridex.aiart.presentation.features.selfie.VideoGenerate
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.BackButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.NormalButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.AccentButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.panel.BtnScaleUi
import org.cyridex.aiart.presentation.uikit.compose.buttons.panel.ButtonInPanel
import org.cyridex.aiart.presentation.uikit.compose.buttons.panel.ButtonShareWithAnimation
import org.cyridex.aiart.presentation.uikit.dialogs.complete.Dialog
import org.cyridex.aiart.presentation.uikit.dialogs.complete.DialogComplete
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.toImageRemoteUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Selfie result: the loading layout (animated text, progress and a native ad) until the results
 * arrive, then the before/after pages with the panel buttons, the video button and more selfies to
 * try.
 */
@Composable
fun SelfieResultScreen(viewModel: SelfieResultViewModel) {
    // collectAsState without an initial value takes each StateFlow's current value. Unlike the
    // other selfie screens, collection is not tied to the lifecycle, so it goes on while the
    // composition is active.
    val screenState = viewModel.screenState.collectAsState()
    val imagesState = viewModel.imagesUiState.collectAsState()
    // currentPosition is the view model's page index. ResultPages both follows it and writes it
    // back through onUpdateCurrentPosition, and the locked check in SelfieResult reads it too.
    val currentPosition = viewModel.currentPosition.collectAsState()
    val buttonControlState = viewModel.buttonControlState.collectAsState()
    val dialogCompleteState = viewModel.dialogCompleteState.collectAsState()
    val selfiesState = viewModel.selfiesState.collectAsState()
    val videoGenerateState = viewModel.videoGenerateState.collectAsState()
    // The ad states come from the rewarded and native ad view models that the result view model
    // exposes. The rewarded one's flag drives the ad-loading dialog, and the native one's state
    // fills the ad container in the loading layout.
    val adsLoadingState = viewModel.getAdsRewardedViewModel().adsLoadingState.collectAsState()
    val nativeAdState = viewModel.getAdsNativeViewModel().nativeAdState.collectAsState()
    // These two feed only the loading layout: the status string, and a step count that
    // SelfieLoading turns into the bar's fraction.
    val animationText = viewModel.animationText.collectAsState()
    val animationProgress = viewModel.animationProgress.collectAsState()

    // Crossfade fades the old layout out while the new one fades in, and hands each layout its own
    // targetState. The when must therefore switch on that parameter and not on screenState, or the
    // fading-out layout would jump to the new content.
    Crossfade(targetState = screenState.value, label = "crossfade_selfie_result") { targetState ->
        when (targetState) {
            // Default is drawn like Loading, so the loading layout shows from the first frame
            // until the results arrive.
            ScreenStateUi.Default,
            ScreenStateUi.Loading,
            -> {
                SelfieLoading(
                    animationText = animationText,
                    animationProgress = animationProgress,
                    nativeAdState = nativeAdState,
                    onBackButton = viewModel::onBackPressed,
                )
            }

            // getInputImage is called on each recomposition of this branch rather than collected,
            // so the before image is whatever the view model returns at that moment.
            ScreenStateUi.Success -> {
                SelfieResult(
                    imagesState = imagesState,
                    inputImage = viewModel.getInputImage(),
                    currentPosition = currentPosition,
                    buttonControlState = buttonControlState,
                    dialogCompleteState = dialogCompleteState,
                    adsLoadingState = adsLoadingState,
                    selfiesState = selfiesState,
                    videoGenerateState = videoGenerateState,
                    onBackButton = viewModel::onBackPressed,
                    onAnimationComplete = viewModel::onAnimationSavingComplete,
                    onUpdateCurrentPosition = viewModel::onUpdateCurrentPosition,
                    onLikeItemClicked = viewModel::onLikeItemClicked,
                    onBtnTryFreeClicked = viewModel::onBtnTryFreeClicked,
                    onBtnUpscaleClicked = viewModel::onBtnUpscaleClicked,
                    onBtnSaveClicked = viewModel::onBtnSaveClicked,
                    onBtnShareClicked = viewModel::onBtnShareClicked,
                    onBtnMakeVideoClicked = viewModel::onBtnMakeVideoClicked,
                    onSelfieItemClicked = viewModel::onSelfieItemClicked,
                )
            }

            // An error draws nothing, so during the crossfade the previous layout fades out to an
            // empty screen.
            ScreenStateUi.Error -> {
            }
        }
    }

    // A finished video opens the video screen, a failed one shows the error; both reset the state
    // so the same video is handled once.
    LaunchedEffect(videoGenerateState.value) {
        when (videoGenerateState.value) {
            is VideoGenerate.Completed -> {
                viewModel.navigateToSelfieVideo()
                // The reset changes this effect's key, so the effect restarts once more and falls
                // into the empty else branch instead of navigating again.
                viewModel.resetVideoGenerateState()
            }

            VideoGenerate.Error -> {
                viewModel.showSelfieGenerateVideoError()
                viewModel.resetVideoGenerateState()
            }

            else -> {}
        }
    }

    // Each strategy offered while the screen is shown is carried out.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so collection starts once when the screen enters composition and is
        // cancelled when it leaves; values emitted while the screen is away are not collected
        // here. Only the Strategy variant triggers doStrategy, and every other value is ignored.
        viewModel.newStrategyAvailableFlow.collect { value ->
            if (value is IStrategyInteractor.StrategyAvailable.Strategy) {
                viewModel.doStrategy()
            }
        }
    }
}

/**
 * The loading layout: a close button top-left, a looping animation in the centre, and at the
 * bottom the fading status text, a progress bar and the native ad. It takes State objects, so the
 * text, progress and ad values are read inside the parts that show them.
 */
@Composable
internal fun SelfieLoading(
    animationText: State<String>,
    animationProgress: State<Int>,
    nativeAdState: State<NativeModelUi>,
    onBackButton: () -> Unit = {},
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        // The composition loads from the app's assets without blocking. Until it is ready the
        // value is null, and LottieAnimation draws nothing.
        val composition by rememberLottieComposition(LottieCompositionSpec.Asset("lottie/magic_animation.json"))
        // Int.MAX_VALUE iterations keeps the animation looping for as long as the loading layout
        // is shown.
        val progress by animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE)

        // Uses the cross icon here, while the success layout uses the back arrow for the same
        // onBackPressed.
        BackButton(
            modifier = Modifier.align(Alignment.TopStart),
            iconPainter = painterResource(R.drawable.ic_cross),
            onClick = onBackButton,
        )

        // Fixed at 150 dp and centred in the whole Box, so it stays in place while the bottom
        // column's text and ad change height.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier
                .size(150.dp)
                .align(Alignment.Center),
        )

        // Text, bar and ad stack from the bottom edge, so a taller ad pushes the text and bar
        // upward.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
        ) {
            // AnimatedContent fades only when the string changes; setting an equal string again
            // does not animate.
            AnimatedContent(
                targetState = animationText.value,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = ArtaTheme.dimens.mediumMargin),
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                contentAlignment = Alignment.Center,
                label = "selfie_loading_text",
            ) { text ->
                TextUiCompose(
                    text = text.toTextUi(),
                    style = ArtaTheme.typography.roboto15Regular,
                )
            }

            // The progress fills over MAX_PROGRESS_COUNT_SECONDS steps.
            val animatedProgress by animateFloatAsState(
                targetValue = animationProgress.value.toFloat() / SelfieResultViewModel.MAX_PROGRESS_COUNT_SECONDS,
                animationSpec = tween(easing = LinearEasing),
                label = "selfie_loading_progress",
            )
            // The step count divided by MAX_PROGRESS_COUNT_SECONDS gives the fill fraction, so a
            // count of half that constant gives 0.5. Each change glides there linearly over
            // tween's default duration. The fraction is passed as a lambda, and the clip rounds
            // the 4 dp bar into a pill even though StrokeCap.Butt leaves the fill's ends square.
            LinearProgressIndicator(
                progress = { animatedProgress },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = ArtaTheme.dimens.bigMargin)
                    .padding(bottom = ArtaTheme.dimens.bigMargin)
                    .height(4.dp)
                    .clip(ArtaTheme.shapes.cornerFull),
                color = ArtaTheme.colors.tint,
                trackColor = ArtaTheme.colors.text30,
                strokeCap = StrokeCap.Butt,
            )

            // Full width under the progress bar; what it shows is left to NativeContainer, based
            // on the native ad state.
            NativeContainer(
                modifier = Modifier.fillMaxWidth(),
                nativeModelUiState = nativeAdState,
            )
        }
    }
}

/**
 * The success layout is a scrolling column: back button, result pages, locked-result prompt,
 * button panel and more selfies. The completion and ad-loading dialogs sit in the outer Box, so
 * they are not scrolled with the content.
 */
@Composable
private fun SelfieResult(
    imagesState: State<List<GeneratedImageUi>>,
    inputImage: ImageUi,
    currentPosition: State<Int>,
    buttonControlState: State<ButtonControlViewStateUi>,
    dialogCompleteState: State<Dialog>,
    adsLoadingState: State<Boolean>,
    selfiesState: State<SelfiesStateUi>,
    videoGenerateState: State<VideoGenerate>,
    onBackButton: () -> Unit,
    onAnimationComplete: () -> Unit,
    onUpdateCurrentPosition: (Int) -> Unit,
    onLikeItemClicked: (Int) -> Unit,
    onBtnTryFreeClicked: () -> Unit,
    onBtnUpscaleClicked: () -> Unit,
    onBtnSaveClicked: () -> Unit,
    onBtnShareClicked: () -> Unit,
    onBtnMakeVideoClicked: () -> Unit,
    onSelfieItemClicked: (SelfieUi) -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Insets are padded before verticalScroll, so the content scrolls inside the area clear of
        // the system bars and any display cutout, not under them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .displayCutoutPadding()
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState()),
        ) {
            // This back button is inside the scrolling column, so it scrolls away with the
            // content, unlike the loading layout's close button.
            BackButton(
                iconPainter = painterResource(R.drawable.ic_back_default),
                onClick = onBackButton,
            )

            // The locked check below reads the same currentPosition, so it follows the page that
            // the view model holds and that the pager reports once a page settles.
            ResultPages(
                imagesState = imagesState,
                inputImage = inputImage,
                currentPosition = currentPosition,
                onUpdateCurrentPosition = onUpdateCurrentPosition,
                onLikeItemClicked = onLikeItemClicked,
            )

            // A locked result carries its own description and offers the free try instead of the
            // panel buttons.
            val locked = imagesState.value.getOrNull(currentPosition.value)?.isLocked
            // getOrNull gives null while the list is empty or the position is past its end, and
            // that skips the locked block.
            if (locked is GeneratedImageUi.Locked.Yes) {
                TextUiCompose(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(ArtaTheme.dimens.bigMargin),
                    text = locked.description.toTextUi(),
                    style = ArtaTheme.typography.roboto15Regular,
                )
                // onBtnTryFreeClicked carries no page index, so the view model knows which result
                // is meant only through the positions that ResultPages reports.
                AccentButton(
                    mainText = R.string.selfie_dialog_try_free_btn_positive.toTextUi(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = ArtaTheme.dimens.bigMargin),
                    onClick = onBtnTryFreeClicked,
                )
            }

            // Comes after the locked block, so on a locked page the free-try button is shown
            // first, and the panel follows only if its own state is Show.
            BottomButtons(
                buttonControlState = buttonControlState,
                videoGenerateState = videoGenerateState,
                onBtnUpscaleClicked = onBtnUpscaleClicked,
                onBtnSaveClicked = onBtnSaveClicked,
                onBtnShareClicked = onBtnShareClicked,
                onBtnMakeVideoClicked = onBtnMakeVideoClicked,
            )

            // A vertical lazy list cannot sit inside this verticalScroll column, so every category
            // row is composed eagerly with forEach. The local copy lets the smart cast to
            // SelfieCategories hold.
            val selfies = selfiesState.value
            if (selfies is SelfiesStateUi.SelfieCategories) {
                selfies.selfieCategories.forEach { category ->
                    MoreSelfies(
                        category = category,
                        onSelfieItemClicked = onSelfieItemClicked,
                    )
                }
            }
        }

        // Both dialogs come after the Column in the Box, so they draw above the scrolling content.
        DialogComplete(
            dialogCompleteState = dialogCompleteState,
            onAnimationComplete = onAnimationComplete,
        )
        // Shown over everything while the rewarded ad view model's loading flag is true.
        DialogAdsLoading(visibleDialogState = adsLoadingState)
    }
}

/**
 * A before/after pager kept in step with the view model's position in both directions: a position
 * change scrolls the pager, and each page that settles is reported back.
 */
@Composable
private fun ResultPages(
    imagesState: State<List<GeneratedImageUi>>,
    inputImage: ImageUi,
    currentPosition: State<Int>,
    onUpdateCurrentPosition: (Int) -> Unit,
    onLikeItemClicked: (Int) -> Unit,
) {
    // initialPage is read only on the first composition, and the remembered state is kept after
    // that. pageCount is a lambda, so the page count follows the images list without creating a
    // new state.
    val pagerState = rememberPagerState(
        initialPage = currentPosition.value,
        pageCount = { imagesState.value.size },
    )

    // Follows the position from the state unless the user is scrolling.
    LaunchedEffect(currentPosition.value) {
        // A position change that arrives during a drag or fling is dropped instead of interrupting
        // it. The page that finally settles is then reported back, and the view model's value
        // becomes that page.
        if (!pagerState.isScrollInProgress) {
            pagerState.scrollToPage(currentPosition.value)
        }
    }
    LaunchedEffect(pagerState) {
        // settledPage changes only once scrolling has come to rest, and snapshotFlow skips
        // repeated values. So the view model hears each final page once, not every page passed on
        // the way. The first value, the initial page, is reported as soon as the effect starts.
        snapshotFlow { pagerState.settledPage }.collect { onUpdateCurrentPosition(it) }
    }

    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxWidth(),
    ) { page ->
        val item = imagesState.value.getOrNull(page) ?: return@HorizontalPager
        // Each page remembers its own slider, starting at the middle (0.5). The value is lost once
        // the pager disposes the page after it scrolls out of reach. If the list shrinks under the
        // pager, the getOrNull above leaves the page empty.
        val sliderProgress = remember { mutableFloatStateOf(0.5f) }
        // aspectRatio(1f) makes each page a square at the pager's full width, with the horizontal
        // padding applied inside that square.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .padding(horizontal = ArtaTheme.dimens.mediumMargin),
        ) {
            BeforeAfterItem(
                progressSliderIndicator = sliderProgress,
                pageIndex = page,
                item = item,
                inputImage = inputImage,
                onLikeItemClicked = onLikeItemClicked,
            )
        }
    }
}

/**
 * Share, upscale and save sit in one bottom-aligned row, with the make-video button centred below
 * them. Everything shown comes from the Show state, and every tap goes back through the callbacks.
 */
@Composable
private fun BottomButtons(
    buttonControlState: State<ButtonControlViewStateUi>,
    videoGenerateState: State<VideoGenerate>,
    onBtnUpscaleClicked: () -> Unit,
    onBtnSaveClicked: () -> Unit,
    onBtnShareClicked: () -> Unit,
    onBtnMakeVideoClicked: () -> Unit,
) {
    // Hide leaves the panel out (locked results).
    val state = buttonControlState.value as? ButtonControlViewStateUi.Show ?: return

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(ArtaTheme.dimens.bigMargin),
    ) {
        // SpaceBetween places share at the start, save at the end and upscale midway between them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Shared text height so that all buttons line up.
            val commonTextHeightState = remember { mutableStateOf(0.dp) }

            // Every panel button's onHeightUpdate overwrites the one shared value, so the value
            // reported last is the one all three read. Share and save pass a 1000 ms
            // debounceInterval, while upscale keeps ButtonInPanel's default.
            ButtonShareWithAnimation(
                Modifier.align(Alignment.Bottom),
                commonTextHeightState,
                animationPath = state.animationFilePatch,
                debounceInterval = 1000L,
                onHeightUpdate = { commonTextHeightState.value = it },
                onBtnClicked = onBtnShareClicked,
            )

            // The icon and label come from whichever BtnScaleUi the state holds, and isPrem is
            // true only for UpScaleByAds.
            ButtonInPanel(
                Modifier.align(Alignment.Bottom),
                commonTextHeightState,
                icBtnRes = state.btnScaleUi.icRes,
                strBtnRes = state.btnScaleUi.strRes,
                isPrem = state.btnScaleUi is BtnScaleUi.UpScaleByAds,
                onHeightUpdate = { commonTextHeightState.value = it },
                onBtnClicked = onBtnUpscaleClicked,
            )

            // Save always uses a fixed icon and label, unlike upscale, whose resources vary with
            // the state.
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

        // The video is built from the input image and the current result; the button waits while
        // a video is being made.
        NormalButton(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = ArtaTheme.dimens.mediumMargin),
            cornerShape = ArtaTheme.shapes.cornerFull,
            enabled = videoGenerateState.value != VideoGenerate.Process,
            onClick = onBtnMakeVideoClicked,
        ) { _ ->
            Row(
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .padding(
                        start = ArtaTheme.dimens.smallMargin,
                        end = ArtaTheme.dimens.mediumMargin,
                    )
                    .align(Alignment.Center),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The camera icon is tinted with the theme tint and has no content description, so
                // the label beside it is what accessibility services read.
                Image(
                    painter = painterResource(R.drawable.ic_video_camera),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(ArtaTheme.colors.tint),
                )
                // The label keeps its own 4 dp gap from the icon, inside the Row's smallMargin
                // start and mediumMargin end padding.
                TextUiCompose(
                    modifier = Modifier.padding(start = 4.dp),
                    text = R.string.selfie_result_btn_video.toTextUi(),
                    color = ArtaTheme.colors.text,
                    style = ArtaTheme.typography.roboto15Bold,
                )
            }
        }
    }
}

/**
 * One category row below the results, laid out like the main selfie screen's rows. It passes the
 * theme's corner16 shape instead of SelfieItem's default, and adds smallMargin below the row as
 * well as above it.
 */
@Composable
private fun MoreSelfies(
    category: SelfieCategoryUi,
    onSelfieItemClicked: (SelfieUi) -> Unit,
) {
    // Each row adds mediumMargin above itself, so stacked categories are separated by that margin
    // plus the previous row's smallMargin below.
    Column(modifier = Modifier.padding(top = ArtaTheme.dimens.mediumMargin)) {
        // Unlike on the main selfie screen, the title here is plain text with no click action.
        TextUiCompose(
            modifier = Modifier.padding(horizontal = ArtaTheme.dimens.bigMargin),
            text = category.title.toTextUi(),
            style = ArtaTheme.typography.roboto17Bold,
        )
        LazyRow(
            modifier = Modifier.padding(vertical = ArtaTheme.dimens.smallMargin),
            contentPadding = PaddingValues(horizontal = ArtaTheme.dimens.bigMargin),
            horizontalArrangement = Arrangement.spacedBy(ArtaTheme.dimens.smallMargin),
        ) {
            // Cards keep the main screen's 120 by 160 dp size and are keyed by selfie id, so ids
            // must be unique within a category.
            items(category.selfies, key = { it.id }) { selfie ->
                SelfieItem(selfie, Modifier.size(width = 120.dp, height = 160.dp), ArtaTheme.shapes.corner16) { onSelfieItemClicked(selfie) }
            }
        }
    }
}

/*
 * Shows a pager of favorite generation results, with the prompt and style text, a watermark
 * switch, a back button, a bottom action panel and two overlay dialogs. GenerationResultScreen
 * collects the view model's flows into lifecycle-aware State objects. It hands them to the
 * stateless GenerationFavoritesResult only while the screen state is Success. Every user action
 * goes back to the view model as a method reference. Pages keeps the pager and the view model's
 * current position in step, and picks the options text of the page at that position. The bottom
 * buttons report their text heights into one shared state.
 */
package org.cyridex.aiart.presentation.features.favorites.results

import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.delay
import org.cyridex.aiart.presentation.common_ads.ui.dialogs.DialogAdsLoading
import org.cyridex.aiart.presentation.common_generate_result.GeneratedImageUi
import org.cyridex.aiart.presentation.common_generate_result.compose.ResultImagesPager
import org.cyridex.aiart.presentation.features.generation_favorites.R
import org.cyridex.aiart.presentation.uikit.compose.IndefinitePagerIndicator
import org.cyridex.aiart.presentation.uikit.compose.TextCompose
import org.cyridex.aiart.presentation.uikit.compose.WaterMarkStateUi
import org.cyridex.aiart.presentation.uikit.compose.WatermarkPanel
import org.cyridex.aiart.presentation.uikit.compose.buttons.BackButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.panel.BtnScaleUi
import org.cyridex.aiart.presentation.uikit.compose.buttons.panel.ButtonInPanel
import org.cyridex.aiart.presentation.uikit.compose.buttons.panel.ButtonTintInPanel
import org.cyridex.aiart.presentation.uikit.dialogs.complete.Dialog
import org.cyridex.aiart.presentation.uikit.dialogs.complete.DialogComplete
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toImageUiPreview

/**
 * Extends BoxScope so that align(Alignment.BottomCenter) can pin the panel to the bottom of the
 * caller's Box. There it is drawn over the scrolling Pages content, on an opaque theme background.
 * All four buttons take weight 1f, so each gets an equal share of the row width.
 */
@Composable
private fun BoxScope.BottomButtons(
    btnScaleState: State<BtnScaleUi>,
    onBtnReuseClicked: () -> Unit,
    onBtnUpscaleClicked: () -> Unit,
    onBtnSaveClicked: () -> Unit,
    onBtnShareClicked: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = ArtaTheme.colors.background,
            )
            .align(Alignment.BottomCenter),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = ArtaTheme.dimens.mediumMargin,
                    bottom = ArtaTheme.dimens.bigMargin,
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Text height shared by all buttons of the panel
            val commonTextHeightState = remember { mutableStateOf(0.dp) }

            // Share and save pass a 1000 ms debounceInterval. Reuse and upscale leave that
            // parameter unset.
            ButtonTintInPanel(
                modifier = Modifier.weight(1f),
                commonTextHeightState = commonTextHeightState,
                icBtnRes = R.drawable.ic_share,
                strBtnRes = R.string.btn_share,
                debounceInterval = 1000L,
                onHeightUpdate = { commonTextHeightState.value = it },
                onBtnClicked = onBtnShareClicked,
            )
            ButtonInPanel(
                modifier = Modifier.weight(1f),
                commonTextHeightState = commonTextHeightState,
                icBtnRes = R.drawable.ic_reuse,
                strBtnRes = R.string.btn_reuse_prompt,
                onHeightUpdate = { commonTextHeightState.value = it },
                onBtnClicked = onBtnReuseClicked,
            )

            // The upscale button's icon and label come from whichever BtnScaleUi variant the view
            // model currently exposes. Reading btnScaleState.value here ties this part of the
            // panel to that state. The premium mark is set only for the UpScaleByAds variant.
            btnScaleState.value.also { btnScale ->
                ButtonInPanel(
                    modifier = Modifier.weight(1f),
                    commonTextHeightState = commonTextHeightState,
                    icBtnRes = btnScale.icRes,
                    strBtnRes = btnScale.strRes,
                    isPrem = btnScale is BtnScaleUi.UpScaleByAds,
                    onHeightUpdate = { commonTextHeightState.value = it },
                    onBtnClicked = onBtnUpscaleClicked,
                )
            }

            ButtonInPanel(
                modifier = Modifier.weight(1f),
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

/**
 * A stateless layout. Every callback defaults to a no-op, so the preview can call it with states
 * alone.
 */
@Composable
private fun GenerationFavoritesResult(
    watermarkState: State<WaterMarkStateUi>,
    pagesState: State<List<FavoritePageUi>>,
    btnScaleState: State<BtnScaleUi>,
    currentPositionState: State<Int>,
    dialogCompleteState: State<Dialog>,
    adsLoadingState: State<Boolean>,
    onBackButton: () -> Unit = {},
    onAnimationSavingComplete: () -> Unit = {},
    onSwitchWatermark: () -> Unit = {},
    onUpdateCurrentPosition: (Int) -> Unit = {},
    onItemLikeClicked: () -> Unit = {},
    onItemReportedClicked: () -> Unit = {},
    onBtnWatermarkLockedClicked: () -> Unit = {},
    onBtnReuseClicked: () -> Unit = {},
    onBtnUpscaleClicked: () -> Unit = {},
    onBtnSaveClicked: () -> Unit = {},
    onBtnShareClicked: () -> Unit = {},
) {
    // The outer Box stacks the two dialogs on top of the whole column, because they are declared
    // after it.
    Box {
        // The system-bar and cutout insets are applied once here, so the header, pager and panel
        // all stay clear of them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .displayCutoutPadding()
                .statusBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Bottom,
            ) {
                BackButton(iconPainter = painterResource(R.drawable.ic_back_default), onClick = onBackButton)

                WatermarkPanel(
                    modifier = Modifier.padding(horizontal = ArtaTheme.dimens.bigMargin),
                    watermarkState = watermarkState,
                    onSwitchWatermark = onSwitchWatermark,
                    onBtnWatermarkLockedClicked = onBtnWatermarkLockedClicked,
                )
            }

            // This inner Box lets BottomButtons overlap Pages. Pages reserves
            // defaultButtonBottomPadding at its bottom, inside the scrolled content, for the panel
            // drawn over it.
            Box {
                // verticalScroll comes before padding in the chain, so the bottom padding is part
                // of the scrollable content rather than a fixed gap outside it.
                Pages(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = ArtaTheme.dimens.defaultButtonBottomPadding),
                    pagesState = pagesState,
                    currentPositionState = currentPositionState,
                    onUpdateCurrentPosition = onUpdateCurrentPosition,
                    onItemLikeClicked = onItemLikeClicked,
                    onItemReportedClicked = onItemReportedClicked,
                )

                BottomButtons(
                    btnScaleState = btnScaleState,
                    onBtnReuseClicked = onBtnReuseClicked,
                    onBtnUpscaleClicked = onBtnUpscaleClicked,
                    onBtnSaveClicked = onBtnSaveClicked,
                    onBtnShareClicked = onBtnShareClicked,
                )
            }
        }

        DialogComplete(
            dialogCompleteState = dialogCompleteState,
            onAnimationComplete = onAnimationSavingComplete,
        )

        DialogAdsLoading(adsLoadingState)
    }
}

/**
 * The preview builds its states with plain mutableStateOf and no remember, which the lint
 * suppression allows. On any recomposition of this function those states would be created anew.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
@Preview
private fun GenerationResultPreview() {
    // One base image is copied with ids "0" and "1", giving two pages that differ only by id.
    val imageUi = GeneratedImageUi(
        id = "0",
        name = "123",
        image = R.drawable.img_avatars.toImageUiPreview(),
        isLike = false,
        isVisibleWatermark = true,
    )
    val generationOptionsUi = GenerationOptionsUi(
        positivePrompt = "positivePrompt ",
        styleName = StyleNameUi.Available("StyleNameUi.Available"),
    )
    val images = listOf(
        FavoritePageUi(
            generationImageUi = imageUi.copy(id = "0"),
            generationOptionsUi = generationOptionsUi,
        ),
        FavoritePageUi(
            generationImageUi = imageUi.copy(id = "1"),
            generationOptionsUi = generationOptionsUi,
        ),
    )
    val pagesState = mutableStateOf(images)
    val adsLoadingState = mutableStateOf(false)

    // Toggles the ads loading dialog on and off five times, one second apart, which takes about
    // ten seconds in all. This shows the dialog appearing and disappearing in the preview.
    LaunchedEffect(Unit) {
        repeat(5) {
            delay(1000)
            adsLoadingState.value = true
            delay(1000)
            adsLoadingState.value = false
        }
    }

    // Only states are passed, so every callback keeps its no-op default.
    GenerationFavoritesResult(
        watermarkState = mutableStateOf(WaterMarkStateUi(isUnlocked = true, isOn = true)),
        pagesState = pagesState,
        btnScaleState = mutableStateOf(BtnScaleUi.UpScaleByAds),
        currentPositionState = mutableIntStateOf(0),
        dialogCompleteState = mutableStateOf<Dialog>(Dialog.Nothing),
        adsLoadingState = adsLoadingState,
    )
}

/**
 * The screen's entry point, bound to GenerationFavoriteResultViewModel.
 */
@Composable
fun GenerationResultScreen(
    viewModel: GenerationFavoriteResultViewModel,
) {
    // Only screenState is unwrapped with by, because the when below needs its value here. The
    // other flows stay as State objects, so each value is read inside the child composable that
    // uses it.
    val screenState by viewModel.screenState.collectAsStateWithLifecycle()
    val btnScaleState = viewModel.btnScaleState.collectAsStateWithLifecycle()
    val pagesState = viewModel.pagesState.collectAsStateWithLifecycle()
    val currentPosition = viewModel.currentPosition.collectAsStateWithLifecycle()
    val watermarkState = viewModel.watermarkState.collectAsStateWithLifecycle()
    val dialogCompleteState = viewModel.dialogCompleteState.collectAsStateWithLifecycle()
    // The ads loading flag comes from the nested adsRewardedViewModel rather than from the
    // screen's own view model.
    val adsLoadingState = viewModel.adsRewardedViewModel.adsLoadingState.collectAsStateWithLifecycle()

    // Error, Default and Loading emit no UI at all. The result layout exists only in the Success
    // branch.
    when (screenState) {
        ScreenStateUi.Error -> Unit
        ScreenStateUi.Default -> Unit
        ScreenStateUi.Loading -> Unit
        is ScreenStateUi.Success ->
            GenerationFavoritesResult(
                watermarkState = watermarkState,
                pagesState = pagesState,
                btnScaleState = btnScaleState,
                currentPositionState = currentPosition,
                dialogCompleteState = dialogCompleteState,
                adsLoadingState = adsLoadingState,
                onBackButton = viewModel::onBackPressed,
                onAnimationSavingComplete = viewModel::onAnimationSavingComplete,
                onSwitchWatermark = viewModel::onSwitchWatermark,
                onUpdateCurrentPosition = viewModel::onUpdateCurrentPosition,
                onItemLikeClicked = viewModel::onItemLikeClicked,
                onItemReportedClicked = viewModel::onItemReportedClicked,
                onBtnWatermarkLockedClicked = viewModel::onBtnWatermarkLockedClicked,
                onBtnReuseClicked = viewModel::onBtnReuseClicked,
                onBtnUpscaleClicked = viewModel::onBtnUpscaleClicked,
                onBtnSaveClicked = viewModel::onBtnSaveClicked,
                onBtnShareClicked = viewModel::onBtnShareClicked,
            )
    }
}

/**
 * Emits nothing while optionsState holds null. Otherwise it always shows the prompt line, and
 * shows the style line only when the style is Available.
 */
@Composable
private fun Options(
    optionsState: State<GenerationOptionsUi?>,
) {
    val options = optionsState.value ?: return

    TextCompose(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = ArtaTheme.dimens.mediumMargin)
            .padding(horizontal = ArtaTheme.dimens.bigMargin),
        text = buildAnnotatedString(
            textRes = R.string.result_screen_prompt,
            text = options.positivePrompt,
        ),
        style = ArtaTheme.typography.roboto13Regular,
    )
    // Binding styleName in the when subject lets the Available branch read styleName.value through
    // a smart cast.
    when (val styleName = options.styleName) {
        is StyleNameUi.Available -> {
            TextCompose(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = ArtaTheme.dimens.smallMargin)
                    .padding(horizontal = ArtaTheme.dimens.bigMargin),
                text = buildAnnotatedString(
                    textRes = R.string.result_screen_style,
                    text = styleName.value,
                ),
                style = ArtaTheme.typography.roboto13Regular,
            )
        }

        StyleNameUi.Unavailable -> {
            // Do nothing
        }
    }
}

/**
 * Hosts the image pager, its indicator and the options text for the current page.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Pages(
    modifier: Modifier,
    pagesState: State<List<FavoritePageUi>>,
    currentPositionState: State<Int>,
    onUpdateCurrentPosition: (Int) -> Unit,
    onItemLikeClicked: () -> Unit,
    onItemReportedClicked: () -> Unit,
) {
    // The pager starts at the view model's position. Its page count is a lambda that reads
    // pagesState each time it is asked, so a change in the list size reaches the pager.
    val pagerState = rememberPagerState(initialPage = currentPositionState.value) { pagesState.value.size }
    // Stays null until the effect below first runs after composition. Options therefore draws
    // nothing on the first frame.
    val optionsState = remember { mutableStateOf<GenerationOptionsUi?>(null) }

    // Re-runs whenever the current position changes. If a swipe is in progress, the position
    // probably came from the pager itself through onUpdateCurrentPosition, so no scroll is forced
    // against the gesture. The options are then taken from the page at that position. getOrNull
    // turns an out-of-range index into null, which hides Options: position 3 with two pages gives
    // null.
    LaunchedEffect(currentPositionState.value) {
        if (!pagerState.isScrollInProgress) {
            pagerState.scrollToPage(currentPositionState.value)
        }
        optionsState.value = pagesState.value.getOrNull(currentPositionState.value)?.generationOptionsUi
    }

    // Recreated whenever the content of the page list changes
    val images = remember(pagesState.value.hashCode()) {
        // Maps each page to its image. A new State object is created only when the list's hash
        // changes, and that State is what ResultImagesPager receives.
        mutableStateOf(pagesState.value.map { it.generationImageUi })
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.End,
    ) {
        ResultImagesPager(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            images = images,
            pagerState = pagerState,
            onUpdateCurrentPosition = onUpdateCurrentPosition,
            onItemLikeClicked = onItemLikeClicked,
            onItemReportedClicked = onItemReportedClicked,
        )

        // A fixed 24 dp strip, shifted up by mediumMargin so that it sits over the lower edge of
        // the pager.
        IndefinitePagerIndicator(
            modifier = Modifier
                .height(24.dp)
                .offset(x = 0.dp, y = -ArtaTheme.dimens.mediumMargin),
            pagerState = pagerState,
        )

        // Options reads optionsState only inside itself, so a change of page options recomposes
        // just that block.
        Options(optionsState)
    }
}

/**
 * Builds a label-and-value line. The string resource and one trailing space get the theme's
 * accentText colour, and the text follows in the default style. For example, a label resolving to
 * "Style:" with text "Anime" gives "Style: Anime", and only "Style: " is coloured. It is
 * composable because it reads the theme and string resources.
 */
@Composable
private fun buildAnnotatedString(textRes: Int, text: String): AnnotatedString {
    val accentText = ArtaTheme.colors.accentText
    // This inner call takes only a builder lambda, so it resolves to the Compose text library's
    // buildAnnotatedString, not to this two-argument function.
    return buildAnnotatedString {
        withStyle(
            style = SpanStyle(color = accentText),
        ) {
            append(stringResource(textRes) + " ")
        }
        append(text)
    }
}

/*
 * Shows the result of an image generation by collecting the view model's flows with lifecycle
 * awareness and drawing nothing until the screen state is Success. It then lays out a top row
 * (back button and watermark panel) and a scrolling column of image pager, preview strip and
 * prompt/style text. A bottom button panel and two overlay dialogs sit above that column. Most
 * state travels down as Compose State objects rather than plain values, so each value is read
 * inside the child that uses it, and user actions travel back up as references to view model
 * methods. The page shown is kept in step with the view model's currentPosition both ways: the
 * pager reports page changes up, and position changes coming down scroll the pager.
 */
package org.cyridex.aiart.presentation.features.generation_result

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.rememberLazyListState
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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.delay
import org.cyridex.aiart.presentation.common_ads.ui.dialogs.DialogAdsLoading
import org.cyridex.aiart.presentation.common_generate_result.FakeStatus
import org.cyridex.aiart.presentation.common_generate_result.GeneratedImageUi
import org.cyridex.aiart.presentation.common_generate_result.PreviewUi
import org.cyridex.aiart.presentation.common_generate_result.compose.Previews
import org.cyridex.aiart.presentation.common_generate_result.compose.ResultImagesPager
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

@Composable
fun GenerationResultScreen(
    viewModel: GenerationResultViewModel,
) {
    // Only the screen state is unwrapped with a delegate, because it is read right here to decide
    // whether to render at all; the other flows stay as State so their reads happen in the
    // children.
    val screenState by viewModel.screenState.collectAsStateWithLifecycle()

    val generationOptionsState = viewModel.generationOptionsState.collectAsStateWithLifecycle()
    val currentPosition = viewModel.currentPosition.collectAsStateWithLifecycle()
    val watermarkState = viewModel.watermarkState.collectAsStateWithLifecycle()
    val btnScaleState = viewModel.btnScaleState.collectAsStateWithLifecycle()
    val imagesUiState = viewModel.imagesUiState.collectAsStateWithLifecycle()
    val previewsUiState = viewModel.previewsUiState.collectAsStateWithLifecycle()
    val dialogCompleteState = viewModel.dialogCompleteState.collectAsStateWithLifecycle()
    val adsLoadingState = viewModel.adsRewardedViewModel.adsLoadingState.collectAsStateWithLifecycle()

    // Error, Default and Loading all return early, so in those states neither the content nor the
    // dialogs are composed; only Success falls through to the layout below.
    when (screenState) {
        ScreenStateUi.Error,
        ScreenStateUi.Default,
        ScreenStateUi.Loading -> return
        is ScreenStateUi.Success -> Unit
    }

    // Every callback is a bound reference to the view model, so this composable holds no logic of
    // its own beyond the early return.
    GenerationResult(
        watermarkState = watermarkState,
        imagesState = imagesUiState,
        previews = previewsUiState,
        generationOptionsState = generationOptionsState,
        btnScaleState = btnScaleState,
        currentPosition = currentPosition,
        dialogCompleteState = dialogCompleteState,
        adsLoadingState = adsLoadingState,
        onBackButton = viewModel::onBackPressed,
        onAnimationSavingComplete = viewModel::onAnimationSavingComplete,
        onSwitchWatermark = viewModel::onSwitchWatermark,
        onItemPreviewClicked = viewModel::onItemPreviewClicked,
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

/**
 * Takes only State holders and lambdas, with no view model, so the preview below can drive it with
 * hand-made states; the callbacks default to no-ops for the same reason.
 */
@Composable
private fun GenerationResult(
    watermarkState: State<WaterMarkStateUi>,
    imagesState: State<List<GeneratedImageUi>>,
    previews: State<List<PreviewUi>>,
    generationOptionsState: State<GenerationOptionsUi>,
    btnScaleState: State<BtnScaleUi>,
    currentPosition: State<Int>,
    dialogCompleteState: State<Dialog>,
    adsLoadingState: State<Boolean>,
    onBackButton: () -> Unit = {},
    onAnimationSavingComplete: () -> Unit = {},
    onSwitchWatermark: () -> Unit = {},
    onItemPreviewClicked: (PreviewUi) -> Unit = {},
    onUpdateCurrentPosition: (Int) -> Unit = {},
    onItemLikeClicked: () -> Unit = {},
    onItemReportedClicked: () -> Unit = {},
    onBtnWatermarkLockedClicked: () -> Unit = {},
    onBtnReuseClicked: () -> Unit = {},
    onBtnUpscaleClicked: () -> Unit = {},
    onBtnSaveClicked: () -> Unit = {},
    onBtnShareClicked: () -> Unit = {},
) {
    // The outer Box stacks children in declaration order, so the two dialogs declared after the
    // Column are drawn over the screen content.
    Box {

        // Status bar, navigation bar and display cutout padding keep the content out of the system
        // insets and the notch area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .displayCutoutPadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Bottom,
            ) {
                BackButton(
                    iconPainter = painterResource(id = R.drawable.ic_back_default),
                    onClick = onBackButton,
                )

                WatermarkPanel(
                    watermarkState = watermarkState,
                    modifier = Modifier.padding(horizontal = ArtaTheme.dimens.bigMargin),
                    onSwitchWatermark = onSwitchWatermark,
                    onBtnWatermarkLockedClicked = onBtnWatermarkLockedClicked,
                )
            }

            // This Box lets BottomButtons align itself to the bottom edge on top of the scrolling
            // list instead of taking space below it.
            Box {
                // The bottom padding of defaultButtonBottomPadding leaves room at the end of the
                // scroll so the last content can be scrolled out from under the bottom button
                // panel.
                ImagesLists(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = ArtaTheme.dimens.defaultButtonBottomPadding),
                    generationOptionsState = generationOptionsState,
                    images = imagesState,
                    previews = previews,
                    currentPosition = currentPosition,
                    updatePosition = onUpdateCurrentPosition,
                    onItemPreviewClicked = onItemPreviewClicked,
                    onItemLikeClicked = onItemLikeClicked,
                    onItemReportedClicked = onItemReportedClicked,
                )

                // Declared after ImagesLists so it draws on top of the scrolled content.
                BottomButtons(
                    btnScaleUiState = btnScaleState,
                    onBtnReuseClicked = onBtnReuseClicked,
                    onBtnUpscaleClicked = onBtnUpscaleClicked,
                    onBtnSaveClicked = onBtnSaveClicked,
                    onBtnShareClicked = onBtnShareClicked,
                )
            }
        }


        // When its animation finishes, the dialog calls back into the view model through
        // onAnimationSavingComplete.
        DialogComplete(
            dialogCompleteState = dialogCompleteState,
            onAnimationComplete = onAnimationSavingComplete,
        )

        // The ad loading overlay is driven by the rewarded-ads view model's flag rather than the
        // screen's own state.
        DialogAdsLoading(visibleDialogState = adsLoadingState)
    }
}

/**
 * Stacks the full-size pager, the preview strip and the prompt/style text in one column whose End
 * alignment pushes the wrap-content preview strip to the right edge.
 */
@Composable
private fun ImagesLists(
    modifier: Modifier,
    generationOptionsState: State<GenerationOptionsUi>,
    images: State<List<GeneratedImageUi>>,
    previews: State<List<PreviewUi>>,
    currentPosition: State<Int>,
    updatePosition: (Int) -> Unit,
    onItemPreviewClicked: (PreviewUi) -> Unit,
    onItemLikeClicked: () -> Unit,
    onItemReportedClicked: () -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.End,
    ) {
        // initialPage is used only when the pager state is first remembered; after that the
        // LaunchedEffect below moves it. pageCount is a lambda reading images.value, so the page
        // count follows the list size when it changes.
        val pagerState = rememberPagerState(
            initialPage = currentPosition.value,
            pageCount = { images.value.size }
        )

        // Like the pager, the previews list takes currentPosition only as its starting index;
        // later position changes do not scroll this list from here.
        val previewsListState = rememberLazyListState(
            initialFirstVisibleItemIndex = currentPosition.value,
        )

        // Restarts whenever currentPosition changes, for example to 3 after a preview click, and
        // jumps the pager to page 3. While the user is dragging the pager, the jump is skipped so
        // a programmatic scroll does not fight the gesture.
        LaunchedEffect(currentPosition.value) {
            if (!pagerState.isScrollInProgress) {
                pagerState.scrollToPage(currentPosition.value)
            }
        }

        // The pager reports page changes through onUpdateCurrentPosition, which feeds the view
        // model and, through currentPosition, the effect above.
        ResultImagesPager(
            modifier = Modifier
                .fillMaxWidth(1f)
                .fillMaxHeight(),
            images = images,
            pagerState = pagerState,
            onUpdateCurrentPosition = updatePosition,
            onItemLikeClicked = onItemLikeClicked,
            onItemReportedClicked = onItemReportedClicked,
        )

        Previews(
            modifier = Modifier.wrapContentWidth(),
            previews = previews,
            state = previewsListState,
            onPreviewItemClicked = onItemPreviewClicked,
        )

        // The prompt and style text come last, under the preview strip.
        Options(
            generationOptionsState = generationOptionsState,
        )
    }
}

/**
 * Declared as a BoxScope extension so it can call align() and pin itself to the bottom of the
 * enclosing Box.
 */
@Composable
private fun BoxScope.BottomButtons(
    btnScaleUiState: State<BtnScaleUi>,
    onBtnReuseClicked: () -> Unit,
    onBtnUpscaleClicked: () -> Unit,
    onBtnSaveClicked: () -> Unit,
    onBtnShareClicked: () -> Unit,
) {
    // The solid background hides the scrolled content that passes underneath the panel.
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(ArtaTheme.colors.background)
            .align(Alignment.BottomCenter),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(
                    top = ArtaTheme.dimens.mediumMargin,
                    bottom = ArtaTheme.dimens.bigMargin,
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Shared label height so all panel buttons line up
            val commonTextHeightState = remember { mutableStateOf(0.dp) }

            // Each of the four buttons has weight 1f, so they split the row width evenly. Every
            // button writes its measured label height into the same state, and the lambda assigns
            // without comparing, so the stored value is whichever report came last. Share and save
            // pass debounceInterval 1000L; reuse and upscale use ButtonInPanel's default.
            ButtonTintInPanel(
                modifier = Modifier.weight(1f),
                commonTextHeightState = commonTextHeightState,
                icBtnRes = R.drawable.ic_share,
                strBtnRes = R.string.btn_share,
                debounceInterval = 1000L,
                onHeightUpdate = { commonTextHeightState.value = it },
                onBtnClicked = onBtnShareClicked,
            )
            // The reuse button has fixed icon and label resources, unlike the upscale button next
            // to it.
            ButtonInPanel(
                modifier = Modifier.weight(1f),
                commonTextHeightState = commonTextHeightState,
                icBtnRes = R.drawable.ic_reuse,
                strBtnRes = R.string.btn_reuse_prompt,
                onHeightUpdate = { commonTextHeightState.value = it },
                onBtnClicked = onBtnReuseClicked,
            )
            // Icon and label come from the current BtnScaleUi variant, so the button changes look
            // when the view model switches variant. isPrem is true only for UpScaleByAds.
            ButtonInPanel(
                modifier = Modifier.weight(1f),
                commonTextHeightState = commonTextHeightState,
                icBtnRes = btnScaleUiState.value.icRes,
                strBtnRes = btnScaleUiState.value.strRes,
                isPrem = btnScaleUiState.value is BtnScaleUi.UpScaleByAds,
                onHeightUpdate = { commonTextHeightState.value = it },
                onBtnClicked = onBtnUpscaleClicked,
            )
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
 * The prompt line is always shown; the style line is shown only when the style name is Available.
 */
@Composable
private fun Options(
    generationOptionsState: State<GenerationOptionsUi>,
) {
    TextCompose(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(top = ArtaTheme.dimens.mediumMargin)
            .padding(horizontal = ArtaTheme.dimens.bigMargin),
        text = buildAnnotatedString(
            str = R.string.result_screen_prompt,
            textToValue = generationOptionsState.value.positivePrompt,
        ),
        style = ArtaTheme.typography.roboto13Regular,
    )
    // Inside with, this is the StyleNameUi, so this.value in the Available branch is the style
    // text and the when can match on the sealed type.
    with(generationOptionsState.value.styleName) {
        when (this) {
            is StyleNameUi.Available -> {
                TextCompose(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(top = ArtaTheme.dimens.smallMargin)
                        .padding(horizontal = ArtaTheme.dimens.bigMargin),
                    text = buildAnnotatedString(
                        str = R.string.result_screen_style,
                        textToValue = this.value,
                    ),
                    style = ArtaTheme.typography.roboto13Regular,
                )
            }

            // No style line is drawn for Unavailable, and the prompt line above stays as it is.
            StyleNameUi.Unavailable -> Unit
        }
    }
}

/**
 * Builds "label value" text: the string resource plus a trailing space in the accent color, then
 * the value in the default style. For a label of "Style:" and the value "Anime", the result is
 * "Style: Anime" with only "Style: " tinted. It has to be a composable because stringResource and
 * ArtaTheme.colors read from the composition. The inner call has a different signature, so it
 * resolves to Compose's builder overload rather than to this function.
 */
@Composable
private fun buildAnnotatedString(@StringRes str: Int, textToValue: String) =
    buildAnnotatedString {
        withStyle(
            style = SpanStyle(color = ArtaTheme.colors.accentText),
        ) {
            append(stringResource(id = str) + " ")
        }
        append(textToValue)
    }


//region ------Preview Section-------

@SuppressLint("UnrememberedMutableState")
@Composable
@Preview
private fun GenerationResultPreview() {
    // The same drawable is reused for every preview image, so only the ids, names and statuses
    // tell the items apart.
    val imgAvatars = R.drawable.img_avatars

    // States are created with mutableStateOf without remember, which the SuppressLint above allows
    // in this preview.
    val imagesState = mutableStateOf(
        listOf(
            GeneratedImageUi(
                id = "0",
                name = "123",
                image = imgAvatars.toImageUiPreview(),
                isLike = false,
                isVisibleWatermark = true,
            ),
            GeneratedImageUi(
                id = "1",
                name = "1234",
                image = imgAvatars.toImageUiPreview(),
                isLike = false,
                isVisibleWatermark = true,
            ),
        )
    )

    // One preview is created for each FakeStatus used here, with the first one selected, so every
    // status appearance can be seen side by side.
    val previewsUiState = mutableStateOf(
        listOf(
            PreviewUi(
                id = "0",
                image = imgAvatars.toImageUiPreview(),
                fakeStatus = FakeStatus.UNKNOWN,
                selected = true,
            ),
            PreviewUi(
                id = "1",
                image = imgAvatars.toImageUiPreview(),
                fakeStatus = FakeStatus.LOCKED,
                selected = false,
            ),
            PreviewUi(
                id = "2",
                image = imgAvatars.toImageUiPreview(),
                fakeStatus = FakeStatus.RETRY,
                selected = false,
            ),
            PreviewUi(
                id = "3",
                image = imgAvatars.toImageUiPreview(),
                fakeStatus = FakeStatus.IN_PROGRESS,
                selected = false,
            ),
        )
    )

    // Drives the ad loading dialog so the overlay can be watched animating in the interactive
    // preview.
    val showLoadingAdProvider = mutableStateOf(false)
    // Runs five cycles of waiting 1 s, showing the dialog, waiting 1 s and hiding it. That takes
    // 10 s in total and ends with the dialog hidden.
    LaunchedEffect(Unit) {
        for (i in 0..<5) {
            delay(1000)
            showLoadingAdProvider.value = true
            delay(1000)
            showLoadingAdProvider.value = false
        }
    }

    // The callbacks are left at their no-op defaults. UpScaleByAds makes the upscale button show
    // its isPrem look, and Dialog.Nothing keeps the complete dialog idle.
    GenerationResult(
        imagesState = imagesState,
        previews = previewsUiState,
        generationOptionsState = mutableStateOf(
            GenerationOptionsUi(
                positivePrompt = "positivePrompt ",
                styleName = StyleNameUi.Available("StyleNameUi.Available"),
            )
        ),
        watermarkState = mutableStateOf(WaterMarkStateUi(isUnlocked = true, isOn = true)),
        btnScaleState = mutableStateOf(BtnScaleUi.UpScaleByAds),
        currentPosition = mutableIntStateOf(0),
        dialogCompleteState = mutableStateOf(Dialog.Nothing),
        adsLoadingState = showLoadingAdProvider,
    )
}

//endregion

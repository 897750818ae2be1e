/*
 * Renders a view-model-driven onboarding flow as a horizontal pager of step pages, with a continue
 * button and a terms/privacy line on top. The public `OnboardingScreen` collects three flows and
 * passes the `State` holders to a stateless overload, which places the pager and the bottom
 * controls in one `Box`. Page position syncs both ways. An effect keyed on the view model's
 * position animates the pager forward, and a `snapshotFlow` on the pager's current page reports
 * the page back through `onUpdatePosition`. User swiping is disabled, so page changes come from
 * the position state. Previews feed single-page states made by `buildPageState`.
 */
package org.cyridex.aiart.presentation.features.onboarding

import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.filter
import org.cyridex.aiart.presentation.features.onboarding.compose.Page1
import org.cyridex.aiart.presentation.features.onboarding.compose.Page2
import org.cyridex.aiart.presentation.features.onboarding.compose.Page3
import org.cyridex.aiart.presentation.features.onboarding.compose.Page4
import org.cyridex.aiart.presentation.features.onboarding.compose.Page5
import org.cyridex.aiart.presentation.features.onboarding.theme.OnboardingColorTokens
import org.cyridex.aiart.presentation.features.onboarding.theme.OnboardingGradientTokens
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.NormalButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.defaultNormalButtonOuterShadowInfo
import org.cyridex.aiart.presentation.uikit.compose.clickable_text.ClickableTextRipple
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toImageUiPreview

@Suppress("DuplicatedCode")
@Composable
fun OnboardingScreen(
    viewModel: OnboardingViewModel,
) {
    // `collectAsStateWithLifecycle` collects only while the lifecycle is at least STARTED, which
    // is its default. Collection pauses while the screen is in the background.
    val pageState = viewModel.pageState.collectAsStateWithLifecycle()
    val currentPosition = viewModel.currentPosition.collectAsStateWithLifecycle()
    val btnState = viewModel.btnState.collectAsStateWithLifecycle()

    // The `State` holders are passed on unread, so each value is read inside the composable that
    // uses it. A change then recomposes from that reader rather than from here.
    OnboardingScreen(
        pageState = pageState,
        currentPositionState = currentPosition,
        btnState = btnState,
        onUpdatePosition = viewModel::onUpdatePosition,
        onLoadingComplete = viewModel::onLoadingComplete,
        onBtnContinueClicked = viewModel::onBtnContinueClicked,
        onTermsOfUseClicked = viewModel::onTermsOfUseClicked,
        onPrivacyPolicyClicked = viewModel::onPrivacyPolicyClicked,
    )
}

/**
 * Stateless overload that holds the layout. The default no-op callbacks let previews call it with
 * state alone.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun OnboardingScreen(
    pageState: State<List<PageUi>>,
    currentPositionState: State<Int>,
    btnState: State<BtnStateUi>,
    onUpdatePosition: (Int) -> Unit = {},
    onLoadingComplete: () -> Unit = {},
    onBtnContinueClicked: () -> Unit = {},
    onTermsOfUseClicked: () -> Unit = {},
    onPrivacyPolicyClicked: () -> Unit = {},
) {
    Box(Modifier.fillMaxSize()) {
        // `initialPage` applies only when this state is first created. For example, if position is
        // 2 at that moment, the pager opens on page 2 with no animation. The page-count lambda
        // reads the list each time it is asked, so a changed list size is picked up.
        val pagerState = rememberPagerState(initialPage = currentPositionState.value) { pageState.value.size }
        // Drawn first, so the `Column` below is laid over the pages within the `Box`.
        Pages(
            pageState = pageState,
            currentPositionState = currentPositionState,
            pagerState = pagerState,
            onUpdatePosition = onUpdatePosition,
            onLoadingComplete = onLoadingComplete,
        )
        // `navigationBarsPadding` keeps the controls above the system navigation bar.
        // Bottom-center alignment pins them to the screen's lower edge.
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(horizontal = ArtaTheme.dimens.bigMargin)
                .align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.End,
        ) {
            MainButton(
                btnState = btnState,
                onClick = onBtnContinueClicked,
            )
            // Placed under the button. It always takes 56dp even when its text is hidden, so the
            // button stays put when the first page is left.
            ToUAndPp(
                currentPositionState = currentPositionState,
                onTermsOfUseClicked = onTermsOfUseClicked,
                onPrivacyPolicyClicked = onPrivacyPolicyClicked,
            )
        }
    }
}

/**
 * Draws the page image full-size and cropped, then a full-width `Box` aligned to the bottom that
 * holds the page-specific content. The content lambda gets the same item back as its argument.
 */
@Composable
private fun CommonContent(
    item: PageUi,
    content: @Composable BoxScope.(PageUi) -> Unit,
) {
    Box(Modifier.fillMaxSize()) {
        ImageUiCompose(
            image = item.image,
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.BottomEnd),
            contentScale = ContentScale.Crop,
        )
        Box(
            Modifier
                .fillMaxWidth()
                .align(Alignment.BottomEnd),
        ) {
            content(item)
        }
    }
}

/**
 * Public button that shows only in the `Visible` state. For `Invisible` it emits nothing, and the
 * `Column` keeps just the terms row.
 */
@Composable
fun MainButton(
    btnState: State<BtnStateUi>,
    onClick: () -> Unit,
) {
    // Reading the value once into a local lets the `when` smart-cast it, so `btnStateUi.text` is
    // reachable in the `Visible` branch.
    val btnStateUi = btnState.value
    when (btnStateUi) {
        is BtnStateUi.Visible -> {
            NormalButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ArtaTheme.dimens.defaultAccentButtonHeight),
                brush = Brush.linearGradient(OnboardingGradientTokens.button),
                outerShadow = defaultNormalButtonOuterShadowInfo().copy(
                    color = Color.Black.copy(alpha = 0.5f),
                ),
                onClick = onClick,
            ) {
                TextUiCompose(
                    text = btnStateUi.text,
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterEnd),
                    color = OnboardingColorTokens.textBlack,
                    textAlign = TextAlign.Center,
                    style = ArtaTheme.typography.onboardingRoboto20Medium,
                )
            }
        }

        BtnStateUi.Invisible -> {
            /* nothing to show */
        }
    }
}

/**
 * Hosts the pager and reports its settled current page back to the caller.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun OnboardingPagePager(
    modifier: Modifier,
    pageState: State<List<PageUi>>,
    pagerState: PagerState,
    onUpdatePosition: (Int) -> Unit,
    onLoadingComplete: () -> Unit,
) {
    // Keyed on `pagerState`, so the collector restarts only when a different pager state is
    // supplied. `snapshotFlow` emits only when `currentPage` actually changes. The filter drops
    // values while the list is empty or the page is out of range; for example, with a page count
    // of 0 nothing is reported.
    LaunchedEffect(pagerState) {
        // Report only pages that lie inside the current page range
        snapshotFlow { pagerState.currentPage }
            .filter { pagerState.pageCount > 0 && it < pagerState.pageCount }
            .collect {
                onUpdatePosition(it)
            }
    }

    // With `userScrollEnabled` false, the user cannot swipe. Pages move only through
    // `animateScrollToPage` in `Pages`. Indexing `pageState.value[page]` stays in bounds because
    // the page count comes from the same list's size.
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        userScrollEnabled = false,
    ) { page ->
        CommonContent(pageState.value[page]) { item ->
            when (item) {
                is PageUi.Step1 -> Page1()
                is PageUi.Step2 -> Page2()
                is PageUi.Step3 -> Page3()
                is PageUi.Step4 -> Page4(item.usersComments)
                is PageUi.Step5 -> Page5(
                    isLastPage = pagerState.currentPage == 4,
                    onLoadingComplete = onLoadingComplete,
                )
            }
        }
    }
}

/**
 * The states are built without `remember`, which the suppressed lint warns about; each
 * recomposition of a preview creates fresh state. Every preview uses a one-page list at position
 * 0. The terms line therefore shows, and `Pages` never scrolls.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
@Preview
private fun OnboardingScreenScreen1Preview() {
    val mStateUiInfo = mutableStateOf(BtnStateUi.Visible.GetStarted())
    val mCurrentPosition = mutableIntStateOf(0)
    // `buildPageState` wraps the single step in a one-item list state.
    val mState = buildPageState(PageUi.Step1(R.drawable.img_avatar_stars.toImageUiPreview()))

    OnboardingScreen(
        pageState = mState,
        currentPositionState = mCurrentPosition,
        btnState = mStateUiInfo,
    )
}

@SuppressLint("UnrememberedMutableState")
@Composable
@Preview
private fun OnboardingScreenScreen2Preview() {
    val mStateUiInfo = mutableStateOf(BtnStateUi.Visible.GetStarted())
    val mCurrentPosition = mutableIntStateOf(0)
    val mState = buildPageState(PageUi.Step2(R.drawable.img_avatar_stars.toImageUiPreview()))
    OnboardingScreen(
        pageState = mState,
        currentPositionState = mCurrentPosition,
        btnState = mStateUiInfo,
    )
}

@SuppressLint("UnrememberedMutableState")
@Composable
@Preview
private fun OnboardingScreenScreen3Preview() {
    val mStateUiInfo = mutableStateOf(BtnStateUi.Visible.GetStarted())
    val mCurrentPosition = mutableIntStateOf(0)
    val mState = buildPageState(PageUi.Step3(R.drawable.img_avatar_stars.toImageUiPreview()))
    OnboardingScreen(
        pageState = mState,
        currentPositionState = mCurrentPosition,
        btnState = mStateUiInfo,
    )
}

@SuppressLint("UnrememberedMutableState")
@Composable
@Preview
private fun OnboardingScreenScreen4Preview() {
    val mStateUiInfo = mutableStateOf(BtnStateUi.Visible.GetStarted())
    val mCurrentPosition = mutableIntStateOf(0)
    // `Step4` also needs a list of user comments, taken from the `UserComment.build()` helper.
    val mState = buildPageState(
        PageUi.Step4(
            image = R.drawable.img_avatar_stars.toImageUiPreview(),
            usersComments = PageUi.UserComment.build(),
        ),
    )
    OnboardingScreen(
        pageState = mState,
        currentPositionState = mCurrentPosition,
        btnState = mStateUiInfo,
    )
}

@SuppressLint("UnrememberedMutableState")
@Composable
@Preview
private fun OnboardingScreenScreen5Preview() {
    val mStateUiInfo = mutableStateOf(BtnStateUi.Visible.GetStarted())
    val mCurrentPosition = mutableIntStateOf(0)
    // With a one-page list at index 0, `Page5` gets `isLastPage` false in this preview.
    val mState = buildPageState(PageUi.Step5(R.drawable.img_avatar_stars.toImageUiPreview()))
    OnboardingScreen(
        pageState = mState,
        currentPositionState = mCurrentPosition,
        btnState = mStateUiInfo,
    )
}

/**
 * Moves the pager when the position state changes, then draws the pager itself.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Pages(
    pageState: State<List<PageUi>>,
    currentPositionState: State<Int>,
    pagerState: PagerState,
    onUpdatePosition: (Int) -> Unit,
    onLoadingComplete: () -> Unit,
) {
    // Reading the value here recomposes `Pages` on each position change, which restarts the
    // `LaunchedEffect` keyed on it.
    val currentPosition = currentPositionState.value
    LaunchedEffect(currentPosition) {
        // If the pager is already scrolling when the effect starts, this position is skipped.
        // Nothing retries it until the position changes again.
        if (!pagerState.isScrollInProgress) {
            // Position 0 never animates, since the pager starts there through `initialPage`.
            // Values at or past the list size are ignored; for example, with 5 pages, position 5
            // is dropped.
            if (currentPosition > 0 && currentPosition < pageState.value.size) {
                // After the animation, `currentPage` changes and the `snapshotFlow` in
                // `OnboardingPagePager` reports it through `onUpdatePosition`, closing the loop.
                pagerState.animateScrollToPage(currentPosition)
            }
        }
    }

    OnboardingPagePager(
        modifier = Modifier.fillMaxSize(),
        pageState = pageState,
        pagerState = pagerState,
        onUpdatePosition = onUpdatePosition,
        onLoadingComplete = onLoadingComplete,
    )
}

/**
 * Fixed 56dp row that shows the terms and privacy sentence only while the position is 0.
 */
@Composable
private fun ToUAndPp(
    currentPositionState: State<Int>,
    onTermsOfUseClicked: () -> Unit = {},
    onPrivacyPolicyClicked: () -> Unit = {},
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
    ) {
        if (currentPositionState.value == 0) {
            // The order matters. The click handler treats index 0 as terms of use and index 1 as
            // privacy policy.
            val clickWords = listOf(
                stringResource(R.string.onboarding_link_tu),
                stringResource(R.string.onboarding_link_pp),
            )
            // The full sentence, in which both link words are looked up by text.
            val text = stringResource(R.string.onboarding_tu_and_pp)

            // Each link word gets an annotation with itself as the value, used to resolve clicks
            val annotatedText = buildAnnotatedString {
                append(text)
                clickWords.forEach { word ->
                    val wordOffset = text.indexOf(word)
                    addStringAnnotation(
                        tag = word,
                        annotation = word,
                        start = wordOffset,
                        end = wordOffset + word.length,
                    )
                    // Styles the same span as the annotation, so the visible underline matches the
                    // clickable area.
                    addStyle(
                        style = SpanStyle(
                            color = OnboardingColorTokens.textWhite,
                            textDecoration = TextDecoration.Underline,
                        ),
                        start = wordOffset,
                        end = wordOffset + word.length,
                    )
                }
            }

            // `alpha(0.5f)` dims the whole text, link words included.
            ClickableTextRipple(
                text = annotatedText,
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(0.5f)
                    .align(Alignment.CenterEnd),
                color = OnboardingColorTokens.textWhite,
                style = ArtaTheme.typography.onboardingRoboto13Light.copy(
                    textAlign = TextAlign.Center,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                ),
                onClick = {
                    annotatedText.getStringAnnotations(start = it, end = it)
                        .firstOrNull()
                        ?.let { stringAnnotation ->
                            if (stringAnnotation.item == clickWords[0]) {
                                onTermsOfUseClicked()
                            }

                            if (stringAnnotation.item == clickWords[1]) {
                                onPrivacyPolicyClicked()
                            }
                        }
                },
            )
        }
    }
}

/**
 * Wraps one page in a list-holding state for previews. It is not remembered, so each call creates
 * a new state.
 */
private fun buildPageState(stateUi: PageUi): State<List<PageUi>> {
    return mutableStateOf(listOf(stateUi))
}

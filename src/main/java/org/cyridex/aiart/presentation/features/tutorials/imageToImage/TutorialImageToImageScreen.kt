/*
 * Runs the image-to-image tutorial as a full-screen pager with one page per
 * TutorialImageToImagePage value, which the user cannot swipe. The pager state is the one shared
 * state: every control reads currentPage and asks the pager to animate to a neighbouring page. A
 * flow on currentPage reports each page change to the caller. Screen taps and the bottom button go
 * through a helper that scrolls after a short delay, while the progress bar scrolls directly. On
 * the last page, the button's text changes and its click calls onBackClick instead of advancing.
 */
package org.cyridex.aiart.presentation.features.tutorials.imageToImage

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.cyridex.aiart.presentation.features.tutorials.compose.TutorialPageEnterAnimation
import org.cyridex.aiart.presentation.features.tutorials.compose.TutorialProgressBar
import org.cyridex.aiart.presentation.features.tutorials.imageToImage.compose.ImageToImagePageDefault
import org.cyridex.aiart.presentation.features.tutorials.imageToImage.compose.ImageToImagePageOne
import org.cyridex.aiart.presentation.features.tutorials.textToImage.TutorialGridData
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.AccentButton
import org.cyridex.aiart.presentation.uikit.util.dp
import org.cyridex.aiart.presentation.uikit.util.toTextUi

@Composable
fun TutorialImageToImageScreen(
    onChangeStep: (Int) -> Unit,
    onBackClick: () -> Unit,
) {
    // Read here so the tap handler can turn the tap position into a share of the screen width.
    val configuration = LocalConfiguration.current

    // Remembered so the same array is kept across recompositions, and its size fixes the pager's
    // page count.
    val pages = remember { TutorialImageToImagePage.values() }
    val pagerState = rememberPagerState { pages.size }
    val coroutineScope = rememberCoroutineScope()

    // Keyed on pagerState, so one collector runs for the life of that state. snapshotFlow emits
    // the current page first and then each new value, so onChangeStep gets the 0-based index at
    // start and on every page change.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .collect { onChangeStep(it) }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(color = colorResource(R.color.bg_block))
            .pointerInput(Unit) {
                // Handles taps on the whole Box, including over the pager, because the pager
                // itself has user scrolling turned off.
                detectTapGestures { offset ->
                    // A tap on the left 30% of the screen goes back, the rest goes forward
                    val percentByScreenHeight = offset.x / configuration.screenWidthDp.dp * 100
                    // The scroll suspends, so it is launched in the remembered scope rather than
                    // run inside the gesture callback.
                    coroutineScope.launch {
                        // A value of exactly 30 matches the first range and goes back. Values
                        // outside 0..100 match neither branch and do nothing.
                        if (percentByScreenHeight in 0f..30f) {
                            scrollToPage(pagerState, pagerState.currentPage - 1)
                        } else if (percentByScreenHeight in 30f..100f) {
                            scrollToPage(pagerState, pagerState.currentPage + 1)
                        }
                    }
                }
            }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .statusBarsPadding()
        ) {

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.default_margin)))

            // The pager index is 0-based and the bar's step is 1-based, so page 0 shows step 1.
            TutorialProgressBar(
                steps = pages.size,
                currentStep = pagerState.currentPage + 1,
                onFinished = {
                    coroutineScope.launch {
                        // This path scrolls at once, without the 50 ms wait used by taps and the
                        // button.
                        pagerState.animateScrollToPage(page = pagerState.currentPage + 1)
                    }
                }
            )

            // With userScrollEnabled false, pages change only through the programmatic scrolls in
            // this function.
            HorizontalPager(
                state = pagerState,
                verticalAlignment = Alignment.CenterVertically,
                userScrollEnabled = false
            ) { index ->

                TutorialPageEnterAnimation {
                    // Picks the composable for each page. The first page also gets the first six
                    // TutorialGridData entries; every other page uses the default layout.
                    when (pages[index]) {
                        TutorialImageToImagePage.PAGE_1 -> {
                            ImageToImagePageOne(
                                page = TutorialImageToImagePage.PAGE_1,
                                tutorialGridList = TutorialGridData.values().take(6),
                                onBackClick = onBackClick
                            )
                        }

                        TutorialImageToImagePage.PAGE_2 -> {
                            ImageToImagePageDefault(
                                page = TutorialImageToImagePage.PAGE_2,
                                onBackClick = onBackClick
                            )
                        }

                        TutorialImageToImagePage.PAGE_3 -> {
                            ImageToImagePageDefault(
                                page = TutorialImageToImagePage.PAGE_3,
                                onBackClick = onBackClick
                            )
                        }

                        TutorialImageToImagePage.PAGE_4 -> {
                            ImageToImagePageDefault(
                                page = TutorialImageToImagePage.PAGE_4,
                                onBackClick = onBackClick
                            )
                        }
                    }
                }
            }
        }

        // Declared after the Column inside the Box, so it is drawn on top of the pager at the
        // bottom edge.
        AccentButton(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(dimensionResource(R.dimen.default_margin))
                .navigationBarsPadding(),
            mainText = if (pagerState.currentPage < pages.size - 1) {
                // With N pages, indices 0 to N-2 show the "next" text and index N-1 shows the
                // "thanks" text.
                R.string.tutorial_page_one_btn_next.toTextUi()
            } else {
                R.string.tutorial_page_one_btn_thanks.toTextUi()
            },
            textColor = colorResource(R.color.white),
            onClick = {
                coroutineScope.launch {
                    // Uses the same condition as the label, so the text and the action always
                    // match.
                    if (pagerState.currentPage < pages.size - 1) {
                        scrollToPage(pagerState, pagerState.currentPage + 1)
                    } else {
                        // On the last page, the button closes the tutorial instead of scrolling.
                        onBackClick()
                    }
                }
            }
        )
    }
}

/**
 * Renders the screen with no-op callbacks for the IDE preview.
 */
@Preview
@Composable
private fun TutorialImageToImageScreenPreview() {
    TutorialImageToImageScreen(
        onChangeStep = {},
        onBackClick = {}
    )
}

/**
 * Shared by the tap handler and the button. It waits 50 ms, then animates to the requested page.
 */
private suspend fun scrollToPage(pagerState: PagerState, page: Int) {
    delay(50L)
    pagerState.animateScrollToPage(page = page)
}

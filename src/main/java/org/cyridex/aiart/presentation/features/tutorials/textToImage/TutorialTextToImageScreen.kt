/*
 * Shows a full-screen tutorial pager with one page per TutorialTextToImagePage entry, and the user
 * cannot swipe it. Only code moves it: taps on the screen, the progress bar finishing, and the
 * bottom button. Every change of the current page is reported through onChangeStep. Each page gets
 * onBackClick, and the bottom button calls it on the last page to leave the tutorial. All
 * scrolling runs in one scope tied to the composition, and taps and the button go through
 * scrollToPage, which waits briefly before animating.
 */
package org.cyridex.aiart.presentation.features.tutorials.textToImage

import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.foundation.layout.systemBarsPadding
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
import org.cyridex.aiart.presentation.features.tutorials.textToImage.compose.pages.PageFive
import org.cyridex.aiart.presentation.features.tutorials.textToImage.compose.pages.PageFour
import org.cyridex.aiart.presentation.features.tutorials.textToImage.compose.pages.PageOne
import org.cyridex.aiart.presentation.features.tutorials.textToImage.compose.pages.PageThree
import org.cyridex.aiart.presentation.features.tutorials.textToImage.compose.pages.PageTwo
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.AccentButton
import org.cyridex.aiart.presentation.uikit.util.dp
import org.cyridex.aiart.presentation.uikit.util.toTextUi

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TutorialTextToImageScreen(
    onChangeStep: (Int) -> Unit,
    onBackClick: () -> Unit,
) {
    // Read inside the tap handler to turn the tap's x position into a share of the screen width.
    val configuration = LocalConfiguration.current
    // Remembered so the same array backs the page count, the progress bar and the page lookup
    // across recompositions.
    val pages = remember { TutorialTextToImagePage.values() }
    val pagerState: PagerState = rememberPagerState(
        pageCount = { pages.size },
    )
    // Coroutines launched here are cancelled when the screen leaves the composition, which also
    // stops any scroll still in flight.
    val scope = rememberCoroutineScope()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(colorResource(R.color.bg_block))
            .pointerInput(Unit) {
                // A tap on the left part of the screen goes back, a tap on the rest goes forward
                detectTapGestures(onTap = { offset ->
                    val percentByScreenHeight = offset.x / configuration.screenWidthDp.dp * 100
                    scope.launch {
                        // The tap x is divided by the screen width and scaled to 0–100. For
                        // example, a tap at a quarter of the width gives 25 and goes back a page.
                        // Exactly 30 matches this first branch, because the checks run in order.
                        // Values outside 0–100 move nothing.
                        if (percentByScreenHeight in 0F..30F) {
                            scrollToPage(pagerState, pagerState.currentPage - 1)
                        } else if (percentByScreenHeight in 30F..100F) {
                            scrollToPage(pagerState, pagerState.currentPage + 1)
                        }
                    }
                })
            },
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().fillMaxHeight().systemBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.default_margin)))

            // currentStep is one-based while the pager is zero-based. onFinished animates straight
            // to the next page, without the short delay that taps and the button use.
            TutorialProgressBar(
                steps = pages.size,
                currentStep = pagerState.currentPage + 1,
                onFinished = {
                    scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                },
            )

            // Keyed on pagerState, so a single collector lives as long as the state does.
            // snapshotFlow emits the starting page and then each new zero-based page index as it
            // changes.
            LaunchedEffect(pagerState) {
                snapshotFlow { pagerState.currentPage }
                    .collect { page -> onChangeStep(page) }
            }

            // Swiping is turned off, so the only ways to move are the taps, the progress bar and
            // the button.
            HorizontalPager(
                state = pagerState,
                verticalAlignment = Alignment.CenterVertically,
                userScrollEnabled = false,
            ) { index ->
                TutorialPageEnterAnimation {
                    // The pager index maps to the enum in declaration order, and the when covers
                    // every entry with no else branch.
                    when (pages[index]) {
                        TutorialTextToImagePage.PAGE_1 -> {
                            PageOne(
                                onBackClick = onBackClick,
                            )
                        }

                        TutorialTextToImagePage.PAGE_2 -> {
                            // Gets every grid entry, in declaration order.
                            PageTwo(
                                tutorialGridList = TutorialGridData.values().toList(),
                                onBackClick = onBackClick,
                            )
                        }

                        TutorialTextToImagePage.PAGE_3 -> {
                            // Only the first two prompt entries are shown.
                            PageThree(
                                tutorialTextToImageBoxPromptList = TutorialTextToImageBoxPrompt.values().take(2),
                                onBackClick = onBackClick,
                            )
                        }

                        TutorialTextToImagePage.PAGE_4 -> {
                            // Shows grid entries seven to twelve in declaration order, while page
                            // two receives all of them.
                            PageFour(
                                tutorialGridList = TutorialGridData.values().drop(6).take(6),
                                onBackClick = onBackClick,
                            )
                        }

                        TutorialTextToImagePage.PAGE_5 -> {
                            PageFive(
                                onBackClick = onBackClick,
                            )
                        }
                    }
                }
            }
        }

        // Declared after the Column inside the Box, so it is drawn over the pager, pinned to the
        // bottom and kept clear of the navigation bar.
        AccentButton(
            mainText = if (pagerState.currentPage < pages.size - 1) {
                R.string.tutorial_page_one_btn_next.toTextUi()
            } else {
                R.string.tutorial_page_one_btn_thanks.toTextUi()
            },
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomEnd)
                .padding(dimensionResource(R.dimen.default_margin))
                .navigationBarsPadding(),
            textColor = colorResource(R.color.white),
            onClick = {
                scope.launch {
                    // On the last page nextPage equals pages.size. For example, with five pages,
                    // index 4 plus one gives 5, so the button exits through onBackClick instead of
                    // scrolling.
                    val nextPage = pagerState.currentPage + 1
                    if (nextPage < pages.size) {
                        scrollToPage(pagerState, nextPage)
                    } else {
                        onBackClick()
                    }
                }
            },
        )
    }
}

@Preview
@Composable
private fun TutorialTextToImageScreenPreview() {
    // Both callbacks do nothing, so the preview only renders the first page.
    TutorialTextToImageScreen(
        onChangeStep = { /* no-op */ },
        onBackClick = { /* no-op */ },
    )
}

/**
 * Waits 50 ms and then animates to the target page. Taps and the bottom button both use it, and it
 * is called from coroutines on the screen's scope.
 */
@OptIn(ExperimentalFoundationApi::class)
private suspend fun scrollToPage(pagerState: PagerState, page: Int) {
    delay(50)
    pagerState.animateScrollToPage(page)
}

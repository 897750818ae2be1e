/*
 * Builds the second onboarding page: a box styled like an input field near the top and a large
 * auto-sized caption at the bottom inside OnboardingPage. Page2 places both in one full-screen
 * Box. FakeInput is composed first, so the bottom block draws on top of it wherever they overlap.
 * FakeInput takes a BoxScope receiver so it can align itself to the top center of that Box.
 */
package org.cyridex.aiart.presentation.features.onboarding.compose

import components.OnboardingPage
import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.cyridex.aiart.presentation.features.onboarding.R
import org.cyridex.aiart.presentation.features.onboarding.theme.OnboardingColorTokens
import org.cyridex.aiart.presentation.features.onboarding.theme.OnboardingGradientTokens
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.text.AutoSizeText
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

@SuppressLint("UnrememberedMutableState")
@Composable
private fun Page2Preview() {
    Page2()
}

@Composable
fun Page2() {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        FakeInput()
        // This inner Box wraps its content and is pinned to the bottom center. OnboardingPage and
        // its fillMaxSize child are measured inside its constraints.
        Box(
            modifier = Modifier.align(Alignment.BottomCenter),
        ) {
            // OnboardingPage is passed false here and wraps the bottom text, the same way as on Page1.
            OnboardingPage(false) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    AutoSizeText(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center),
                        text = buildAnnotatedString {
                            // The caption starts with two onboarding_empty resources, followed by
                            // the two description parts with a third one between them.
                            // AutoSizeText receives a font size range of 34 to 36 sp.
                            append(stringResource(R.string.onboarding_empty))
                            append(stringResource(R.string.onboarding_empty))
                            append(stringResource(R.string.onboarding_step2_desc_1))
                            append(stringResource(R.string.onboarding_empty))
                            append(stringResource(R.string.onboarding_step2_desc_2))
                        },
                        maxFontSize = 36.sp,
                        minFontSize = 34.sp,
                        style = ArtaTheme.typography.onboardingRoboto36Regular,
                        color = OnboardingColorTokens.textWhite,
                    )
                }
            }
        }
    }
}

@Composable
private fun BoxScope.FakeInput() {
    // Modifier order matters here. The status bar inset, the 32.dp top padding and the bigMargin
    // side padding come before fillMaxWidth and height. As a result, the field fills the remaining
    // width and is 60.dp tall inside those paddings. The 2.dp gradient border traces that inner
    // area with corner16 rounding.
    Box(
        modifier = Modifier
            .statusBarsPadding()
            .padding(top = 32.dp)
            .padding(horizontal = ArtaTheme.dimens.bigMargin)
            .fillMaxWidth()
            .height(60.dp)
            .align(Alignment.TopCenter)
            .border(
                width = 2.dp,
                brush = Brush.linearGradient(OnboardingGradientTokens.input),
                shape = ArtaTheme.shapes.corner16,
            ),
    ) {
        // The background is clipped to the same corner16 shape as the border, so the fill keeps
        // rounded corners instead of square ones.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(ArtaTheme.shapes.corner16)
                .background(
                    color = OnboardingColorTokens.backgroundInput,
                ),
        )
        // The placeholder text is vertically centered at the start edge, 22.dp in from each side.
        // The string resource id is converted with toTextUi before TextUiCompose receives it.
        TextUiCompose(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(horizontal = 22.dp),
            text = R.string.onboarding_step2_input.toTextUi(),
            color = OnboardingColorTokens.textWhite,
            style = ArtaTheme.typography.onboardingRoboto20Medium,
        )
    }
}

/*
 * Builds the fourth onboarding page, where user reviews scroll behind a fixed title, description
 * and footer. The outer `Box` stacks its children in declaration order. The auto-scrolling review
 * list is drawn first, then a gradient band over the lower half, then the text column pinned to
 * the bottom, so each later child draws above the earlier ones. Each review becomes a bordered
 * card from `LazyListItem` with a title, a stars image and dimmed comment text.
 */
package org.cyridex.aiart.presentation.features.onboarding.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import components.OnboardingDescription
import components.OnboardingFooter
import components.OnboardingTitle
import org.cyridex.aiart.presentation.features.onboarding.PageUi
import org.cyridex.aiart.presentation.features.onboarding.R
import org.cyridex.aiart.presentation.features.onboarding.theme.OnboardingColorTokens
import org.cyridex.aiart.presentation.features.onboarding.theme.OnboardingGradientTokens
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.autoscrolling.AutoScrollingLazyColumn
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

/**
 * Renders one review card, centring its title, stars image and comment.
 */
@Composable
internal fun LazyListItem(comment: PageUi.UserComment) {
    // Modifiers apply in order: the gradient border is drawn first, then `clip` rounds the
    // background to the same 16 corner shape, and `padding` comes last so it insets the content
    // inside the coloured card rather than outside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .border(
                width = 1.dp,
                brush = Brush.verticalGradient(OnboardingGradientTokens.cardBorder),
                shape = ArtaTheme.shapes.corner16,
            )
            .clip(ArtaTheme.shapes.corner16)
            .background(OnboardingColorTokens.backgroundCards)
            .padding(ArtaTheme.dimens.bigMargin),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TextUiCompose(
            text = comment.title,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            color = OnboardingColorTokens.textWhite,
            style = ArtaTheme.typography.onboardingRoboto22Bold,
        )
        // The stars image has a null content description, so accessibility services treat it as
        // decorative; its 6 dp top and 9 dp bottom padding separate it from the two texts.
        Image(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 6.dp, bottom = 9.dp),
            painter = painterResource(
                id = R.drawable.img_stars,
            ),
            contentDescription = null,
        )
        // `alpha(0.8f)` draws the comment text at 80% opacity, so it reads as secondary to the
        // title in the same white colour.
        TextUiCompose(
            text = comment.comment,
            modifier = Modifier
                .fillMaxWidth()
                .alpha(0.8f)
                .align(Alignment.CenterHorizontally),
            color = OnboardingColorTokens.textWhite,
            style = ArtaTheme.typography.onboardingRoboto13Regular,
        )
    }
}

/**
 * `usersComments` is read only on first composition, because the keyless `remember` below keeps
 * its initial state; a different list passed later does not replace what is shown.
 */
@Composable
fun Page4(usersComments: List<PageUi.UserComment>) {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The list fills the whole page, spaces cards 12 dp apart and renders each element through
        // `LazyListItem`.
        AutoScrollingLazyColumn(
            values = remember { mutableStateOf(usersComments) },
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = ArtaTheme.dimens.bigMargin),
            spaceBy = Arrangement.spacedBy(12.dp),
        ) {
            LazyListItem(it)
        }
        // `fillMaxWidth` fixes the width, so `fillMaxSize(0.5f)` only halves the height. The
        // result is a full-width band covering the bottom half, fading the list under the text
        // column.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxSize(0.5f)
                .align(Alignment.BottomCenter)
                .background(Brush.verticalGradient(OnboardingGradientTokens.backgroundBottom)),
        )
        // Declared last, so it draws above both the list and the gradient; `navigationBarsPadding`
        // keeps the footer clear of the system navigation bar.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
                .padding(horizontal = ArtaTheme.dimens.bigMargin),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            OnboardingTitle(
                title = R.string.onboarding_step4_title,
                titleVisualTransformationResId = R.string.onboarding_step4_title_visual,
            )
            OnboardingDescription(
                description = R.string.onboarding_step4_desc,
            )
            OnboardingFooter()
        }
    }
}

@SuppressLint("UnrememberedMutableState")
@Composable
private fun Page4Preview() {
    // Supplies the sample list from `PageUi.UserComment.build()` so the page renders without real
    // data.
    Page4(PageUi.UserComment.build())
}

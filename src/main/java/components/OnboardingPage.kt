/*
 * Composables for the text half of an onboarding page. OnboardingPage stacks the caller's content
 * over a bottom gradient and, unless told otherwise, ends it with OnboardingFooter's spacer.
 * OnboardingTitle and OnboardingDescription are the usual content: centred, white and full width.
 * Sizes come from ArtaTheme dimens and typography, and colours and gradients come from the
 * onboarding tokens.
 */
package components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import org.cyridex.aiart.presentation.features.onboarding.theme.OnboardingColorTokens
import org.cyridex.aiart.presentation.features.onboarding.theme.OnboardingGradientTokens
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

/**
 * Bottom part of an onboarding page, laid over the page picture: a dark gradient, the page's own
 * content and, unless [withoutFooter], the room the continue button and the links take below it.
 */
@Composable
fun OnboardingPage(
    withoutFooter: Boolean,
    content: @Composable ColumnScope.() -> Unit,
) {
    // No height is set here, so the Box wraps the Column; the gradient layer does not drive the
    // measured size.
    Box(modifier = Modifier.fillMaxWidth()) {
        // matchParentSize sizes this layer after the Column is measured, so taller content
        // stretches the gradient with it.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(Brush.verticalGradient(OnboardingGradientTokens.backgroundBottom)),
        )
        // Navigation bar insets pad the bottom so the content and the footer room stay clear of
        // the system buttons.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = ArtaTheme.dimens.bigMargin),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            content()
            // The footer comes last, so its spacer pushes the content up by the room the button
            // and the links need.
            if (!withoutFooter) OnboardingFooter()
        }
    }
}

/**
 * Page title; the part [titleVisualTransformationResId] names is drawn with the text gradient.
 */
@Composable
fun OnboardingTitle(
    @StringRes title: Int,
    @StringRes titleVisualTransformationResId: Int,
) {
    val text = stringResource(title)
    val visual = stringResource(titleVisualTransformationResId)
    Text(
        text = buildAnnotatedString {
            append(text)
            // Example: title "Create AI art" with part "AI art" gives index 7, so characters 7 to
            // 13 get the gradient brush; only the first occurrence is styled.
            val index = text.indexOf(visual)
            // If the part is missing from the title (-1) or is empty, the whole title stays plain
            // white.
            if (visual.isNotEmpty() && index != -1) {
                addStyle(
                    style = SpanStyle(brush = Brush.linearGradient(OnboardingGradientTokens.text)),
                    start = index,
                    end = index + visual.length,
                )
            }
        },
        modifier = Modifier.fillMaxWidth(),
        color = OnboardingColorTokens.textWhite,
        textAlign = TextAlign.Center,
        style = ArtaTheme.typography.onboardingRoboto28Bold,
    )
}

/**
 * Centred subtitle, set a small margin below the title and dimmed to 80 percent opacity.
 */
@Composable
fun OnboardingDescription(
    @StringRes description: Int,
) {
    Text(
        text = stringResource(description),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = ArtaTheme.dimens.smallMargin)
            .alpha(0.8f),
        color = OnboardingColorTokens.textWhite,
        textAlign = TextAlign.Center,
        style = ArtaTheme.typography.onboardingRoboto18Light,
    )
}

/**
 * Keeps the page content above the continue button and the terms links (56 dp) of the screen.
 */
@Composable
fun OnboardingFooter() {
    // The height is the sum of a small margin, the accent button height and 56 dp, so changing the
    // button dimen moves the content with it.
    Spacer(
        modifier = Modifier.height(
            ArtaTheme.dimens.smallMargin + ArtaTheme.dimens.defaultAccentButtonHeight + 56.dp,
        ),
    )
}

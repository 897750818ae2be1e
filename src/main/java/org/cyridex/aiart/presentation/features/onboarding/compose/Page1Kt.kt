/*
 * Builds the first onboarding page in Compose: a header row with two side images around a gradient
 * title and a one-line description, then a calculated gap, then a large auto-sized caption, all
 * inside OnboardingPage. Page1 calls OlivaRow, which stacks TitleGradient and DescVisual in a
 * column between the images. The helpers take a ColumnScope receiver because the align call with a
 * horizontal alignment is only available inside a Column. Every text is built from string
 * resources during composition, so what is shown follows the current locale.
 */
package org.cyridex.aiart.presentation.features.onboarding.compose

import components.OnboardingPage
import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.cyridex.aiart.presentation.features.onboarding.R
import org.cyridex.aiart.presentation.features.onboarding.theme.OnboardingColorTokens
import org.cyridex.aiart.presentation.features.onboarding.theme.OnboardingGradientTokens
import org.cyridex.aiart.presentation.uikit.compose.text.AutoSizeText
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

@SuppressLint("UnrememberedMutableState")
@Composable
private fun Page1Preview() {
    Page1()
}

@Composable
fun Page1() {
    // OnboardingPage is passed false here and wraps the whole page content.
    OnboardingPage(false) {
        // This is the height budget for the page content. The gap under the header is what remains
        // after taking out the caption's 100.dp, the title block's 58.dp and smallMargin.
        val containerHeight = ArtaTheme.dimens.base * 3 - ArtaTheme.dimens.margin
        val textDescHeight = 100.dp
        val titleGradientHeight = 58.dp
        // For example, if base were 200.dp, margin 16.dp and smallMargin 8.dp, containerHeight
        // would be 584.dp and paddingTop would be 584 - 100 - 58 - 8 = 418.dp.
        val paddingTop = containerHeight - textDescHeight - titleGradientHeight - ArtaTheme.dimens.smallMargin
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            OlivaRow()
            Spacer(modifier = Modifier.height(paddingTop))
            // The caption is one annotated string made of three resources, with onboarding_empty
            // placed between the two description parts. AutoSizeText receives a font size range of
            // 34 to 36 sp.
            AutoSizeText(
                modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
                text = buildAnnotatedString {
                    append(stringResource(R.string.onboarding_step1_oliva_desc_1))
                    append(stringResource(R.string.onboarding_empty))
                    append(stringResource(R.string.onboarding_step1_oliva_desc_2))
                },
                maxFontSize = 36.sp,
                minFontSize = 34.sp,
                style = ArtaTheme.typography.onboardingRoboto36Regular,
                color = OnboardingColorTokens.textWhite,
            )
        }
    }
}


@Composable
private fun ColumnScope.DescVisual() {
    // The description is limited to one line and centered, with a font size range of 16 to 18 sp
    // and bigMargin of inset on each side.
    AutoSizeText(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp)
            .padding(horizontal = ArtaTheme.dimens.bigMargin)
            .align(Alignment.CenterHorizontally),
        text = buildAnnotatedString {
            val desc = stringResource(R.string.onboarding_step1_oliva_desc)
            append(desc)
            // Emphasize the "visual" part of the description when it occurs in it
            val visual = stringResource(R.string.onboarding_step1_oliva_desc_visual)
            // indexOf returns only the first match, and -1 leaves the whole text plain. If visual
            // is found at index 10 and is 6 characters long, the bold span covers 10 up to 16,
            // with the end exclusive.
            val index = desc.indexOf(visual)
            if (index != -1) {
                addStyle(
                    style = SpanStyle(
                        color = OnboardingColorTokens.textWhite,
                        fontWeight = FontWeight.Bold,
                    ),
                    start = index,
                    end = index + visual.length,
                )
            }
        },
        maxFontSize = 18.sp,
        minFontSize = 16.sp,
        alignment = Alignment.Center,
        maxLines = 1,
        style = ArtaTheme.typography.onboardingRoboto18Light,
        color = OnboardingColorTokens.textWhite,
    )
}

@Composable
private fun ColumnScope.TitleGradient() {
    AutoSizeText(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = ArtaTheme.dimens.smallMargin)
            .align(Alignment.CenterHorizontally),
        text = buildAnnotatedString {
            // A linear gradient with default offsets runs from the top-left toward the
            // bottom-right of the text area, and only the title characters inside this block are
            // painted with it.
            withStyle(
                style = SpanStyle(
                    brush = Brush.linearGradient(OnboardingGradientTokens.text),
                ),
            ) {
                append(stringResource(R.string.onboarding_step1_oliva_title))
            }
        },
        maxFontSize = 24.sp,
        minFontSize = 20.sp,
        alignment = Alignment.Center,
        maxLines = 1,
        style = ArtaTheme.typography.onboardingRoboto24Bold,
    )
}

@Composable
internal fun ColumnScope.OlivaRow() {
    // The Box stacks its children. The images are anchored to its left and right edges, and the
    // 30.dp horizontal padding on the text column keeps room beside them. Children are drawn in
    // order, so the right image is painted over anything it overlaps.
    Box(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(top = ArtaTheme.dimens.smallMargin),
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it. The right image gets the same treatment.
        Image(
            modifier = Modifier.align(Alignment.CenterStart).padding(top = 4.dp),
            painter = painterResource(id = R.drawable.img_olivia_left),
            contentDescription = null,
        )

        Column(
            modifier = Modifier.padding(horizontal = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TitleGradient()
            DescVisual()
        }

        Image(
            modifier = Modifier.align(Alignment.CenterEnd).padding(top = 4.dp),
            painter = painterResource(id = R.drawable.img_olivia_right),
            contentDescription = null,
        )
    }
}

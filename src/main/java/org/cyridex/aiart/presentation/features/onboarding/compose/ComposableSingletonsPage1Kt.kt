/*
 * Holds the fixed content of the first onboarding page, which is meant to run inside a Column.
 * Children stack top to bottom in call order: a centered large title, a narrower centered
 * description, a star image, OlivaRow and the shared footer.
 */
package org.cyridex.aiart.presentation.features.onboarding.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import components.OnboardingFooter
import org.cyridex.aiart.presentation.features.onboarding.R
import org.cyridex.aiart.presentation.features.onboarding.theme.OnboardingColorTokens
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * The content is kept as one stored lambda value, so every caller gets the same instance.
 */
internal object ComposableSingletonsPage1Kt {

    /**
     * The receiver is ColumnScope, which the align calls need, so this can only be invoked from a
     * Column's content. The description sits smallMargin below the title and is capped at 80% of
     * the available width. The stars sit 32dp lower. The stars' null contentDescription marks the
     * image as decorative, so accessibility services skip it.
     */
    internal val `lambda-1`: @Composable ColumnScope.() -> Unit = {
        val modifier: Modifier = Modifier.align(Alignment.CenterHorizontally)
        val textStyle = ArtaTheme.typography.onboardingRoboto36Black
        val color = OnboardingColorTokens.textWhite
        val value: TextUi = R.string.onboarding_step1_title.toTextUi()
        TextUiCompose(
            text = value,
            modifier = modifier,
            color = color,
            textAlign = TextAlign.Center,
            style = textStyle,
        )
        val descriptionModifier: Modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = ArtaTheme.dimens.smallMargin).fillMaxWidth(0.8f)
        val descriptionStyle = ArtaTheme.typography.onboardingRoboto22Light
        val descriptionColor = OnboardingColorTokens.textWhite
        TextUiCompose(
            text = R.string.onboarding_step1_desc.toTextUi(),
            modifier = descriptionModifier,
            color = descriptionColor,
            textAlign = TextAlign.Center,
            style = descriptionStyle,
        )
        val starsModifier: Modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 32.dp)
        Image(
            painter = painterResource(R.drawable.img_stars),
            contentDescription = null,
            modifier = starsModifier,
        )
        OlivaRow()
        OnboardingFooter()
    }
}

/*
 * Draws a placeholder ad banner in Compose: a 50 dp row with an image, a title that takes the free
 * width, and a gradient button that calls the given click handler.
 */
package org.cyridex.aiart.presentation.uikit.compose.ads

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.NormalButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

@Composable
fun BannerFake(
    onBtnGetClicked: () -> Unit = {},
) {
    // The row fills the full width at a fixed 50 dp height, with big horizontal margins, and
    // centers its children vertically.
    Row(
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .height(50.dp)
            .padding(horizontal = ArtaTheme.dimens.bigMargin),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.img_placeholder),
            contentDescription = "Banner",
        )

        // weight(1f) gives the title all the width left after the image and the button are
        // measured, so the button stays at the row's end.
        TextUiCompose(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = ArtaTheme.dimens.mediumMargin),
            text = R.string.ads_block_title.toTextUi(),
            textAlign = TextAlign.Start,
            style = ArtaTheme.typography.roboto15Regular,
        )

        // The button is 28 dp high inside the 50 dp row. It is as wide as its label but at least
        // 56 dp, and its background is a horizontal gradient built from the theme's premium button
        // colors.
        NormalButton(
            Modifier
                .wrapContentWidth()
                .height(28.dp)
                .widthIn(min = 56.dp)
                .align(Alignment.CenterVertically),
            Brush.horizontalGradient(ArtaTheme.gradients.premiumButton),
            onClick = onBtnGetClicked,
        ) { _ ->
            TextUiCompose(
                modifier = Modifier
                    .padding(horizontal = ArtaTheme.dimens.mediumMargin)
                    .align(Alignment.Center),
                text = stringResource(R.string.ads_block_btn).toTextUi(),
                color = Color.White,
                style = ArtaTheme.typography.roboto15Bold,
            )
        }
    }
}

/**
 * Renders the banner inside ArtaTheme with the default empty click handler.
 */
@Composable
private fun BannerFakeEnPreview() {
    ArtaTheme {
        BannerFake()
    }
}

/**
 * Has the same body as the preview above, so it shows the same banner with the default empty click
 * handler.
 */
@Composable
private fun BannerFakeEsPreview() {
    ArtaTheme {
        BannerFake()
    }
}

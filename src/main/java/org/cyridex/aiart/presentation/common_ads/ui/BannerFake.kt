/*
 * Draws a fixed-height ad strip made of a placeholder image, a title and a gradient button, laid
 * out in one row. The title gets whatever width the image and button leave, and clicks on the
 * button go straight to the caller's callback. Sizes, fonts and the gradient come from ArtaTheme,
 * so the composable has to run inside that theme.
 */
package org.cyridex.aiart.presentation.common_ads.ui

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.R as UikitResources
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.NormalButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

@Composable
fun BannerFake(
    onBtnGetClicked: () -> Unit = {},
) {
    // Fills the width at 50dp tall with large side margins, and every child is centered
    // vertically.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .padding(horizontal = ArtaTheme.dimens.bigMargin),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // There is no size modifier, so the drawable's own size sets the image width.
        Image(
            painter = painterResource(id = UikitResources.drawable.img_placeholder),
            contentDescription = "Banner"
        )

        // weight(1f) gives the title all the space left after the image and the button, so long
        // text is squeezed rather than the button. The title is passed as a resource id, while the
        // button label is first resolved with stringResource.
        TextUiCompose(
            text = toTextUi(UikitResources.string.ads_block_title),
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = ArtaTheme.dimens.mediumMargin),
            textAlign = TextAlign.Start,
            style = ArtaTheme.typography.roboto15Regular,
        )

        // Wraps its label but stays at least 56dp wide and 28dp tall.
        NormalButton(
            modifier = Modifier
                .wrapContentWidth()
                .height(28.dp)
                .widthIn(min = 56.dp)
                .alignByBaseline(),
            content = {
                TextUiCompose(
                    text = toTextUi(stringResource(UikitResources.string.ads_block_btn)),
                    modifier = Modifier
                        .padding(horizontal = ArtaTheme.dimens.mediumMargin)
                        .align(Alignment.Center),
                    color = Color.White,
                    style = ArtaTheme.typography.roboto15Bold,
                )
            },
            brush = Brush.verticalGradient(ArtaTheme.gradients.premiumButton),
            onClick = onBtnGetClicked,
        )
    }
}

@Preview(locale = "en")
@Composable
private fun BannerFakeEnPreview() {
    ArtaTheme {
        // Uses the default no-op click handler.
        BannerFake()
    }
}

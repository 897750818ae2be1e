/*
 * Draws one image-to-image tutorial page from a TutorialImageToImagePage, taking the title,
 * description, two pictures and body text from its resource ids. A Box stacks a fixed CloseButton
 * over a vertically scrolling Column. That Column holds a second CloseButton, then the title, a
 * row comparing the two pictures, and a bordered text card. Both buttons call the same
 * onBackClick. Nothing here keeps state apart from the remembered scroll position.
 */
package org.cyridex.aiart.presentation.features.tutorials.imageToImage.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import org.cyridex.aiart.presentation.features.tutorials.compose.TutorialTitle
import org.cyridex.aiart.presentation.features.tutorials.imageToImage.TutorialImageToImagePage
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.CloseButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

@Composable
fun ImageToImagePageDefault(
    page: TutorialImageToImagePage,
    onBackClick: () -> Unit,
) {
    // Both children fill the Box, so the overlay button and the Column share one coordinate space.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
    ) {
        // Stays above the scrolling content so it remains clickable
        CloseButton(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.default_margin))
                .align(Alignment.TopEnd)
                .zIndex(1f),
            onClick = onBackClick,
        )

        // The horizontal padding comes after verticalScroll, so it is applied to the scrolled
        // content. It uses the same default_margin as the overlay button, so at scroll zero the
        // in-column button sits exactly under the overlay one.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .verticalScroll(rememberScrollState())
                .padding(
                    horizontal = dimensionResource(R.dimen.default_margin),
                )
                .zIndex(0f),
        ) {
            // This button scrolls away with the content. The overlay copy drawn above it stays
            // pinned at the top end.
            CloseButton(
                modifier = Modifier.align(Alignment.End),
                onClick = onBackClick,
            )

            TutorialTitle(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textMainId = page.titleId,
                textDescId = page.descId,
            )

            Spacer(modifier = Modifier.requiredHeight(dimensionResource(R.dimen.default_margin)))

            // The separator has no weight, so the Row measures it first at its intrinsic width.
            // Whatever width is left is then split equally between the two weighted pictures.
            Row {
                // The clip comes after the padding, so the rounded corners fall on the image area
                // and not on the 4dp gap. RoundedCornerShape given a Float takes the corner size
                // in pixels, not dp.
                Image(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 4.dp)
                        .clip(RoundedCornerShape(10f)),
                    painter = painterResource(id = page.pictureOneId),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                )

                // Centred vertically so it lines up with the middle of the taller picture.
                Image(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    painter = painterResource(id = R.drawable.ic_tutorial_iti_image_separate),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                )

                Image(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 4.dp)
                        .clip(RoundedCornerShape(10f)),
                    painter = painterResource(id = page.pictureTwoId),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                )
            }

            Spacer(modifier = Modifier.requiredHeight(dimensionResource(R.dimen.default_margin)))

            // The padding comes after the border, so the text is inset by default_second_margin
            // inside the 2dp primaryColor outline.
            TextUiCompose(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.white), shape = RectangleShape)
                    .border(
                        width = 2.dp,
                        color = colorResource(id = R.color.primaryColor),
                        shape = RoundedCornerShape(10f)
                    )
                    .padding(dimensionResource(R.dimen.default_second_margin)),
                text = page.textId.toTextUi(),
                style = ArtaTheme.typography.roboto17Regular,
            )

            // The extra bottom space lets the end of the text card scroll clear of the lower
            // screen edge.
            Spacer(
                modifier = Modifier
                    .requiredHeight(dimensionResource(R.dimen.default_bottom_padding_scrolling_content))
            )
        }
    }
}

@Preview
@Composable
private fun ImageToImagePageDefaultPreview() {
    // The preview renders the PAGE_2 entry with a no-op back handler.
    ImageToImagePageDefault(
        page = TutorialImageToImagePage.PAGE_2,
        onBackClick = {},
    )
}

/*
 * Draws the first page of the image-to-image tutorial as a scrollable mock of the home screen,
 * with a close button overlaid at the top end. Below the title, the mocked content is obscured so
 * that only the image-to-image chip in the header row stays clear. On Android 12 and above this is
 * done by passing a blur modifier to every mocked element except that chip. On older versions
 * nothing is blurred; instead a gradient Spacer covers the content, and a second copy of the
 * header row is drawn above the gradient. HeaderButtons builds the two-chip row in both cases.
 */
package org.cyridex.aiart.presentation.features.tutorials.imageToImage.compose

import android.os.Build

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import org.cyridex.aiart.presentation.features.tutorials.compose.TutorialGrid
import org.cyridex.aiart.presentation.features.tutorials.compose.TutorialTitle
import org.cyridex.aiart.presentation.features.tutorials.imageToImage.TutorialImageToImagePage
import org.cyridex.aiart.presentation.features.tutorials.textToImage.TutorialGridData
import org.cyridex.aiart.presentation.uikit.R as UiResources
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.CloseButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Blur radius in dp, applied through blurModifier only when the platform supports blur.
 */
private const val BLUR_VALUE = 5

/**
 * Takes the page's title and description ids from page and the example tiles from
 * tutorialGridList. onBackClick is only wired to the close button.
 */
@Composable
fun ImageToImagePageOne(
    page: TutorialImageToImagePage,
    tutorialGridList: List<TutorialGridData>,
    onBackClick: () -> Unit,
) {
    // The close button sits outside the scrolling Column and has a higher zIndex (3 against 0), so
    // it stays pinned at the top end and draws over the content while the page scrolls.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxSize(),
    ) {
        CloseButton(
            modifier = Modifier
                .padding(horizontal = dimensionResource(UiResources.dimen.default_margin))
                .align(Alignment.TopEnd)
                .zIndex(3f),
            onClick = onBackClick,
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .zIndex(0f),
        ) {
            // Blur is only available starting with Android 12; older devices get a gradient overlay instead
            val isBlurSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            // On older versions the plain Modifier leaves every element sharp, and the obscuring
            // is left to the gradient Spacer further down.
            val blurModifier = if (isBlurSupported) {
                Modifier.blur(BLUR_VALUE.dp, BlurredEdgeTreatment.Unbounded)
            } else {
                Modifier
            }

            // The title is never given blurModifier and lies outside the gradient's Box, so it
            // stays readable on all versions.
            TutorialTitle(
                textMainId = page.titleId,
                textDescId = page.descId,
                modifier = Modifier
                    .padding(top = 56.dp)
                    .padding(horizontal = dimensionResource(UiResources.dimen.default_margin))
                    .align(Alignment.CenterHorizontally),
            )

            Spacer(Modifier.height(dimensionResource(UiResources.dimen.default_margin)))

            // Inside a vertically scrolling Column the maximum height is unbounded. The intrinsic
            // height gives this Box a finite height, so the gradient Spacer's fillMaxSize can
            // match the content's height.
            Box(Modifier.height(IntrinsicSize.Min)) {
                if (!isBlurSupported) {
                    // This copy exists only for the gradient case. It is declared in the Box
                    // itself, so its zIndex of 2 ranks it above the gradient (1) and the Column
                    // (0). The first chip is made invisible here, which leaves only the
                    // image-to-image chip showing through the overlay.
                    HeaderButtons(blurModifier, hideFirstButton = !isBlurSupported)
                }

                // The zIndex of 0 keeps this whole column, including its own header row, beneath
                // the gradient. The header row's zIndex of 2 only ranks it against siblings inside
                // this Column.
                Column(modifier = Modifier.zIndex(0f)) {
                    // With blur available, only this copy exists. The blur reaches just its first
                    // chip, so the image-to-image chip is the one element left sharp.
                    HeaderButtons(blurModifier)

                    // Half the default margin separates the header row from the mocked input card.
                    Spacer(Modifier.height(dimensionResource(UiResources.dimen.default_margin) / 2))

                    /* Card - label - value */
                    Column(
                        modifier = blurModifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = dimensionResource(UiResources.dimen.default_margin))
                            .background(colorResource(UiResources.color.white))
                            .border(
                                width = 2.dp,
                                color = colorResource(UiResources.color.primaryColor),
                                shape = RoundedCornerShape(16.dp),
                            )
                            .padding(dimensionResource(UiResources.dimen.default_second_margin)),
                    ) {
                        TextUiCompose(
                            text = UiResources.string.input_title_hint.toTextUi(),
                            color = colorResource(UiResources.color.text_color),
                            style = ArtaTheme.typography.roboto17Medium,
                        )

                        TextUiCompose(
                            text = UiResources.string.input_desc_hint.toTextUi(),
                            color = colorResource(UiResources.color.text_color_alpha_35),
                            style = ArtaTheme.typography.roboto17Regular,
                        )
                    }

                    // Fixed gap before the style-grid heading. Unlike the other gaps, it does not
                    // come from a dimension resource.
                    Spacer(modifier = Modifier.height(39.dp))

                    /* Headers of the grid */
                    Row(
                        modifier = blurModifier
                            .padding(horizontal = dimensionResource(UiResources.dimen.default_margin)),
                    ) {
                        // An 8dp circle in the primary colour, used as a bullet before the heading
                        // text.
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .align(Alignment.CenterVertically)
                                .clip(CircleShape)
                                .background(colorResource(UiResources.color.primaryColor)),
                        )
                        TextUiCompose(
                            modifier = Modifier
                                .padding(start = dimensionResource(UiResources.dimen.default_second_margin) / 2),
                            text = UiResources.string.tutorial_page_select_style.toTextUi(),
                            color = colorResource(UiResources.color.text_color_alpha_75),
                            textAlign = TextAlign.Center,
                            style = ArtaTheme.typography.roboto15Regular,
                        )
                    }

                    /* Grid of examples */
                    TutorialGrid(
                        tutorialGridList,
                        blurModifier
                            .padding(start = dimensionResource(UiResources.dimen.default_margin)),
                        Modifier.width(12.dp),
                    )

                    // This trailing space lets the grid's last row scroll clear of the bottom
                    // edge.
                    Spacer(modifier = Modifier.height(dimensionResource(UiResources.dimen.default_bottom_padding_scrolling_content)))
                }

                // Declared after the Column and given a zIndex of 1, so it covers all of the
                // blurred-in-spirit content. The header-row copy declared above keeps a higher
                // zIndex, so it is drawn on top of the gradient.
                if (!isBlurSupported) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxSize()
                            .background(
                                Brush.verticalGradient(
                                    listOf(
                                        colorResource(UiResources.color.bg_block_gradient_start),
                                        colorResource(UiResources.color.bg_block_gradient_end),
                                    )
                                )
                            )
                            .zIndex(1f),
                    )
                }
            }
        }
    }
}

/**
 * The modifier reaches only the first chip, so callers can blur that chip while the second always
 * stays sharp. hideFirstButton sets the first chip's alpha to zero but keeps its space, so the
 * second chip lands in the same spot in both copies.
 */
@Composable
private fun HeaderButtons(
    modifier: Modifier = Modifier,
    hideFirstButton: Boolean = false,
) {
    // The two chips split the row equally through their weights. This keeps the layout of the two
    // header-row copies identical, so they overlap exactly.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(UiResources.dimen.default_margin))
            .zIndex(2f),
    ) {
        // Order matters here: the caller's blur is applied before the weight, padding and alpha.
        // The blur therefore covers the whole chip, including its padding.
        Row(
            modifier = modifier
                .weight(1f)
                .padding(4.dp)
                .alpha(if (hideFirstButton) 0f else 1f),
        ) {
            Image(
                painter = painterResource(UiResources.drawable.ic_random_fantasy_dice),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(4.dp))
            TextUiCompose(
                text = UiResources.string.home_random_fantasy.toTextUi(),
                modifier = Modifier.align(Alignment.CenterVertically),
                color = colorResource(UiResources.color.text_primary_color),
                style = ArtaTheme.typography.roboto14Bold,
            )
        }

        // The end arrangement pushes the white rounded chip against the right edge of its half.
        // This chip never receives the caller's modifier.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.End,
        ) {
            Row(
                modifier = Modifier
                    .background(
                        color = colorResource(UiResources.color.white),
                        shape = RoundedCornerShape(8.dp),
                    )
                    .padding(4.dp),
            ) {
                Image(
                    painter = painterResource(UiResources.drawable.ic_image_to_image),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.width(4.dp))
                TextUiCompose(
                    text = UiResources.string.home_input_image_ver2.toTextUi(),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = colorResource(UiResources.color.text_primary_color),
                    style = ArtaTheme.typography.roboto14Bold,
                )
            }
        }
    }
}

@Preview(
    showBackground = true,
    name = "Pages",
)
@Composable
fun ImageToImagePageOnePreview() {
    // Previews the first page with the first six grid entries and an empty close handler. The
    // result depends on the API level the preview renders with.
    ImageToImagePageOne(
        TutorialImageToImagePage.PAGE_1,
        TutorialGridData.values().take(6),
        {}
    )
}

/*
 * Builds the first text-to-image tutorial page as one vertically scrolling column: a close button
 * that calls onBackClick, a title with no description, a bulleted list drawn from every
 * TutorialTextToImageListItem constant, then two example prompt boxes. The first box is built
 * inline from BoxOne's drawable and first data entry, with an emoji image overlapping its
 * lower-left corner. The second is handed to the shared TutorialBox with the emoji turned on. The
 * page holds no state of its own beyond the remembered scroll position and item array.
 */
package org.cyridex.aiart.presentation.features.tutorials.textToImage.compose.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.features.tutorials.compose.TutorialTitle
import org.cyridex.aiart.presentation.features.tutorials.textToImage.TutorialTextToImageBoxPrompt
import org.cyridex.aiart.presentation.features.tutorials.textToImage.TutorialTextToImageListItem
import org.cyridex.aiart.presentation.features.tutorials.textToImage.compose.TutorialBox
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.CloseButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Renders PageOne with a no-op back action.
 */
@Composable
private fun PageOnePreview() {
    PageOne(
        onBackClick = {},
    )
}

@Composable
fun PageOne(
    onBackClick: () -> Unit,
) {
    // fillMaxHeight comes before verticalScroll, so the viewport fills the screen while the
    // content can grow past it; the padding after the scroll belongs to the scrolled content and
    // is horizontal only.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
            .padding(
                horizontal = dimensionResource(R.dimen.default_margin),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Aligning to End overrides the column's Start alignment for this child alone, so the
        // button sits at the trailing edge.
        CloseButton(
            modifier = Modifier.align(Alignment.End),
            onClick = onBackClick,
        )

        // Passing null for textDescId shows the title without a description, unlike page three.
        TutorialTitle(
            textMainId = R.string.tutorial_page_one_title,
            textDescId = null,
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )

        Column(
            modifier = Modifier
                .padding(
                    top = dimensionResource(R.dimen.default_second_margin),
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Enum values() builds a new array on each call; remember keeps one array across
            // recompositions.
            val items = remember {
                TutorialTextToImageListItem.values()
            }
            // One row per enum constant, in declaration order: a colored dot followed by that
            // item's text.
            items.forEach { item ->
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The clip to CircleShape cuts the rectangular background into an 8dp circle,
                    // and align centers the dot against the text even though the row aligns its
                    // children to Top.
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .align(Alignment.CenterVertically)
                            .clip(CircleShape)
                            .background(
                                color = colorResource(item.colorId),
                                shape = RectangleShape,
                            ),
                    )
                    TextUiCompose(
                        modifier = Modifier.padding(
                            start = dimensionResource(R.dimen.default_second_margin),
                        ),
                        text = item.textId.toTextUi(),
                        color = colorResource(R.color.text_color),
                        style = ArtaTheme.typography.roboto17Regular,
                    )
                }
            }
        }

        val prompt = TutorialTextToImageBoxPrompt.BoxOne
        // Only the entry at index 0 of BoxOne's data is shown; its textId and colorId set the
        // wording and color of the prompt text below.
        val data = prompt.data[0]
        // Height is set before padding, so the top margin is taken out of the 150dp rather than
        // added to it; a 16dp margin would leave 134dp for the bordered row.
        Box(
            modifier = Modifier
                .height(150.dp)
                .padding(
                    top = dimensionResource(R.dimen.default_margin),
                ),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        width = 2.dp,
                        color = colorResource(R.color.primaryColor),
                        shape = RoundedCornerShape(10.dp),
                    ),
            ) {
                // Crop scales the drawable to fill the 150dp height and cuts off the overflow, and
                // the clip rounds its corners to match the 10dp border.
                Image(
                    modifier = Modifier
                        .height(150.dp)
                        .clip(
                            shape = RoundedCornerShape(10.dp),
                        ),
                    painter = painterResource(prompt.drawableId),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                )

                Column(
                    modifier = Modifier
                        .padding(
                            all = dimensionResource(R.dimen.default_second_margin),
                        ),
                ) {
                    // A fixed caption string, the same whatever prompt is shown, sits above the
                    // prompt text.
                    TextUiCompose(
                        text = R.string.tutorial_page_one_box_title.toTextUi(),
                        color = colorResource(R.color.text_color_alpha_50),
                        style = ArtaTheme.typography.roboto14Regular,
                    )

                    TextUiCompose(
                        modifier = Modifier
                            .padding(
                                top = 8.dp,
                            ),
                        text = data.textId.toTextUi(),
                        color = colorResource(data.colorId),
                        style = ArtaTheme.typography.roboto17Medium,
                    )
                }
            }

            // Decorative emoji pushed partly outside the box corner
            Image(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .offset(-8.dp, 8.dp),
                painter = painterResource(R.drawable.img_tutorial_page_one_box_emoji_one),
                contentDescription = null,
            )
        }

        // BoxTwo goes through the shared TutorialBox with the emoji badge on, unlike BoxOne, which
        // is laid out inline with its own emoji and title.
        TutorialBox(
            content = TutorialTextToImageBoxPrompt.BoxTwo,
            imageModifier = Modifier
                .height(150.dp),
            contentModifier = Modifier
                .height(150.dp),
            visibleEmoji = true,
        )

        // Adds blank space after the last box inside the scrolled column, so it scrolls with the
        // content.
        Spacer(
            modifier = Modifier
                .height(dimensionResource(R.dimen.default_bottom_padding_scrolling_content)),
        )
    }
}

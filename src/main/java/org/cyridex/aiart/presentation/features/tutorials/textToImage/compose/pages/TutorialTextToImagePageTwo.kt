/*
 * Draws the second page of the text-to-image tutorial as one vertically scrolling column. From top
 * to bottom it shows a close button, a centred title and description, a grid built from the
 * supplied list, a bordered box with a prompt heading, and a bottom spacer. The caller supplies
 * the grid data and the close action. The only state the page keeps is its scroll position.
 */
package org.cyridex.aiart.presentation.features.tutorials.textToImage.compose.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import org.cyridex.aiart.presentation.features.tutorials.compose.TutorialGrid
import org.cyridex.aiart.presentation.features.tutorials.compose.TutorialTitle
import org.cyridex.aiart.presentation.features.tutorials.textToImage.TutorialGridData
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.CloseButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

@Composable
fun PageTwo(
    tutorialGridList: List<TutorialGridData>,
    onBackClick: () -> Unit,
) {
    // The padding comes after verticalScroll, so it is applied to the content inside the scroll
    // container and scrolls along with it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = dimensionResource(id = R.dimen.default_margin))
    ) {
        // The button is aligned to the end edge of the column, and tapping it calls the caller's
        // onBackClick directly.
        CloseButton(
            modifier = Modifier.align(Alignment.End),
            onClick = onBackClick,
        )
        TutorialTitle(
            textMainId = R.string.tutorial_page_two_title,
            textDescId = R.string.tutorial_page_two_desc,
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )

        // The grid gets the caller's list exactly as given, in the same order.
        TutorialGrid(
            content = tutorialGridList,
        )

        // The modifier order matters. The white background is drawn first and the border is drawn
        // over it. The padding is applied last, so the text sits inset from the border.
        // RoundedCornerShape(10) uses percent of the shorter side, so with the fixed 72.dp height
        // on a wider box the corners are 7.2.dp.
        TextUiCompose(
            text = R.string.tutorial_page_two_prompt_title.toTextUi(),
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp)
                .background(color = colorResource(id = R.color.white))
                .border(
                    width = 2.dp,
                    color = colorResource(id = R.color.primaryColor),
                    shape = RoundedCornerShape(10)
                )
                .padding(dimensionResource(id = R.dimen.default_second_margin)),
            color = colorResource(id = R.color.text_color),
            style = ArtaTheme.typography.roboto17Medium,
        )

        // Leaves empty space after the bordered box so it does not end flush with the bottom of
        // the scrolled content.
        Spacer(
            modifier = Modifier
                .height(dimensionResource(id = R.dimen.default_bottom_padding_scrolling_content))
        )
    }
}

@Preview
@Composable
private fun PageTwoPreview() {
    // The preview fills the grid with every TutorialGridData constant, in declaration order, and
    // uses a close action that does nothing.
    PageTwo(
        tutorialGridList = TutorialGridData.values().toList(),
        onBackClick = {},
    )
}

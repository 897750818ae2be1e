/*
 * Builds the third text-to-image tutorial page: a close button wired to onBackClick, a title with
 * description, and one TutorialBox per prompt in the caller's list, in list order, all in a
 * vertically scrolling column. The page shows whatever prompts it is given; with an empty list
 * only the button, title and bottom spacer appear.
 */
package org.cyridex.aiart.presentation.features.tutorials.textToImage.compose.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.features.tutorials.compose.TutorialTitle
import org.cyridex.aiart.presentation.features.tutorials.textToImage.TutorialTextToImageBoxPrompt
import org.cyridex.aiart.presentation.features.tutorials.textToImage.compose.TutorialBox
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.compose.buttons.CloseButton

@Composable
private fun PageThreePreview() {
    // Feeds the first two enum prompts and a no-op back action.
    PageThree(
        tutorialTextToImageBoxPromptList = TutorialTextToImageBoxPrompt.values().take(2),
        onBackClick = {},
    )
}

@Composable
fun PageThree(
    tutorialTextToImageBoxPromptList: List<TutorialTextToImageBoxPrompt>,
    onBackClick: () -> Unit,
) {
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
        CloseButton(
            modifier = Modifier.align(Alignment.End),
            onClick = onBackClick,
        )

        TutorialTitle(
            textMainId = R.string.tutorial_page_three_title,
            textDescId = R.string.tutorial_page_three_desc,
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )

        // Each box gets 126dp image and content heights, shorter than page one's 150dp, and leaves
        // visibleEmoji at TutorialBox's default.
        tutorialTextToImageBoxPromptList.forEach { promptItem ->
            TutorialBox(
                content = promptItem,
                imageModifier = Modifier
                    .height(126.dp),
                contentModifier = Modifier
                    .height(126.dp),
            )
        }

        // Blank space after the last box, inside the scrolled content.
        Spacer(
            modifier = Modifier
                .height(dimensionResource(R.dimen.default_bottom_padding_scrolling_content)),
        )
    }
}

/*
 * Lays out one tutorial page as a single vertically scrolling column: a close button, a title with
 * description, a centred style prompt, then a grid of items supplied by the caller. The page keeps
 * no state besides its scroll position, because the grid content and the close action both come in
 * as parameters. A preview feeds it the first six grid entries.
 */
package org.cyridex.aiart.presentation.features.tutorials.textToImage.compose.pages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import org.cyridex.aiart.presentation.features.tutorials.compose.TutorialGrid
import org.cyridex.aiart.presentation.features.tutorials.compose.TutorialTitle
import org.cyridex.aiart.presentation.features.tutorials.textToImage.TutorialGridData
import org.cyridex.aiart.presentation.uikit.R as UiResources
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.CloseButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * onBackClick goes only to the close button, and tutorialGridList is passed to the grid as it is,
 * with no filtering or sorting here.
 */
@Composable
fun PageFour(
    tutorialGridList: List<TutorialGridData>,
    onBackClick: () -> Unit,
) {
    // rememberScrollState keeps the scroll offset across recompositions. Because the column also
    // fills the full height, it scrolls once its content is taller than the screen.
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .fillMaxHeight(1f)
            .verticalScroll(rememberScrollState()),
    ) {
        // The End alignment places the close button at the trailing edge of the column, inset by
        // default_margin.
        CloseButton(
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = UiResources.dimen.default_margin))
                .align(Alignment.End),
            onClick = onBackClick,
        )

        TutorialTitle(
            textMainId = UiResources.string.tutorial_page_four_title,
            textDescId = UiResources.string.tutorial_page_four_desc,
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = UiResources.dimen.default_margin))
                .align(Alignment.CenterHorizontally),
        )

        Spacer(modifier = Modifier.height(dimensionResource(id = UiResources.dimen.default_margin)))

        // TextAlign.Center centres the wrapped lines. Unlike the title, this text gets no align
        // modifier in the column.
        TextUiCompose(
            text = UiResources.string.tutorial_page_select_style.toTextUi(),
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = UiResources.dimen.default_margin)),
            color = colorResource(id = UiResources.color.text_color_alpha_75),
            textAlign = TextAlign.Center,
            style = ArtaTheme.typography.roboto15Regular,
        )

        // Only start padding is applied, so the grid may run to the trailing edge. The third,
        // positional argument is a 12 dp width modifier, and TutorialGrid decides how it is used.
        TutorialGrid(
            content = tutorialGridList,
            modifier = Modifier
                .padding(start = dimensionResource(id = UiResources.dimen.default_margin)),
            Modifier.width(12.dp),
        )

        // The bottom spacer lets the end of the grid scroll up from the screen's bottom edge
        // instead of ending flush against it.
        Spacer(
            modifier = Modifier
                .height(dimensionResource(id = UiResources.dimen.default_bottom_padding_scrolling_content))
        )
    }
}

@Preview
@Composable
fun PageFourPreview() {
    // take(6) passes at most six entries, and the close action does nothing in the preview.
    PageFour(
        tutorialGridList = TutorialGridData.values().take(6),
        onBackClick = {},
    )
}

/*
 * Lays out tutorial entries as a vertical stack of rows, each holding up to three equal-width
 * cells with a rounded image above a one-line bold caption. The list is split into rows first, and
 * each row's vertical padding depends on whether it is the first, the last or a middle row. The
 * preview renders every TutorialGridData entry.
 */
package org.cyridex.aiart.presentation.features.tutorials.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.features.tutorials.textToImage.TutorialGridData
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

@Composable
fun TutorialGrid(
    content: List<TutorialGridData>,
    modifier: Modifier = Modifier,
    columnSpaceModifier: Modifier = Modifier.width(16.dp),
) {
    Column(
        modifier = modifier,
    ) {
        // Rows hold at most three items: seven entries give rows of 3, 3 and 1, and an empty list
        // gives no rows, so the Column draws nothing.
        val chunks = content.chunked(3)

        chunks.forEachIndexed { chunkIndex, chunk ->
            Row(
                modifier = when (chunkIndex) {
                    // Branches are checked in order, so a single row (index 0, which is also
                    // chunks.size - 1) gets only the top margin and no bottom margin.
                    0 -> Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(R.dimen.default_margin))

                    // Only the last of two or more rows adds a bottom margin; middle rows get just
                    // the smaller top margin.
                    chunks.size - 1 -> Modifier
                        .fillMaxWidth()
                        .padding(
                            top = dimensionResource(R.dimen.default_second_margin),
                            bottom = dimensionResource(R.dimen.default_margin),
                        )

                    else -> Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(R.dimen.default_second_margin))
                },
            ) {
                // The spacer goes only before cells after the first, so a row of n cells gets n -
                // 1 gaps.
                chunk.forEachIndexed { index, tutorialData ->
                    if (index != 0) Spacer(modifier = columnSpaceModifier)
                    // Equal weights split the width left after the spacers, so a lone item in a
                    // final row spans the full width rather than a third.
                    Column(
                        modifier = Modifier
                            .weight(1f),
                    ) {
                        // FillWidth scales the drawable to the cell width and keeps its aspect
                        // ratio, so the image height follows each drawable's proportions.
                        Image(
                            painter = painterResource(id = tutorialData.drawableId),
                            modifier = Modifier
                                .clip(RoundedCornerShape(10))
                                .fillMaxWidth(),
                            contentDescription = null,
                            contentScale = ContentScale.FillWidth,
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        TextUiCompose(
                            text = tutorialData.textId.toTextUi(),
                            color = colorResource(id = R.color.text_color),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = ArtaTheme.typography.roboto14Bold,
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun TutorialGridPreview() {
    TutorialGrid(
        content = TutorialGridData.entries,
    )
}

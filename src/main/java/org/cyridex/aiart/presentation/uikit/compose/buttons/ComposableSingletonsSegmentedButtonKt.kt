/*
 * Holds composable lambdas that show SegmentedControl in use. lambda_1 and lambda_2 draw a
 * segment's label as single-line bold accent text. lambda_3 stacks three sample controls in a
 * padded column. Each control keeps its own remembered selection state, which only its remembered
 * callback overwrites, so picking a segment recomposes that control with the new choice.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

internal object ComposableSingletonsSegmentedButtonKt {
    /**
     * Only the TextUi half of the pair is drawn, so the drawable id in segment.first is ignored
     * here.
     */
    internal val lambda_1: @Composable (Pair<Int, TextUi>) -> Unit = { segment ->
        val style = ArtaTheme.typography.roboto13Bold
        TextUiCompose(
            segment.second,
            color = ArtaTheme.colors.accentText,
            maxLines = 1,
            style = style,
        )
    }

    /**
     * Gives the same look as lambda_1, but the segment is a raw String that is wrapped by toTextUi
     * on each composition, so the list entries double as labels.
     */
    internal val lambda_2: @Composable (String) -> Unit = { segment ->
        val textUi = toTextUi(segment)
        val style = ArtaTheme.typography.roboto13Bold
        TextUiCompose(
            textUi,
            color = ArtaTheme.colors.accentText,
            maxLines = 1,
            style = style,
        )
    }

    // Preview content with icon/text, plain text and icon-only segmented controls
    internal val lambda_3: @Composable () -> Unit = {
        Box {
            // The 16.dp padding surrounds the whole stack, and spacedBy puts a 16.dp gap between
            // the heading and each control.
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                TextUiCompose(toTextUi("SEGMENTS"), color = Color.Gray)

                // The remember call keeps this list across recompositions, so the selection taken
                // from it below stays one of its entries.
                val twoSegments = remember {
                    listOf(
                        R.drawable.ic_feminine to toTextUi(R.string.selfie_femine),
                        R.drawable.ic_masculine to toTextUi(R.string.selfie_masculine),
                    )
                }
                // Starts on the first segment. The callback passed next is the only code that
                // assigns this state, so a tap replaces it and triggers recomposition.
                var selectedTwoSegment by remember { mutableStateOf(twoSegments.first()) }
                SegmentedControl(
                    twoSegments,
                    selectedTwoSegment,
                    remember { { segment: Pair<Int, TextUi> -> selectedTwoSegment = segment } },
                    ArtaTheme.shapes.corner10,
                    ArtaTheme.shapes.corner8,
                    content = lambda_1,
                )

                // The long third entry shows how an oversized label is drawn under maxLines = 1 in
                // lambda_2.
                val threeSegments = remember { listOf("Foo", "Bar", "Some very long string") }
                var selectedThreeSegment by remember { mutableStateOf(threeSegments.first()) }
                SegmentedControl(
                    threeSegments,
                    selectedThreeSegment,
                    remember { { segment: String -> selectedThreeSegment = segment } },
                    ArtaTheme.shapes.corner10,
                    ArtaTheme.shapes.corner8,
                    content = lambda_2,
                )

                // These icon pairs reuse the selfie strings as their text, but the content lambda
                // below draws only the icon.
                val cycleSegments = remember {
                    listOf(
                        R.drawable.ic_brush to toTextUi(R.string.selfie_femine),
                        R.drawable.ic_erase to toTextUi(R.string.selfie_masculine),
                    )
                }
                var selectedCycleSegment by remember { mutableStateOf(cycleSegments.first()) }
                // Unlike the two calls above, this one also passes a 92.dp width modifier, a 0.dp
                // value and the tint30 color positionally. It also supplies its own trailing
                // content instead of a shared lambda.
                SegmentedControl(
                    cycleSegments,
                    selectedCycleSegment,
                    remember { { segment: Pair<Int, TextUi> -> selectedCycleSegment = segment } },
                    ArtaTheme.shapes.cornerFull,
                    ArtaTheme.shapes.cornerFull,
                    Modifier.width(92.dp),
                    0.dp,
                    ArtaTheme.colors.tint30,
                ) { segment ->
                    val tint = if (selectedCycleSegment.first != segment.first) {
                        // Segments are compared by drawable id only, so while ic_brush is
                        // selected, ic_erase lands here and gets the plain tint.
                        ArtaTheme.colors.tint
                    } else {
                        // The selected icon uses accentText, the same color as the text-based
                        // variants.
                        ArtaTheme.colors.accentText
                    }
                    // The icon is decorative with no content description, drawn at 34.dp and
                    // recolored by the chosen tint.
                    Image(
                        painter = painterResource(segment.first),
                        contentDescription = null,
                        modifier = Modifier.size(34.dp),
                        colorFilter = ColorFilter.tint(tint),
                    )
                }
            }
        }
    }
}

/*
 * Arranges one, two or three content slots inside a chat message bubble, each wrapped by the
 * private Template box aligned to top-start. OneTemplate fills a square as wide as the bubble.
 * TwoTemplates splits that width into two equal squares in a row. ThreeTemplates puts a 170 dp
 * square beside a column of two 86 by 85 dp cells. Each slot's content is a BoxScope lambda, so it
 * can use box alignment.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.compose.chat_row.layouts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.compose.mirror
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

@Composable
fun OneTemplate(
    content: @Composable BoxScope.() -> Unit,
) {
    Template(
        modifier = Modifier
            .size(ArtaTheme.dimens.messageItemBubbleWidth),
        content = content
    )
}

@Composable
fun TwoTemplates(
    content0: @Composable BoxScope.() -> Unit,
    content1: @Composable BoxScope.() -> Unit,
) {
    // If the bubble width were 256 dp, each of the two squares would be 128 dp.
    val width = ArtaTheme.dimens.messageItemBubbleWidth / 2

    Row(
        modifier = Modifier.mirror(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Only the first square gets the border modifier; the second takes its size alone.
        Template(
            modifier = Modifier
                .size(width)
                .borderStartOrEndRtl(),
            content = content0,
        )
        Template(
            modifier = Modifier.size(width),
            content = content1,
        )
    }
}

@Composable
fun ThreeTemplates(
    content0: @Composable BoxScope.() -> Unit,
    content1: @Composable BoxScope.() -> Unit,
    content2: @Composable BoxScope.() -> Unit,
) {
    // The right column's heights add to 85 + 85 = 170 dp, matching the left square, so both sides
    // end level. The total width is 170 + 86 = 256 dp.
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        Template(
            modifier = Modifier
                .size(170.dp)
                .borderStartOrEndRtl(),
            content = content0
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the upper cell gets borderBottom, so no extra border sits under the lower cell.
            Template(
                modifier = Modifier
                    .width(86.dp)
                    .height(85.dp)
                    .borderBottom(),
                content = content1
            )
            Template(
                modifier = Modifier
                    .width(86.dp)
                    .height(85.dp),
                content = content2
            )
        }
    }
}

/**
 * Every slot passes through here. The caller's modifier sets size and border, and the Box places
 * content at TopStart.
 */
@Composable
private fun Template(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        content()
    }
}

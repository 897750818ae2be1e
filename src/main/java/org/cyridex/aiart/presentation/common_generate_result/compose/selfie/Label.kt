/*
 * Draws the "before" and "after" caption labels inside a Box, centered vertically and pinned to
 * opposite side edges. Both public functions build one modifier chain (outer margin, alignment
 * from ContentOrder, then a translucent backdrop) and pass it to a shared private renderer that
 * draws centered themed text.
 */
package org.cyridex.aiart.presentation.common_generate_result.compose.selfie

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.components.before_after.ContentOrder
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.TextUi

/**
 * With ContentOrder.BeforeAfter this label sits at the end edge, otherwise at the start, so it
 * always takes the side BeforeLabel leaves free.
 */
@Composable
internal fun BoxScope.AfterLabel(
    text: TextUi = TextUi.NoText,
    textColor: Color = Color.White,
    contentOrder: ContentOrder = ContentOrder.BeforeAfter,
) {
    Label(
        modifier = Modifier
            .padding(ArtaTheme.dimens.margin12)
            .align(
                if (contentOrder == ContentOrder.BeforeAfter) Alignment.CenterEnd else Alignment.CenterStart,
            )
            .then(Modifier.label()),
        textColor = textColor,
        text = text,
    )
}

/**
 * No textColor is passed, so this label gets Label's theme accent color rather than white.
 */
@Composable
internal fun BoxScope.BeforeLabel(
    text: TextUi = TextUi.NoText,
    contentOrder: ContentOrder = ContentOrder.BeforeAfter,
) {
    Label(
        modifier = Modifier
            .padding(ArtaTheme.dimens.margin12)
            .align(
                if (contentOrder == ContentOrder.BeforeAfter) Alignment.CenterStart else Alignment.CenterEnd,
            )
            .then(Modifier.label()),
        text = text,
    )
}

@Composable
private fun Label(
    modifier: Modifier = Modifier,
    textColor: Color = ArtaTheme.colors.accentText,
    style: TextStyle = ArtaTheme.typography.roboto12Bold,
    text: TextUi,
) {
    TextUiCompose(
        text = text,
        style = style,
        color = textColor,
        textAlign = TextAlign.Center,
        modifier = modifier,
    )
}

// Semi-transparent rounded backdrop behind the label text
private fun Modifier.label(): Modifier {
    // composed gives a composition context, so ArtaTheme values can be read when the modifier is
    // applied.
    return composed {
        background(
            ArtaTheme.colors.background.copy(alpha = 0.5f),
            ArtaTheme.shapes.corner10,
        ).padding(horizontal = 8.dp, vertical = 3.dp)
    }
}

package org.cyridex.aiart.presentation.uikit.compose.text

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import org.cyridex.aiart.presentation.uikit.compose.TextCompose

/**
 * Plain text in the theme's text style; an unspecified colour falls back to the theme text colour.
 */
@Composable
fun ArtaText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current,
) {
    TextCompose(
        text = text,
        modifier = modifier,
        color = color,
        style = style,
    )
}

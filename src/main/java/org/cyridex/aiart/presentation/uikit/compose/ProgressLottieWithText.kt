/*
 * Stacks a 50dp loader animation above centered text, spaced by the theme's medium margin. The
 * caller's modifier applies to the Column as a whole, while the loader keeps its fixed size.
 */
package org.cyridex.aiart.presentation.uikit.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.TextUi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

@Composable
fun ProgressLottieWithText(
    modifier: Modifier = Modifier,
    text: TextUi,
) {
    // Center arrangement only has an effect when the modifier gives the column more height than
    // its two children need.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        LottieProgress(
            modifier = Modifier.size(50.dp)
        )

        // TextAlign.Center centers each wrapped line, while the column's alignment centers the
        // text block itself.
        TextUiCompose(
            text = text,
            modifier = Modifier.padding(
                top = ArtaTheme.dimens.mediumMargin,
            ),
            textAlign = TextAlign.Center,
        )
    }
}


// region Preview

@Preview
@Composable
private fun ProgressLottieWithTextPreview() {
    ArtaTheme {
        // Renders the component with sample text inside ArtaTheme.
        ProgressLottieWithText(
            text = TextUi.Text("some text")
        )
    }
}

// endregion

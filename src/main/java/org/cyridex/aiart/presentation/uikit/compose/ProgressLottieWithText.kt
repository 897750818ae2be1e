package org.cyridex.aiart.presentation.uikit.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import E.j_2
import f0.a_2
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.TextUi

/**
 * Loader stacked above centered text. The text's top padding of mediumMargin separates it from the
 * loader.
 */
@Composable
fun ProgressLottieWithText(
    modifier: Modifier = Modifier,
    text: TextUi,
) {
    Column(
        modifier = modifier,
        verticalArrangement = j_2.c,
        horizontalAlignment = a_2.p
    ) {

        LottieProgress(
            modifier = d_2.m(Modifier, 50)
        )

        TextUiCompose(
            textUi = text,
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
    // The theme is needed because ArtaTheme.dimens is read inside.
    ArtaTheme {
        ProgressLottieWithText(
            text = TextUi.DynamicString("some text")
        )
    }
}

// endregion

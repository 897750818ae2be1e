/*
 * Renders a question's title as a centred heading in a lazy grid item, using the theme's
 * roboto20Bold style with mediumMargin on every side.
 */
package org.cyridex.aiart.presentation.features.questionnaire.questions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import org.cyridex.aiart.presentation.features.questionnaire.models.Question
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * The question's titleResId is turned into displayable text through toTextUi.
 */
internal class Question8Item(
    private val question: Question
) {
    /**
     * Padding is applied after fillMaxWidth, so the margin sits inside the full width rather than
     * widening it.
     */
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope
    ) = TextUiCompose(
        text = question.titleResId.toTextUi(),
        modifier = Modifier
            .fillMaxWidth()
            .padding(ArtaTheme.dimens.mediumMargin),
        textAlign = TextAlign.Center,
        style = ArtaTheme.typography.roboto20Bold
    )
}

package org.cyridex.aiart.presentation.features.questionnaire.questions

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import org.cyridex.aiart.presentation.features.questionnaire.R

/**
 * Single-line input bound to the shared message state, so typing writes straight into the caller's
 * state. The character counter is turned off, and the hint comes from the email hint string resource.
 */
internal class Question8Field(
    private val message: MutableState<String>
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope
    ) = QuestionTextField(
        message = message,
        placeHolderText = stringResource(R.string.questionnaire_email_input_hint),
        isEnabled = true,
        useCounter = false
    )
}

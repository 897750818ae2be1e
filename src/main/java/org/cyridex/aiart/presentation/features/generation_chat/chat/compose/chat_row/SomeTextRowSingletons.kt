/*
 * Holds two composable lambdas that render SomeTextRow in a box aligned to the top start, one with
 * plain text and one with an annotated string resource, both wrapped as TextUi.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.compose.chat_row

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import org.cyridex.aiart.presentation.features.generation_chat.R
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

object SomeTextRowSingletons {
    internal val lambda1: @Composable () -> Unit = {
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // The literal string is converted to TextUi with toTextUi, unlike lambda2, which wraps
            // an annotated resource in TextUi.TextAnnotated.
            val text = "Oops something went wrong. Try again, click Reuse above.".toTextUi()
            SomeTextRow(text)
        }
    }

    internal val lambda2: @Composable () -> Unit = {
        val text = TextUi.TextAnnotated(
            annotatedStringResource(R.string.chat_message_defined_2_example),
        )
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            SomeTextRow(text)
        }
    }
}

/*
 * Supplies a preview that renders FaqDialogScreen with fixed sample strings, leaving its other
 * parameters at their defaults.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.dialogs.faq

import androidx.compose.runtime.Composable
import org.cyridex.aiart.presentation.features.generation_chat.chat.FaqMessageUi

val faqDialogScreenPreview: @Composable () -> Unit = {
    FaqDialogScreen(
        FaqMessageUi("", "title", "subtitle", "desc")
    )
}

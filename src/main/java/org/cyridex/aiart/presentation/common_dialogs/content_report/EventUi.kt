/*
 * One-shot results the dialog view model emits for the screen to act on.
 */
package org.cyridex.aiart.presentation.common_dialogs.content_report

import androidx.compose.runtime.Immutable

internal sealed interface EventUi {
    @Immutable
    object Submit : EventUi

    @Immutable
    object Cancel : EventUi
}

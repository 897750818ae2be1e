/*
 * Models whether the debug subscription history is hidden or shown, with a title that defaults to
 * a fixed label and a list of text records.
 */
package org.cyridex.aiart.app.view.debug

import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

sealed interface SubscriptionHistoryUi {
    object Hide : SubscriptionHistoryUi

    data class Show(
        val title: TextUi = "Subscriptions History".toTextUi(),
        val history: List<HistoryRecord>
    ) : SubscriptionHistoryUi

    data class HistoryRecord(val value: TextUi)
}

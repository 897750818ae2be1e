/*
 * Holds a composable lambda that draws the history records dialog with a fixed title and three
 * sample records. The dialog sits in a Box filled with the theme background colour in a rectangle
 * shape, and it takes no input and keeps no state.
 */
package org.cyridex.aiart.app.view.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

// History dialog filled with sample records, drawn on the theme background
internal val historyRecordsDialogSampleContent: @Composable () -> Unit = {
    Box(
        modifier = Modifier.background(
            color = ArtaTheme.colors.background,
            shape = RectangleShape,
        ),
    ) {
        // The screen receives a Show value built from plain strings converted with toTextUi, and
        // the records are passed in this order.
        HistoryRecordsDialogScreen(
            SubscriptionHistoryUi.Show(
                "SUBSCRIPTIONS DIALOG".toTextUi(),
                listOf(
                    SubscriptionHistoryUi.HistoryRecord("HEL!".toTextUi()),
                    SubscriptionHistoryUi.HistoryRecord("HELL!".toTextUi()),
                    SubscriptionHistoryUi.HistoryRecord("HELLO!".toTextUi()),
                ),
            ),
        )
    }
}

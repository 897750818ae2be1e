/*
 * Holds a composable lambda that draws the content report dialog screen over the theme background,
 * with fixed sample state.
 */
package org.cyridex.aiart.presentation.common_dialogs.content_report

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

object ComposableSingletons {
    object ContentReportDialogScreenKt {
        internal var lambda_1: @Composable () -> Unit = {
            Box(Modifier.background(ArtaTheme.colors.background)) {
                // Passes a one-item list holding a RACISM entry with true, then a separate true
                // flag, each inside its own mutableStateOf.
                ContentReportDialogScreen(
                    mutableStateOf(
                        listOf(
                            ContentReportUi(ContentReportType.RACISM, true)
                        )
                    ),
                    mutableStateOf(true)
                )
            }
        }
    }
}

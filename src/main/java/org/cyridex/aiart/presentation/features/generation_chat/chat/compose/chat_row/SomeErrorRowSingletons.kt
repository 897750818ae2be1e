/*
 * Holds two composable lambdas that show the error rows: a plain SomeErrorRow in a top-start box,
 * and both variants of SomeErrorRowWithAction.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.compose.chat_row

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object SomeErrorRowSingletons {
    internal val lambda1: @Composable () -> Unit = {
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            SomeErrorRow(error)
        }
    }

    /**
     * Builds one row from getErrorWithAction(true) and one from getErrorWithAction(false), stacked
     * top to bottom and centered horizontally.
     */
    internal val lambda2: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SomeErrorRowWithAction(getErrorWithAction(true))
            SomeErrorRowWithAction(getErrorWithAction(false))
        }
    }
}

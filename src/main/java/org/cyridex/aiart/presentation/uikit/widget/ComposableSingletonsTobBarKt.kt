/*
 * Holds one stored composable lambda that draws a TopBar with fixed arguments.
 */
package org.cyridex.aiart.presentation.uikit.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.R

object ComposableSingletonsTobBarKt {

    /**
     * Passes full width with 24dp padding, the app_name string resource and a fresh true state on
     * each call.
     */
    internal val lambda1: @Composable () -> Unit = {
        TopBar(
            Modifier.fillMaxWidth().padding(24.dp),
            R.string.app_name,
            mutableStateOf(true)
        )
    }
}

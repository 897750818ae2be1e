/*
 * Hosts an ad's Android View inside Compose at full width and at its content's height.
 */
package org.cyridex.aiart.presentation.common_ads.ui

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
public fun NativeReal(real: NativeModelUi.Real) {
    // Remembered per Real instance, so the same factory is reused until a different model arrives.
    val factory = remember(real) {
        { it: Context ->
            // The ad view may still be attached to a previous host; detach it first
            if (real.view.parent != null) {
                (real.view.parent as ViewGroup).removeView(real.view)
            }
            real.view
        }
    }
    // The update block is empty, so recomposition pushes nothing into the view after it is
    // created.
    AndroidView(
        factory = factory,
        update = { _ -> },
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
    )
}

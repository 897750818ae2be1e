/*
 * Hosts the ad View from BannerModelUi.Real inside Compose through AndroidView, at full width and
 * as tall as the view needs.
 */
package org.cyridex.aiart.presentation.uikit.compose.ads

import android.view.ViewGroup

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun BannerReal(
    real: BannerModelUi.Real,
) {
    // The factory returns the same View object each time. The update lambda is empty, so all setup
    // of the view must happen before it is passed in.
    AndroidView(
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .wrapContentHeight(),
        factory = {
            real.view.apply {
                // A view can only have one parent, so detach it before reuse
                if (parent != null) {
                    (parent as ViewGroup).removeView(real.view)
                }
            }
        },
        update = { _ -> },
    )
}

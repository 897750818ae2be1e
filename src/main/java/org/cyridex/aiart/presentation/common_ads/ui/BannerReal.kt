package org.cyridex.aiart.presentation.common_ads.ui

import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun BannerReal(real: BannerModelUi.Real) {
    // The factory runs when this node enters composition and returns the same view instance each
    // time. The empty update means later recompositions never touch the view.
    AndroidView(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        factory = {
            // The banner view may still be attached to a previous parent; detach it before reuse.
            if (real.view.parent != null) (real.view.parent as ViewGroup).removeView(real.view)
            real.view
        },
        update = {}
    )
}

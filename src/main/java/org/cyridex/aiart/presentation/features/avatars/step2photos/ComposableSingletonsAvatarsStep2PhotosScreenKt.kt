/*
 * Holds two shared composable lambdas. The first renders AvatarsStep2Photos with PEOPLE content
 * and empty callbacks. The second draws a radio-button image whose drawable depends on a Boolean
 * selection flag.
 */
package org.cyridex.aiart.presentation.features.avatars.step2photos

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import org.cyridex.aiart.presentation.features.avatars.R

internal object ComposableSingletonsAvatarsStep2PhotosScreenKt {
    /**
     * All five callbacks are empty lambdas, so any action triggered from this rendering has no
     * effect.
     */
    internal val lambda1: @Composable () -> Unit = {
        AvatarsStep2Photos(
            PhotosContent.PEOPLE,
            {},
            {},
            {},
            {},
            {},
        )
    }

    // Radio button image for the given selection state
    internal val lambda2: @Composable (Boolean) -> Unit = { selected ->
        if (selected) {
            // Both branches pass a null content description, so accessibility services treat the
            // image as decorative.
            Image(
                painterResource(R.drawable.ic_common_radio_btn_selected),
                null
            )
        } else {
            Image(
                painterResource(R.drawable.ic_common_radio_btn_unselected_gray),
                null
            )
        }
    }
}

/*
 * Holds one shared composable lambda that draws a heart icon, choosing between two drawables by a
 * Boolean liked flag.
 */
package org.cyridex.aiart.presentation.common_generate_result.compose

import androidx.compose.runtime.Composable
import androidx.compose.material.Icon
import org.cyridex.aiart.presentation.common_generate_result.R
import androidx.compose.ui.res.painterResource

/**
 * As an object property, the lambda is built once when the object is first used, and every read
 * returns that same instance.
 */
internal object ComposableSingletonsResultImagesPagerKt {

    // Like indicator: selected or default heart depending on the liked state
    val lambda1: @Composable (isLiked: Boolean) -> Unit = { isLiked ->
        if (isLiked) {
            // Both branches pass a null contentDescription, so the icon gives screen readers no
            // label of its own.
            Icon(
                painter = painterResource(R.drawable.ic_like_selected),
                contentDescription = null
            )
        } else {
            Icon(
                painter = painterResource(R.drawable.ic_like_default),
                contentDescription = null
            )
        }
    }

}

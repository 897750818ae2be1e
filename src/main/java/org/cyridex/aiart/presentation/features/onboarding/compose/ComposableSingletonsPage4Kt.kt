/*
 * Wraps LazyListItem in a stored lambda that takes one UserComment, for rendering each comment
 * entry.
 */
package org.cyridex.aiart.presentation.features.onboarding.compose

import androidx.compose.runtime.Composable
import org.cyridex.aiart.presentation.features.onboarding.PageUi

internal object ComposableSingletonsPage4Kt {

    internal val `lambda-1`: @Composable (PageUi.UserComment) -> Unit = {
        LazyListItem(it)
    }
}

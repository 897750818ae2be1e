/*
 * Holds three composable icon lambdas (undo, redo and original). Each draws one drawable centered
 * in a BoxScope and tints it by the Boolean it receives. Keeping them as fields of an object lets
 * every caller reuse the same lambda instances instead of building new ones on each call. They
 * share no state; the flag is their only input.
 */
package org.cyridex.aiart.presentation.features.image_remove_objects.editing

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import org.cyridex.aiart.presentation.features.image_remove_objects.R
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsImageRemoveObjectsFragment {
    // Icon content of the CycleButtons, tinted by their enabled state
    internal val `lambda-1`: @Composable BoxScope.(Boolean) -> Unit = {
        Image(
            modifier = Modifier.align(Alignment.Center),
            painter = painterResource(R.drawable.ic_editor_undo),
            contentDescription = null,
            colorFilter = ColorFilter.tint(
                if (it) {
                    // True picks the full text color; false falls back to text30.
                    ArtaTheme.colors.text
                } else {
                    ArtaTheme.colors.text30
                },
            ),
        )
    }

    /**
     * Same as lambda-1 but with the redo drawable; contentDescription is null, so accessibility
     * services get no label for it.
     */
    internal val `lambda-2`: @Composable BoxScope.(Boolean) -> Unit = {
        Image(
            modifier = Modifier.align(Alignment.Center),
            painter = painterResource(R.drawable.ic_editor_redo),
            contentDescription = null,
            colorFilter = ColorFilter.tint(
                if (it) {
                    ArtaTheme.colors.text
                } else {
                    ArtaTheme.colors.text30
                },
            ),
        )
    }

    /**
     * Same pattern with the original drawable and the same two theme colors.
     */
    internal val `lambda-3`: @Composable BoxScope.(Boolean) -> Unit = {
        Image(
            modifier = Modifier.align(Alignment.Center),
            painter = painterResource(R.drawable.ic_editor_original),
            contentDescription = null,
            colorFilter = ColorFilter.tint(
                if (it) {
                    ArtaTheme.colors.text
                } else {
                    ArtaTheme.colors.text30
                },
            ),
        )
    }
}

/*
 * Lays out sample AccentSmallButton instances in one column padded by the theme's big margin, with
 * medium-margin spacers between the groups. Every sample gets the same icon, app-name text, bold
 * style, enabled flag and no-op click, so only the modifier and parent layout differ. This shows
 * how the button sizes itself when stretched, left unconstrained, centred, or given leftover width
 * in a row.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toImageUiPreview
import org.cyridex.aiart.presentation.uikit.util.toTextUi

// AccentSmallButton shown full width, inside a Box and inside a Row
internal val AccentSmallButtonSamples: @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().padding(all = ArtaTheme.dimens.bigMargin)
    ) {
        // fillMaxWidth makes this button span the column's width minus the big-margin padding on
        // both sides.
        AccentSmallButton(
            modifier = Modifier.fillMaxWidth(),
            icon = toImageUiPreview(resourceId = R.drawable.ic_video_camera),
            text = toTextUi(resourceId = R.string.app_name),
            textStyle = ArtaTheme.typography.roboto15Bold,
            enabled = true,
            onClick = {}
        )
        Spacer(modifier = Modifier.height(height = ArtaTheme.dimens.mediumMargin))
        // Box stacks its children, so the next two buttons overlap; the first sits at the default
        // top-start corner.
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            AccentSmallButton(
                modifier = Modifier,
                icon = toImageUiPreview(resourceId = R.drawable.ic_video_camera),
                text = toTextUi(resourceId = R.string.app_name),
                textStyle = ArtaTheme.typography.roboto15Bold,
                enabled = true,
                onClick = {}
            )
            // align needs BoxScope and centres this button across the full-width Box; the Box's
            // height follows its tallest child.
            AccentSmallButton(
                modifier = Modifier.align(
                    alignment = Alignment.Center
                ),
                icon = toImageUiPreview(resourceId = R.drawable.ic_video_camera),
                text = toTextUi(resourceId = R.string.app_name),
                textStyle = ArtaTheme.typography.roboto15Bold,
                enabled = true,
                onClick = {}
            )
        }
        Spacer(modifier = Modifier.height(height = ArtaTheme.dimens.mediumMargin))
        // Row places the next two buttons side by side.
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // This unweighted child is measured first at its own size.
            AccentSmallButton(
                modifier = Modifier,
                icon = toImageUiPreview(resourceId = R.drawable.ic_video_camera),
                text = toTextUi(resourceId = R.string.app_name),
                textStyle = ArtaTheme.typography.roboto15Bold,
                enabled = true,
                onClick = {}
            )
            // weight(1f) gives this button all width left after the first is measured; as the only
            // weighted child, the number itself does not matter.
            AccentSmallButton(
                modifier = Modifier.weight(weight = 1f),
                icon = toImageUiPreview(resourceId = R.drawable.ic_video_camera),
                text = toTextUi(resourceId = R.string.app_name),
                textStyle = ArtaTheme.typography.roboto15Bold,
                enabled = true,
                onClick = {}
            )
        }
    }
}

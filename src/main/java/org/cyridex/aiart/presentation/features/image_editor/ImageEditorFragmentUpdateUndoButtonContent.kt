/*
 * Draws the image editor's Undo button: a padded, centred, fully rounded button with a black
 * "Undo" label. Its click is handled by ImageEditorFragmentUpdateUndoButtonOnClick, which calls
 * undo on the fragment's imageEditor only when that editor is not null.
 */
package org.cyridex.aiart.presentation.features.image_editor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import org.cyridex.aiart.presentation.uikit.compose.buttons.NormalButton
import org.cyridex.aiart.presentation.uikit.compose.text.ArtaText
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

@Composable
fun ImageEditorFragmentUpdateUndoButtonContent(
    isEnabled: Boolean,
    fragment: ImageEditorFragment,
) {
    Box(
        modifier = Modifier.padding(all = ArtaTheme.dimens.smallMargin),
        contentAlignment = Alignment.Center,
    ) {
        // When isEnabled is false, the button is both disabled and fully transparent. It
        // disappears but still fills its 44 dp slot, so the surrounding layout does not shift.
        NormalButton(
            modifier = Modifier.height(44.dp).alpha(if (isEnabled) 1f else 0f),
            enabled = isEnabled,
            onClick = ImageEditorFragmentUpdateUndoButtonOnClick(
                fragment = fragment,
            ),
            cornerShape = ArtaTheme.shapes.cornerFull,
        ) {
            ArtaText(
                text = "Undo",
                color = Color.Black,
                style = ArtaTheme.typography.titleSmall,
            )
        }
    }
}

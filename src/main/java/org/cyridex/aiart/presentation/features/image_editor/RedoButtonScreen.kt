/*
 * Shows a 44 dp icon button with a full corner shape that calls redo on the fragment's image
 * editor when clicked.
 */
package org.cyridex.aiart.presentation.features.image_editor

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.compose.buttons.NormalButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

@Composable
internal fun RedoButtonScreen(isEnabled: Boolean, fragment: ImageEditorFragment) {
    Box(
        modifier = Modifier.padding(ArtaTheme.dimens.smallMargin),
    ) {
        ArtaTheme {
            // The enabled flag decides whether clicks are accepted. If the fragment's imageEditor
            // is null, a click does nothing.
            NormalButton(
                modifier = Modifier.size(44.dp),
                cornerShape = ArtaTheme.shapes.cornerFull,
                onClick = {
                    fragment.imageEditor?.redo()
                },
                enabled = isEnabled
            ) {
                // The button's only content is the redo drawable, with no content description.
                Image(
                    painter = painterResource(id = R.drawable.ic_editor_btn_redo),
                    contentDescription = null
                )
            }
        }
    }
}

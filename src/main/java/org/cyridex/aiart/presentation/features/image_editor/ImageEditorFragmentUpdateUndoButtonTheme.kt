/*
 * Wraps the Undo button content in ArtaTheme and passes isEnabled and the fragment straight
 * through, so the button renders inside the app theme.
 */
package org.cyridex.aiart.presentation.features.image_editor

import androidx.compose.runtime.Composable

import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

@Composable
fun ImageEditorFragmentUpdateUndoButtonTheme(
    isEnabled: Boolean,
    fragment: ImageEditorFragment,
) {
    ArtaTheme {
        ImageEditorFragmentUpdateUndoButtonContent(
            isEnabled = isEnabled,
            fragment = fragment,
        )
    }
}

/*
 * Renders ImageEditor with a drawable converted into preview image data and an event handler that
 * ignores every event.
 */
package org.cyridex.aiart.presentation.features.image_editor

import org.cyridex.aiart.presentation.features.image_editor.R as AppResourceIds
import androidx.compose.runtime.Composable
import org.cyridex.aiart.presentation.uikit.util.toImageUiPreview

internal val imageEditorPreviewLambda: @Composable () -> Unit = {
    ImageEditor(
        imageUi = AppResourceIds.drawable.ic_launcher_splash_old_return_if_need.toImageUiPreview(),
        onEvent = {},
    )
}

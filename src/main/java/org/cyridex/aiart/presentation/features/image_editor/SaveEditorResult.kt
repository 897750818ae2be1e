// The drawing view is internal to the photo editor module.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.cyridex.aiart.presentation.features.image_editor

import c9.p_2
import c9.u_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.ImageEditorShape

/**
 * Returns without saving when the editor is gone or either rendered bitmap is null; the Continue
 * button then stays disabled.
 */
internal suspend fun saveEditorResult(fragment: ImageEditorFragment, settings: u_2) {
    val imageEditor = fragment.imageEditor ?: return
    // Disabled before rendering so the save cannot be started twice while it runs.
    fragment.updateContinueButton(isEnable = false)

    // Rendering reads the editor's views, so it runs on Main.
    val result = withContext(Dispatchers.Main) {
        renderResultBitmaps(imageEditor, settings)
    }
    val image = result.a ?: return
    val mask = result.b ?: return
    // Null entries in the drawing path are dropped before the shapes are converted.
    val shapes =
        (imageEditor as p_2).a.drawingView.drawingPath.first.filterNotNull().map { linePath ->
            val modelShape = fragment.toInternalShape(linePath.a.g)
            ImageEditorShape(modelShape, linePath.b.strokeWidth, linePath.c)
        }
    fragment.viewModel.saveImageAndMask(image, mask, shapes)
}

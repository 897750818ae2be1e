// The drawing view is internal to the photo editor module.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.cyridex.aiart.presentation.features.image_editor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import photoeditor.DrawEditor
import photoeditor.DrawEditorImpl
import photoeditor.ExportSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.ImageEditorShape

/**
 * Returns without saving when the editor is gone or either rendered bitmap is null; the Continue
 * button then stays disabled.
 */
internal suspend fun saveEditorResult(fragment: ImageEditorFragment, settings: ExportSettings) {
    val imageEditor = fragment.imageEditor ?: return
    // Disabled before rendering so the save cannot be started twice while it runs.
    fragment.updateContinueButton(isEnable = false)

    // Rendering reads the editor's views, so it runs on Main.
    val result = withContext(Dispatchers.Main) {
        renderResultBitmaps(imageEditor, settings)
    }
    val image = result.first ?: return
    val mask = result.second ?: return
    // Null entries in the drawing path are dropped before the shapes are converted.
    val shapes =
        (imageEditor as DrawEditorImpl).builder.drawingView.getDrawingPath().first.filterNotNull().map { linePath ->
            val modelShape = with(fragment) { linePath.shape.points.toInternalShape() }
            ImageEditorShape(modelShape, linePath.paint.strokeWidth, linePath.isErase)
        }
    fragment.viewModel.saveImageAndMask(image, mask, shapes)
}

/**
 * The source image as loaded into the editor, and the mask: the strokes mapped from view
 * coordinates onto the image's pixels, over a transparent background when the settings keep
 * transparency (black otherwise). Either is null when there is nothing to render yet.
 */
private fun renderResultBitmaps(imageEditor: DrawEditor, settings: ExportSettings): Pair<Bitmap?, Bitmap?> {
    val builder = (imageEditor as DrawEditorImpl).builder
    val sourceView = builder.photoEditorView.source
    val image = (sourceView.drawable as? BitmapDrawable)?.bitmap ?: return null to null
    val drawingView = builder.drawingView
    if (drawingView.width == 0 || drawingView.height == 0) return image to null

    val mask = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(mask)
    if (!settings.transparencyEnabled) canvas.drawColor(Color.BLACK)
    val viewToImage = Matrix()
    sourceView.imageMatrix.invert(viewToImage)
    canvas.concat(viewToImage)
    drawingView.draw(canvas)
    return image to mask
}

package org.cyridex.aiart.presentation.features.image_editor

import android.graphics.Bitmap
import android.graphics.Canvas
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on the caller's dispatcher; only the bitmap extraction moves to Default, so the button
 * update stays on that dispatcher.
 */
internal suspend fun checkEnableContinueButton(fragment: ImageEditorFragment) {
    if (fragment.locked.get()) {
        fragment.imageEditor?.undo()
    } else {
        val bitmap =
            fragment.imageEditor?.let { imageEditor ->
                withContext(Dispatchers.Default) {
                    extractBitmap(imageEditor)
                }
            }
        if (bitmap != null) {
            // Continue is enabled only when the extracted bitmap differs pixel for pixel from the
            // empty bitmap.
            fragment.updateContinueButton(isEnable = !bitmap.sameAs(fragment.emptyBitmap))

            // The extracted copy is used only for this comparison, so it is freed right away.
            bitmap.recycle()
        }
    }
}

/**
 * The drawing layer scaled into a bitmap of the empty bitmap's size, so the two can be compared
 * pixel for pixel.
 */
private fun extractBitmap(imageEditor: photoeditor.DrawEditor): Bitmap? {
    val drawingView = imageEditor.drawingView ?: return null
    if (drawingView.width == 0 || drawingView.height == 0) return null
    val bitmap = Bitmap.createBitmap(EXTRACT_SIZE, EXTRACT_SIZE, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.scale(EXTRACT_SIZE / drawingView.width.toFloat(), EXTRACT_SIZE / drawingView.height.toFloat())
    drawingView.draw(canvas)
    return bitmap
}

// The side of ImageEditorFragment's empty bitmap (DEFAULT_SIZE_IMAGE).
private const val EXTRACT_SIZE = 1024

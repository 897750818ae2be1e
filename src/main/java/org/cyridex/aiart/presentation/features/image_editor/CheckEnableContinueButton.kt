package org.cyridex.aiart.presentation.features.image_editor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on the caller's dispatcher; only the bitmap extraction moves to Default, so the button
 * update stays on that dispatcher.
 */
internal suspend fun checkEnableContinueButton(fragment: ImageEditorFragment) {
    if (fragment.locked.get()) {
        fragment.imageEditor?.d()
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

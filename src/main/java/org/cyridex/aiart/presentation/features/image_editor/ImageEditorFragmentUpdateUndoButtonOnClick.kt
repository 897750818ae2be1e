package org.cyridex.aiart.presentation.features.image_editor

import c9.p_2

class ImageEditorFragmentUpdateUndoButtonOnClick(
    private val fragment: ImageEditorFragment,
) : () -> Unit {
    override fun invoke() {
        // A click that arrives while the fragment has no editor does nothing instead of failing.
        val imageEditor = fragment.imageEditor ?: return
        // Undo button click: step the editor back
        (imageEditor as p_2).d()
    }
}

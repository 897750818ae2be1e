package org.cyridex.aiart.presentation.features.image_editor

class ImageEditorFragmentUpdateUndoButtonOnClick(
    private val fragment: ImageEditorFragment,
) : () -> Unit {
    override fun invoke() {
        // A click that arrives while the fragment has no editor does nothing instead of failing.
        val imageEditor = fragment.imageEditor ?: return
        // Undo button click: step the editor back
        imageEditor.undo()
    }
}

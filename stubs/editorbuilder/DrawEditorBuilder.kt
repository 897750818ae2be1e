// Stand-in for the photo-editor fork the image editor is built on (packages photoeditor, drawshape,
// editorbuilder), which no registry serves. Written from the callers (presentation/features/image_editor):
// a brush layer over the editor view that records strokes as line paths with undo/redo, restores
// shapes passed in, and reports added/removed strokes to a listener.
package editorbuilder

import android.content.Context
import android.view.ViewGroup
import ja.burhanrashid52.photoeditor.PhotoEditorView
import photoeditor.DrawingView

/** Puts a drawing layer on top of the editor view; the editor built from it draws there. */
class DrawEditorBuilder(
    val context: Context,
    val photoEditorView: PhotoEditorView,
) {
    val drawingView: DrawingView = DrawingView(context).also {
        photoEditorView.addView(
            it,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
    }
}

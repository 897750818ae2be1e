// Stand-in for PhotoEditor (com.burhanrashid52:photoeditor), which the registry here does not serve.
// Written from the callers (image editor screen and its layouts): a source image with a brush layer
// on top; brush mode draws strokes with the current shape, eraser mode clears them.
package ja.burhanrashid52.photoeditor

import android.content.Context
import ja.burhanrashid52.photoeditor.shape.ShapeBuilder

class PhotoEditor private constructor(private val editorView: PhotoEditorView) {

    fun setBrushDrawingMode(brushDrawingMode: Boolean) {
        editorView.drawingView.brushDrawingMode = brushDrawingMode
        if (brushDrawingMode) editorView.drawingView.eraserMode = false
    }

    fun brushEraser() {
        editorView.drawingView.brushDrawingMode = false
        editorView.drawingView.eraserMode = true
    }

    fun setShape(shapeBuilder: ShapeBuilder) {
        editorView.drawingView.shape = shapeBuilder
    }

    class Builder(private val context: Context, private val photoEditorView: PhotoEditorView) {
        fun build(): PhotoEditor = PhotoEditor(photoEditorView)
    }
}

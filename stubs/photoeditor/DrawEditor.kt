// Stand-in for the photo-editor fork the image editor is built on (packages photoeditor, drawshape,
// editorbuilder), which no registry serves. Written from the callers (presentation/features/image_editor):
// a brush layer over the editor view that records strokes as line paths with undo/redo, restores
// shapes passed in, and reports added/removed strokes to a listener.
package photoeditor

import android.view.MotionEvent
import drawshape.BrushShapeBuilder
import drawshape.ExternalShape
import editorbuilder.DrawEditorBuilder

enum class EditorViewType {
    BRUSH_DRAWING,
}

interface OnEditorChangeListener {
    fun onAddViewListener(viewType: EditorViewType?, numberOfAddedViews: Int)
    fun onRemoveViewListener(viewType: EditorViewType?, numberOfAddedViews: Int)
    fun onStartViewChangeListener(viewType: EditorViewType?)
    fun onStopViewChangeListener(viewType: EditorViewType?)
    fun onTouchSourceImage(event: MotionEvent?)
}

/** Export options: whether views are cleared after export and whether undrawn areas stay transparent. */
class ExportSettingsBuilder {
    var clearViewsEnabled: Boolean = true
    var transparencyEnabled: Boolean = true
}

class ExportSettings(builder: ExportSettingsBuilder) {
    val clearViewsEnabled: Boolean = builder.clearViewsEnabled
    val transparencyEnabled: Boolean = builder.transparencyEnabled
}

interface DrawEditor {
    val drawingView: DrawingView?
    fun setShape(shapeBuilder: BrushShapeBuilder)
    fun enableBrushDrawing()
    fun addExternalShape(shape: ExternalShape)
    fun setOnPhotoEditorListener(listener: OnEditorChangeListener)
    fun isEmpty(): Boolean
    fun undo(): Boolean
    fun redo(): Boolean
}

class DrawEditorImpl(val builder: DrawEditorBuilder) : DrawEditor {

    override val drawingView: DrawingView
        get() = builder.drawingView

    override fun setShape(shapeBuilder: BrushShapeBuilder) {
        drawingView.shape = shapeBuilder
    }

    override fun enableBrushDrawing() {
        drawingView.drawingEnabled = true
        drawingView.eraseMode = false
    }

    override fun addExternalShape(shape: ExternalShape) {
        drawingView.addExternalShape(shape)
    }

    override fun setOnPhotoEditorListener(listener: OnEditorChangeListener) {
        drawingView.listener = listener
    }

    override fun isEmpty(): Boolean = drawingView.getDrawingPath().first.isEmpty()

    override fun undo(): Boolean = drawingView.undo()

    override fun redo(): Boolean = drawingView.redo()
}

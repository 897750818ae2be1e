// Stand-in for the photo-editor fork the image editor is built on (packages photoeditor, drawshape,
// editorbuilder), which no registry serves. Written from the callers (presentation/features/image_editor):
// a brush layer over the editor view that records strokes as line paths with undo/redo, restores
// shapes passed in, and reports added/removed strokes to a listener.
package drawshape

import android.graphics.PointF

enum class BrushShapeType {
    BRUSH,
}

/** The brush the next strokes are drawn with; opacity null keeps the colour's own alpha. */
class BrushShapeBuilder {
    var shapeType: BrushShapeType = BrushShapeType.BRUSH
    var shapeSize: Float = DEFAULT_SHAPE_SIZE
    var shapeColor: Int = DEFAULT_SHAPE_COLOR
    var shapeOpacity: Int? = null

    companion object {
        const val DEFAULT_SHAPE_SIZE = 25f
        const val DEFAULT_SHAPE_COLOR = -0x1000000
    }
}

/** A stroke given from outside (e.g. restored from saved shapes): its points, width and whether it erases. */
class ExternalShape(
    val points: List<PointF>,
    val size: Float,
    val isErase: Boolean,
)

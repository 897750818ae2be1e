// Stand-in for the photo-editor fork the image editor is built on (packages photoeditor, drawshape,
// editorbuilder), which no registry serves. Written from the callers (presentation/features/image_editor):
// a brush layer over the editor view that records strokes as line paths with undo/redo, restores
// shapes passed in, and reports added/removed strokes to a listener.
package photoeditor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.MotionEvent
import android.view.View
import drawshape.BrushShapeBuilder
import drawshape.ExternalShape

/** The points of one stroke and the path drawn through them. */
class DrawShape {
    val path = Path()
    val points = mutableListOf<PointF>()

    fun addPoint(x: Float, y: Float) {
        if (points.isEmpty()) path.moveTo(x, y) else path.lineTo(x, y)
        points.add(PointF(x, y))
    }
}

/** One stroke: its shape, the paint it is drawn with and whether it erases. */
class LinePath(
    val shape: DrawShape,
    val paint: Paint,
    val isErase: Boolean,
)

class DrawingView(context: Context) : View(context) {

    private val drawnPaths = mutableListOf<LinePath?>()
    private val redoPaths = mutableListOf<LinePath?>()
    private var currentPath: LinePath? = null

    var drawingEnabled: Boolean = false
    var eraseMode: Boolean = false
    var shape: BrushShapeBuilder = BrushShapeBuilder()
    internal var listener: OnEditorChangeListener? = null

    init {
        // A software layer lets erase strokes clear earlier strokes only, not the image below.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /** The drawn strokes and the undone strokes that redo can bring back. */
    fun getDrawingPath(): Pair<List<LinePath?>, List<LinePath?>> = drawnPaths.toList() to redoPaths.toList()

    private fun newPaint(size: Float, isErase: Boolean): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = size
        if (isErase) {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            color = Color.TRANSPARENT
        } else {
            color = shape.shapeColor
            shape.shapeOpacity?.let { alpha = it }
        }
    }

    internal fun addExternalShape(externalShape: ExternalShape) {
        val drawShape = DrawShape()
        externalShape.points.forEach { drawShape.addPoint(it.x, it.y) }
        drawnPaths.add(LinePath(drawShape, newPaint(externalShape.size, externalShape.isErase), externalShape.isErase))
        redoPaths.clear()
        invalidate()
        listener?.onAddViewListener(EditorViewType.BRUSH_DRAWING, drawnPaths.size)
    }

    internal fun undo(): Boolean {
        if (drawnPaths.isEmpty()) return false
        redoPaths.add(drawnPaths.removeAt(drawnPaths.size - 1))
        invalidate()
        listener?.onRemoveViewListener(EditorViewType.BRUSH_DRAWING, drawnPaths.size)
        return true
    }

    internal fun redo(): Boolean {
        if (redoPaths.isEmpty()) return false
        drawnPaths.add(redoPaths.removeAt(redoPaths.size - 1))
        invalidate()
        listener?.onAddViewListener(EditorViewType.BRUSH_DRAWING, drawnPaths.size)
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!drawingEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                listener?.onStartViewChangeListener(EditorViewType.BRUSH_DRAWING)
                val linePath = LinePath(DrawShape(), newPaint(shape.shapeSize, eraseMode), eraseMode)
                linePath.shape.addPoint(event.x, event.y)
                currentPath = linePath
                drawnPaths.add(linePath)
                redoPaths.clear()
            }
            MotionEvent.ACTION_MOVE -> currentPath?.shape?.addPoint(event.x, event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                currentPath = null
                listener?.onStopViewChangeListener(EditorViewType.BRUSH_DRAWING)
                listener?.onAddViewListener(EditorViewType.BRUSH_DRAWING, drawnPaths.size)
            }
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawnPaths.forEach { linePath -> linePath?.let { canvas.drawPath(it.shape.path, it.paint) } }
    }
}

// Stand-in for PhotoEditor (com.burhanrashid52:photoeditor), which the registry here does not serve.
// Written from the callers (image editor screen and its layouts): a source image with a brush layer
// on top; brush mode draws strokes with the current shape, eraser mode clears them.
package ja.burhanrashid52.photoeditor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import ja.burhanrashid52.photoeditor.shape.ShapeBuilder

class PhotoEditorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The image being edited. */
    val source: ImageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    internal val drawingView = BrushDrawingView(context)

    init {
        addView(source, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(drawingView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}

/** The brush layer: strokes are kept as paths with their paints and drawn over the source. */
internal class BrushDrawingView(context: Context) : View(context) {

    private val strokes = mutableListOf<Pair<Path, Paint>>()
    private var currentPath: Path? = null

    var brushDrawingMode: Boolean = false
    var eraserMode: Boolean = false
    var shape: ShapeBuilder = ShapeBuilder()

    init {
        // A software layer lets the eraser's CLEAR mode punch through earlier strokes only.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    private fun newPaint(): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = shape.shapeSize
        if (eraserMode) {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            color = Color.TRANSPARENT
        } else {
            color = shape.shapeColor
            shape.shapeOpacity?.let { alpha = it }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!brushDrawingMode && !eraserMode) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val path = Path().apply { moveTo(event.x, event.y) }
                currentPath = path
                strokes.add(path to newPaint())
            }
            MotionEvent.ACTION_MOVE -> currentPath?.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> currentPath = null
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        strokes.forEach { (path, paint) -> canvas.drawPath(path, paint) }
    }
}

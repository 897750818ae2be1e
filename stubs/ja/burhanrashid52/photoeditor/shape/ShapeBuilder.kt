// Stand-in for PhotoEditor (com.burhanrashid52:photoeditor), which the registry here does not serve.
// Written from the callers (image editor screen and its layouts): a source image with a brush layer
// on top; brush mode draws strokes with the current shape, eraser mode clears them.
package ja.burhanrashid52.photoeditor.shape

/**
 * Only Brush exists here, while the library's ShapeType also offers shapes such as Oval, Rectangle
 * and Line.
 */
sealed class ShapeType {
    object Brush : ShapeType()
}

class ShapeBuilder {
    var shapeType: ShapeType = ShapeType.Brush
        private set
    var shapeSize: Float = DEFAULT_SHAPE_SIZE
        private set
    var shapeColor: Int = DEFAULT_SHAPE_COLOR
        private set
    var shapeOpacity: Int? = null
        private set

    fun withShapeType(type: ShapeType): ShapeBuilder = apply { shapeType = type }

    fun withShapeSize(size: Float): ShapeBuilder = apply { shapeSize = size }

    fun withShapeColor(color: Int): ShapeBuilder = apply { shapeColor = color }

    fun withShapeOpacity(opacity: Int?): ShapeBuilder = apply { shapeOpacity = opacity }

    companion object {
        const val DEFAULT_SHAPE_SIZE = 25f
        const val DEFAULT_SHAPE_COLOR = -0x1000000
    }
}

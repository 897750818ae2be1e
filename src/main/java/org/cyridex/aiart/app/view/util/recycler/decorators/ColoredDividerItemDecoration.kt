/*
 * Draws a horizontal line along the bottom edge of each visible item whose adapter position lies
 * in an inclusive range. It uses onDrawOver, so the lines paint on top of item content.
 */
package org.cyridex.aiart.app.view.util.recycler.decorators

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

class ColoredDividerItemDecoration(
    private val startPosition: Int,
    private val endPosition: Int,
    private val colorDivider: Int,
    private val heightDivider: Float,
) : RecyclerView.ItemDecoration() {

    /**
     * strokeWidth is in pixels, and the stroke is centred on the item's bottom edge.
     */
    private val linePaint = Paint().apply {
        strokeWidth = heightDivider
        color = colorDivider
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val index = parent.getChildAdapterPosition(child)
            // Views without an adapter position are skipped.
            if (index != RecyclerView.NO_POSITION) {
                // Inclusive on both ends: with start 2 and end 4, items 2, 3 and 4 get a line.
                if (index in startPosition..endPosition) {
                    val rect = Rect()
                    child.getDrawingRect(rect)
                    // Converts the child's local rect into the RecyclerView's coordinates so the
                    // line lands on the item's bottom.
                    parent.offsetDescendantRectToMyCoords(child, rect)
                    c.drawLine(
                        rect.left.toFloat(),
                        rect.bottom.toFloat(),
                        rect.right.toFloat(),
                        rect.bottom.toFloat(),
                        linePaint,
                    )
                }
            }
        }
    }
}

/*
 * Sets item insets through getItemOffsets. Each of two neighbouring items adds its own inset, so
 * the gap between them is the sum of both; for example, spacing 8 gives 16 px between rows.
 */
package org.cyridex.aiart.app.view.util.recycler.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spacing] px on every side of each item; [bottom] overrides the bottom side.
 */
class SpaceItemDecoration(
    private val spacing: Int = 0,
    private val bottom: Int = spacing,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(spacing, spacing, spacing, bottom)
    }
}

package org.cyridex.aiart.presentation.uikit.util.recycler.decorators

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds the same horizontal margin on both sides of every item, e.g. to the pages of a ViewPager2
 * that shows its neighbours at the sides.
 */
class HorizontalMarginItemDecoration(
    context: Context,
    @DimenRes horizontalMarginInDp: Int,
) : RecyclerView.ItemDecoration() {

    private val horizontalMarginInPx: Int =
        context.resources.getDimension(horizontalMarginInDp).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = horizontalMarginInPx
        outRect.left = horizontalMarginInPx
    }
}

/*
 * Scrolls to the first inserted position. It jumps instantly when the insert starts at position 0
 * or at the last position, and smooth scrolls for inserts in between.
 */
package org.cyridex.aiart.app.view.util.recycler

import androidx.recyclerview.widget.RecyclerView

class ScrollToFirstInsertedDataObserver(
    recyclerView: RecyclerView,
    adapter: RecyclerView.Adapter<*>,
) : BaseRecyclerAdapterDataObserver(recyclerView, adapter) {

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (positionStart == 0 || positionStart == adapter.itemCount - 1) {
            recyclerView.scrollToPosition(positionStart)
        } else {
            recyclerView.smoothScrollToPosition(positionStart)
        }
    }
}

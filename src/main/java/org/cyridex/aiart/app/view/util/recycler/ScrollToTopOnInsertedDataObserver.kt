/*
 * Jumps the list back to the top whenever items are inserted at position 0. Inserts anywhere else
 * leave the scroll position unchanged.
 */
package org.cyridex.aiart.app.view.util.recycler

import androidx.recyclerview.widget.RecyclerView

class ScrollToTopOnInsertedDataObserver(
    recyclerView: RecyclerView,
    adapter: RecyclerView.Adapter<*>,
) : BaseRecyclerAdapterDataObserver(recyclerView, adapter) {

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (positionStart == 0) {
            recyclerView.scrollToPosition(positionStart)
        }
    }
}

/*
 * Watches a RecyclerView laid out by a LinearLayoutManager and reports two events: the start of a
 * user drag, and the last adapter item being visible.
 */
package org.cyridex.aiart.presentation.uikit.support

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val onScrollEndAction: () -> Unit,
    private val onScrollChangedAction: () -> Unit = { },
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            onScrollChangedAction()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val adapterItemCount = recyclerView.adapter?.itemCount ?: 0

        // Fires on every scroll while the last item stays visible, not just once; with no adapter
        // the target is -1, matching only RecyclerView.NO_POSITION.
        if (lastVisibleItemPosition == adapterItemCount - 1) {
            onScrollEndAction()
        }
    }

}

/*
 * Reports RecyclerView scrolling through a LinearLayoutManager: a drag start calls
 * onScrollChangedAction, and any scroll callback while the last adapter item is visible calls
 * onScrollEndAction, so that action can run many times.
 */
package org.cyridex.aiart.app.view.support

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val onScrollEndAction: () -> Unit,
    private val onScrollChangedAction: () -> Unit = {},
) : RecyclerView.OnScrollListener()
{
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
    {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState)
        {
            RecyclerView.SCROLL_STATE_DRAGGING -> onScrollChangedAction()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
    {
        super.onScrolled(
            recyclerView,
            dx,
            dy,
        )
        val lastItemPosition = layoutManager.findLastVisibleItemPosition()
        // With no adapter or an empty one this is -1, which equals the NO_POSITION that
        // findLastVisibleItemPosition returns, so the end action runs then too.
        val itemAdapterPosition = (recyclerView.adapter?.itemCount ?: 0) - 1

        if (lastItemPosition == itemAdapterPosition)
        {
            onScrollEndAction()
        }
    }
}

/*
 * Keeps gestures inside an inner list placed in a scrolling parent. On touch down it stops the
 * parent from intercepting, and it hands control back once the finger moves more vertically than
 * horizontally. It returns false, so it never consumes events itself.
 */
package org.cyridex.aiart.app.view.util.recycler

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

internal class InnerRecyclerItemDisallowScrollTouchListener : RecyclerView.OnItemTouchListener {

    private var initialX = 0f
    private var initialY = 0f
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // not used
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                rv.parent.requestDisallowInterceptTouchEvent(true)
                initialX = e.rawX
                initialY = e.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val dX = abs(e.rawX - initialX)
                val dY = abs(e.rawY - initialY)
                // For example, moving 10 px across and 30 px down gives the gesture back to the
                // parent. A purely sideways move keeps it.
                if (dY > dX) {
                    rv.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        // not used
    }
}

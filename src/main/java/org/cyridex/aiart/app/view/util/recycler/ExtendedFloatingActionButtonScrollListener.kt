/*
 * Extends the floating action button once a vertical list comes to rest at its very top, and holds
 * the button only weakly so the listener does not keep it alive.
 */
package org.cyridex.aiart.app.view.util.recycler

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import java.lang.ref.WeakReference

// TODO: fab visibility
class ExtendedFloatingActionButtonScrollListener(
    fab: ExtendedFloatingActionButton,
) : RecyclerView.OnScrollListener() {

    /**
     * get() may return null once the button has been collected, and the extend call is skipped
     * then.
     */
    private val fabWeak = WeakReference(fab)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
            fabWeak.get() != null &&
            recyclerView.computeVerticalScrollOffset() == 0 &&
            fabWeak.get() != null
        ) {
            fabWeak.get()?.extend()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy != 0) {
            val fab = fabWeak.get()
        }
    }
}

/*
 * Adapts ViewPager2 page callbacks into two lambdas: one receives each newly selected page, and
 * the other fires when a drag starts and on every onPageScrolled call.
 */
package org.cyridex.aiart.presentation.uikit.support

import androidx.viewpager2.widget.ViewPager2

// Pager scroll state reported when the user starts dragging
private const val SCROLL_STATE_DRAGGING = 1

class PageScrollListener(
    private val onCurrentPageChangedAction: (page: Int) -> Unit,
    private val onScrollChangedAction: () -> Unit = { },
) : ViewPager2.OnPageChangeCallback() {
    // Last page reported by onPageSelected; it is 0 before any selection.
    private var currentPage: Int = 0

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        if (state == SCROLL_STATE_DRAGGING) {
            onScrollChangedAction()
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        if (currentPage <= position) {
            onScrollChangedAction()
        } else {
            onScrollChangedAction()
        }
    }

    // Stores the page before running the action, so later onPageScrolled comparisons see the new
    // page.
    override fun onPageSelected(position: Int) {
        this.currentPage = position
        onCurrentPageChangedAction(position)
    }

}

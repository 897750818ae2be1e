/*
 * Adapts ViewPager2 page callbacks into two lambdas: onCurrentPageChangedAction receives each
 * newly selected page index, and onScrollChangedAction runs when a drag starts and on every scroll
 * frame.
 */
package org.cyridex.aiart.app.view.support

import androidx.viewpager2.widget.ViewPager2

class PageScrollListener(
    private val onCurrentPageChangedAction: (target: Int) -> Unit,
    private val onScrollChangedAction: () -> Unit = {},
) : ViewPager2.OnPageChangeCallback()
{
    private var currentPage: Int = 0

    override fun onPageScrollStateChanged(state: Int)
    {
        super.onPageScrollStateChanged(state)
        when (state)
        {
            ViewPager2.SCROLL_STATE_DRAGGING -> onScrollChangedAction()
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    )
    {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // Both branches call the same action, so it runs on each scroll frame whatever the
        // direction relative to currentPage.
        if (currentPage <= position)
        {
            onScrollChangedAction()
        }
        else
        {
            onScrollChangedAction()
        }
    }

    override fun onPageSelected(position: Int)
    {
        // Stored before notifying, so currentPage already matches the index the action receives.
        currentPage = position
        onCurrentPageChangedAction(position)
    }

}

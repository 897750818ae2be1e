/*
 * Smooth-scrolls the fragment's styles list to a fixed position when run, after a style list
 * update.
 */
package org.cyridex.aiart.app.view.generate

class ScrollToPositionRunnable(
    private val fragment: GenerateFragment,
    private val position: Int,
) : Runnable {

    override fun run() {
        fragment.binding.rvStyles.smoothScrollToPosition(position)
    }
}

/*
 * Reports how far the keyboard rises above the navigation bar on each frame of a window-insets
 * animation. registerToView attaches the listener to a view.
 */
package org.cyridex.aiart.app.view.util

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

class WindowInsetsKeyboardAnimationListener(private val callback: (keyboardHeight: Int) -> Unit) :
    WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {
    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        val navBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

        val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

        // The bar height is subtracted from the IME inset: ime 900 with bar 48 gives 852. Early in
        // the animation the result can be negative, for example ime 0 with bar 48 gives -48.
        val overlapHeight = imeHeight - navBarHeight

        callback(overlapHeight)

        // The insets are returned unchanged, so none are consumed here.
        return insets
    }

    fun registerToView(view: View) {
        ViewCompat.setWindowInsetsAnimationCallback(view, this)
    }
}

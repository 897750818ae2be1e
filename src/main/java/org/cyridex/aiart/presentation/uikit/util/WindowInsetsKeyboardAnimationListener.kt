/*
 * On each frame of a window insets animation, reports how far the keyboard's bottom inset rises
 * above the navigation bar inset, so callers can move content along with the keyboard.
 */
package org.cyridex.aiart.presentation.uikit.util

import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

class WindowInsetsKeyboardAnimationListener(
    private val callback: (diff: Int) -> Unit,
) : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>,
    ): WindowInsetsCompat {
        val navBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val imeAnim = insets.getInsets(WindowInsetsCompat.Type.ime())
        // With the keyboard at 900 px over a 48 px bar this gives 852; with the keyboard hidden it
        // gives -48.
        val diff = imeAnim.bottom - navBars.bottom
        callback(diff)
        return insets
    }

    fun registerToView(view: View) {
        ViewCompat.setWindowInsetsAnimationCallback(view, this)
    }
}

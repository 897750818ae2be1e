/*
 * Each time insets are applied to the registered view, this tells a callback whether the soft
 * keyboard is shown and, if it is, how tall it is.
 */
package org.cyridex.aiart.app.view.util

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class WindowInsetsKeyboardVisibilityListener(private val callback: (isVisible: Boolean, keyboardHeight: Int) -> Unit) :
    OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val isVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        if (isVisible) {

            // Heights come from the root window's insets, not from the insets passed to this
            // listener.
            val windowInsets = view.rootWindowInsets.let(WindowInsetsCompat::toWindowInsetsCompat)

            val navBarHeight = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

            val imeHeight = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom

            val overlapHeight = imeHeight - navBarHeight

            // A difference of exactly 0 falls back to the full IME height. For example, ime 48
            // with bar 48 gives 48, while ime 900 with bar 48 gives 852.
            val keyboardHeight = overlapHeight.takeIf { it != 0 } ?: imeHeight

            callback(true, keyboardHeight)
        } else {
            // A hidden keyboard is always reported with height 0.
            callback(false, 0)
        }
        return insets
    }

    fun registerToView(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view, this)
    }
}

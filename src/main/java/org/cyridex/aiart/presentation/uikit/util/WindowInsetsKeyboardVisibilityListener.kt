/*
 * Each time insets are applied to the registered view, reports whether the keyboard is shown and
 * how tall it is above the navigation bar.
 */
package org.cyridex.aiart.presentation.uikit.util

import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class WindowInsetsKeyboardVisibilityListener(
    private val callback: (isVisible: Boolean, keyboardHeight: Int) -> Unit,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
            // The heights come from the root window insets, not from the insets dispatched to this
            // view.
            WindowInsetsCompat.toWindowInsetsCompat(view.rootWindowInsets).apply {
                val navBars = getInsets(WindowInsetsCompat.Type.navigationBars())
                val imeAnim = getInsets(WindowInsetsCompat.Type.ime())
                // For example, a 900 px keyboard over a 48 px bar reports 852.
                val diff = imeAnim.bottom - navBars.bottom
                // when the IME inset equals the navigation bar inset, report the full IME inset
                val calculatedHeight = if (diff != 0) diff else imeAnim.bottom
                callback(true, calculatedHeight)
            }
        } else {
            // A hidden keyboard always reports a height of 0.
            callback(false, 0)
        }
        // The insets are returned unchanged, so this listener does not consume them.
        return insets
    }

    fun registerToView(view: View) {
        // Replaces any insets listener already set on this view.
        ViewCompat.setOnApplyWindowInsetsListener(view, this)
    }
}

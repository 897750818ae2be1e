/*
 * A FrameLayout that, while attached, puts a touch listener on the root view of its hierarchy.
 * That listener calls a settable callback for touches and lets every event continue.
 */
package org.cyridex.aiart.presentation.uikit.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

@SuppressLint("ClickableViewAccessibility")
class TouchDetectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * This is a no-op until setOnDetectTouch is called.
     */
    private var onDetectTouch: () -> Unit = {}

    init {
        // Children may draw into this view's padding.
        clipToPadding = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This replaces any touch listener already set on the root view.
        rootView.setOnTouchListener(::handleRootTouch)
    }

    override fun onDetachedFromWindow() {
        rootView.setOnTouchListener(null)
        super.onDetachedFromWindow()
    }

    fun setOnDetectTouch(callback: () -> Unit) {
        this.onDetectTouch = callback
    }

    // Reports every touch on the root view without consuming it
    private fun handleRootTouch(v: View, event: MotionEvent): Boolean {
        onDetectTouch()
        // Every MotionEvent of a gesture (down, moves, up) calls the callback, so one touch fires
        // it several times.
        return false
    }
}

package org.cyridex.aiart.app.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

@SuppressLint("ClickableViewAccessibility")
class TouchDetectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var onDetectTouch: () -> Unit = {}

    init {
        clipToPadding = false
    }

    // Touches are reported as they are dispatched, so touches on this view and on any child are
    // reported, also those a child consumes.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        onDetectTouch()
        // The touch is not consumed here and still reaches the touched views.
        return super.dispatchTouchEvent(ev)
    }

    fun setOnDetectTouch(callback: () -> Unit) {
        this.onDetectTouch = callback
    }
}

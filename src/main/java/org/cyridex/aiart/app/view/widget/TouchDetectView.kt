package org.cyridex.aiart.app.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

@SuppressLint("ClickableViewAccessibility")
class TouchDetectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var onDetectTouch: () -> Unit = {}

    init {
        clipToPadding = false
        // The listener goes on the root view, so touches anywhere in the hierarchy are reported.
        rootView.setOnTouchListener { _, _ ->
            onDetectTouch()
            // Returns false so the touch is not consumed and still reaches the touched views.
            false
        }
    }

    fun setOnDetectTouch(callback: () -> Unit) {
        this.onDetectTouch = callback
    }
}

package org.cyridex.aiart.presentation.uikit.util.extensions.views

import android.view.View

/**
 * Ignores clicks that come sooner than [defaultInterval] ms after the last accepted one.
 */
class SafeClickListener(
    private var defaultInterval: Int,
    private val onSafeCLick: (View) -> Unit,
) : View.OnClickListener {

    private var lastTimeClicked: Long = 0

    override fun onClick(v: View) {
        // The interval is measured from the last accepted click. Because lastTimeClicked starts at
        // 0, the first click always passes.
        if (System.currentTimeMillis() - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = System.currentTimeMillis()
        onSafeCLick(v)
    }
}

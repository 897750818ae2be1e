/*
 * Wraps a click callback so clicks within defaultInterval milliseconds of the last accepted click
 * are dropped; each accepted click records its time before running the callback.
 */
package org.cyridex.aiart.app.view.util.extensions.views

import android.view.View

internal class SafeClickListener(
    private var defaultInterval: Int,
    private val onSafeCLick: (View) -> Unit,
) : View.OnClickListener {

    private var lastTimeClicked: Long = 0

    override fun onClick(v: View) {
        if (System.currentTimeMillis() - lastTimeClicked < defaultInterval) {
            return
        }

        lastTimeClicked = System.currentTimeMillis()
        onSafeCLick(v)
    }
}

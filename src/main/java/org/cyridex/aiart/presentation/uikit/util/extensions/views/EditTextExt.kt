/*
 * Helpers for placing the EditText cursor and for reacting to one editor action.
 */
package org.cyridex.aiart.presentation.uikit.util.extensions.views

import android.widget.EditText
import android.widget.TextView

fun EditText.moveEditorToEnd() {
    setSelection(text.length)
}

fun EditText.setOnEditorActionListener(
    actionCode: Int,
    actionBlock: TextView.() -> Unit,
) {
    // This replaces any earlier listener. The block runs and the event is consumed only for the
    // matching id; others return false, so default handling continues.
    this.setOnEditorActionListener { view, actionId, _ ->
        if (actionId == actionCode) {
            view as TextView
            view.actionBlock()
            true
        } else {
            false
        }
    }
}

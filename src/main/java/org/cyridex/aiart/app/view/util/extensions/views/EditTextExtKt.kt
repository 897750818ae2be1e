/*
 * Small EditText helpers for cursor placement and for reacting to one specific IME action.
 */
package org.cyridex.aiart.app.view.util.extensions.views

import android.widget.EditText
import android.widget.TextView

fun EditText.moveEditorToEnd() {
    // The cursor moves after the last character; empty text gives position 0.
    setSelection(text.length)
}

fun EditText.setOnEditorActionListener(actionId: Int, actionBlock: TextView.() -> Unit) {
    // Returning true consumes the matching action, while other actions return false and keep their
    // default handling.
    setOnEditorActionListener { textView, action, _ ->
        if (action == actionId) {
            actionBlock(textView)
            true
        } else {
            false
        }
    }
}

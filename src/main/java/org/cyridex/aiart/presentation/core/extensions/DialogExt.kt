package org.cyridex.aiart.presentation.core.extensions

import android.app.Dialog
import android.view.KeyEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * @param [onBackKey] action when the device's back button is pressed.
 */
fun Dialog.setOnBackKeyListener(onBackKey: () -> Unit = { dismiss() }) {
    // Returns true for every back key event, including key-down, but runs onBackKey only on key-up,
    // once per press.
    setOnKeyListener { _, i, event ->
        when (i) {
            KeyEvent.KEYCODE_BACK -> {
                if (event.action == KeyEvent.ACTION_UP) onBackKey()
                true
            }
            else -> false
        }
    }
}

/**
 * Does nothing unless the dialog is a BottomSheetDialog; by default the sheet opens expanded and
 * cannot be dragged.
 */
fun Dialog.setupBottomSheetBehavior(isDraggable: Boolean = false, state: Int = STATE_EXPANDED) {
    (this as? BottomSheetDialog)?.let {
        it.behavior?.apply {
            this.isDraggable = isDraggable
            this.state = state
        }
    }
}

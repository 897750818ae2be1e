/*
 * Builds a styled, long-duration snackbar for a deleted item that offers an undo action and
 * reports each dismissal to the caller. The snackbar is returned without being shown, so the
 * caller must call show on it.
 */
package org.cyridex.aiart.presentation.uikit.util.extensions

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import org.cyridex.aiart.presentation.uikit.R

const val SNACKBAR_SHOWING_TIMEOUT = 4L

fun Fragment.deletedItemSnackbar(
    anchor: View,
    message: CharSequence,
    undoAction: SnackbarAction,
    onDismiss: () -> Unit,
): Snackbar {
    val snackbar = Snackbar.make(anchor, message, Snackbar.LENGTH_LONG)

    snackbar.apply {
        setAnchorView(anchor)
        // Clicking only runs the action's callback. The snackbar still dismisses afterwards, so
        // onDismiss also fires after an undo.
        setAction(undoAction.textRes) { undoAction.onAction.invoke() }
        setActionTextColor(resources.getColor(R.color.snackbar_action_color, null))
        view.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.snackbar_bg, null))
        setTextColor(resources.getColor(R.color.snackbar_text_color, null))
        // onDismissed fires for any dismiss event, such as a timeout, a swipe, the action or being
        // replaced. The event code is ignored, so the caller cannot tell an undo from a timeout.
        addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                onDismiss.invoke()
            }
        })
        // Keep the insets untouched so the snackbar is not shifted by system bars
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets -> insets }
    }

    return snackbar
}

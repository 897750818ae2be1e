/*
 * Builds a long-duration, app-colored snackbar for a deleted item, with an undo action and a
 * dismissal callback. The snackbar is returned unshown, so the caller must call show() on it.
 */
package org.cyridex.aiart.app.view.util.extensions

import ai.generated.art.maker.image.picture.photo.generator.painting.R

import android.view.View

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

const val SNACKBAR_SHOWING_TIMEOUT: Long = 4

fun Fragment.deletedItemSnackbar(
    anchor: View,
    message: CharSequence,
    undoAction: SnackbarAction,
    onDismiss: () -> Unit
): Snackbar {
    val snackbar = Snackbar.make(anchor, message, Snackbar.LENGTH_LONG)
    // The same view is both the parent used to create the bar and its anchor, so the bar sits
    // above that view rather than at the screen bottom.
    snackbar.setAnchorView(anchor)
    snackbar.setAction(undoAction.textRes) {
        undoAction.onAction()
    }
    // Passing a null theme resolves these colors without theme attributes.
    snackbar.setActionTextColor(resources.getColor(R.color.snackbar_action_color, null))
    snackbar.setBackgroundTint(resources.getColor(R.color.snackbar_background_color, null))
    snackbar.setTextColor(resources.getColor(R.color.snackbar_text_color, null))
    snackbar.addCallback(
        object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            // This runs for every dismissal reason, including the dismissal after the undo button
            // is tapped, so onDismiss runs even when undo was chosen; the event code is ignored.
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                onDismiss.invoke()
            }
        }
    )
    // Replaces the default insets handling so no extra navigation bar margin is applied
    ViewCompat.setOnApplyWindowInsetsListener(snackbar.view) { _, insets -> insets }
    return snackbar
}

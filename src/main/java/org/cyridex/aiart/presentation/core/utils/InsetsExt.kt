/*
 * Builds a WindowInsetsControllerCompat for an activity or dialog, by default from its window and
 * that window's decor view.
 */
package org.cyridex.aiart.presentation.core.utils

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window

import androidx.core.view.WindowInsetsControllerCompat

fun Activity.getInsetsController(
    currentWindow: Window = window,
    view: View = window.decorView
) = WindowInsetsControllerCompat(currentWindow, view)

/**
 * A dialog's window is nullable, so this returns null instead of a controller when the window or
 * view is missing.
 */
fun Dialog.getInsetsController(
    currentWindow: Window? = window,
    view: View? = window?.decorView
) = if (currentWindow != null && view != null) {
    WindowInsetsControllerCompat(currentWindow, view)
} else {
    null
}

/*
 * Window-size, keyboard and transition helpers for fragments. The public size and keyboard members
 * call private Activity versions and fall back to 0 or a no-op when there is no activity. Size
 * comes from window metrics on Android R and later, and from display metrics plus root insets
 * before that. Each transition setter assigns new MaterialSharedAxis, Hold or null transitions,
 * with forward true for exit and enter and false for reenter and return.
 */
package org.cyridex.aiart.presentation.uikit.util.extensions

import com.google.android.material.transition.Hold

import android.app.Activity
import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.WindowInsets

import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

import com.google.android.material.transition.MaterialSharedAxis

/**
 * Both sizes are 0 while the fragment has no activity.
 */
val Fragment.windowHeight: Int
    get() = activity?.windowHeight ?: 0

val Fragment.windowWidth: Int
    get() = activity?.windowWidth ?: 0

/**
 * Does nothing and yields null when the fragment has no activity.
 */
fun Fragment.hideKeyboard(fromView: View? = null) =
    activity?.hideKeyboard(fromView)

/**
 * Height between the system bars: the pair holds (height minus bottom inset, top inset) and the
 * second is subtracted at the end, e.g. 2400 − 48 = 2352, then 2352 − 80 = 2272.
 */
private val Activity.windowHeight: Int
    get() {
        val systemBarsHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = this.windowManager.currentWindowMetrics
            val insets = metrics.windowInsets
                .getInsets(WindowInsets.Type.systemBars())
            metrics.bounds.height() - insets.bottom to insets.top
        } else {
            // 7 is the system bars type mask (status, navigation and caption bars)
            val insets = this.window?.decorView
                ?.rootWindowInsets
                ?.let { window.decorView.let { v -> WindowInsetsCompat.toWindowInsetsCompat(it, v) } }
                ?.getInsets(7)
            // Before R, if the decor view has no root insets yet, both insets count as 0 and the
            // full display height is returned.
            resources.displayMetrics.heightPixels - (insets?.bottom ?: 0) to (insets?.top ?: 0)
        }

        return systemBarsHeight.first - systemBarsHeight.second
    }

/**
 * Same approach across: width minus left inset, then minus right inset.
 */
private val Activity.windowWidth: Int
    get() {
        val systemBarsWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = this.windowManager.currentWindowMetrics
            val insets = metrics.windowInsets
                .getInsets(WindowInsets.Type.systemBars())
            metrics.bounds.width() - insets.left to insets.right
        } else {
            // 7 is the system bars type mask (status, navigation and caption bars)
            val insets = this.window?.decorView
                ?.rootWindowInsets
                ?.let { window.decorView.let { v -> WindowInsetsCompat.toWindowInsetsCompat(it, v) } }
                ?.getInsets(7)
            resources.displayMetrics.widthPixels - (insets?.left ?: 0) to (insets?.right ?: 0)
        }

        return systemBarsWidth.first - systemBarsWidth.second
    }

/**
 * Hides the keyboard through the insets controller of the given view, else the focused view, else
 * the decor view; focus is cleared only on the first two, never on the decor view.
 */
private fun Activity.hideKeyboard(fromView: View? = null) {
    val view = fromView ?: this.currentFocus ?: window.decorView

    // 8 is the IME insets type
    ViewCompat.getWindowInsetsController(view)?.hide(8)
    (fromView ?: this.currentFocus)?.clearFocus()
}

/**
 * Null transitions leave this fragment with no exit or reenter animation.
 */
fun Fragment.setupNoneExitReenterTransitions() {
    exitTransition = null
    reenterTransition = null
}

/**
 * Hold keeps this fragment's view in place while the other fragment's transition plays over it.
 */
fun Fragment.setupHoldExitReenterTransitions() {
    exitTransition = Hold()
    reenterTransition = Hold()
}

/**
 * With a target ID only that view is animated; ID_NULL leaves the whole fragment as the target.
 */
fun Fragment.setupMaterialSharedXExitReenterTransitions(@IdRes targetViewId: Int = Resources.ID_NULL) {
    exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
        if (targetViewId != Resources.ID_NULL) addTarget(targetViewId)
    }
    reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
        if (targetViewId != Resources.ID_NULL) addTarget(targetViewId)
    }
}

fun Fragment.setupMaterialSharedYEnterReturnTransitions() {
    setupMaterialSharedYEnterTransitions()
    setupMaterialSharedYReturnTransitions()
}

fun Fragment.setupMaterialSharedYExitReenterTransitions() {
    exitTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
    reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)
}

fun Fragment.setupMaterialSharedYEnterTransitions() {
    enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
}

fun Fragment.setupMaterialSharedYReturnTransitions() {
    returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)
}

fun Fragment.setupMaterialSharedZEnterReturnTransitions() {
    setupMaterialSharedZEnterTransitions()
    setupMaterialSharedZReturnTransitions()
}

fun Fragment.setupMaterialSharedZExitReenterTransitions() {
    exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
    reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
}

fun Fragment.setupMaterialSharedZEnterTransitions() {
    enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
}

fun Fragment.setupMaterialSharedZReturnTransitions() {
    returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
}

fun Fragment.setupMaterialSharedXEnterReturnTransitions(@IdRes targetViewId: Int = Resources.ID_NULL) {
    enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
        if (targetViewId != Resources.ID_NULL) addTarget(targetViewId)
    }
    returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
        if (targetViewId != Resources.ID_NULL) addTarget(targetViewId)
    }
}

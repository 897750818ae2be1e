/*
 * Shows, hides and recolors the status and navigation bars of whatever Activity the supplier
 * returns at call time, using the insets controller from getInsetsController. Navigation-bar
 * methods also set the bar's background, either transparent or the app's black, through a shared
 * helper that does nothing when the wanted state already holds.
 */
package org.cyridex.aiart.app.utils

import androidx.core.view.WindowCompat
import android.app.Activity
import android.graphics.Color
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import org.cyridex.aiart.app.R
import org.cyridex.aiart.presentation.core.utils.getInsetsController

/**
 * The activity is a supplier, read on every call, so each method works on the Activity current at
 * that moment.
 */
class SystemBarsControllerImpl(
    private val activity: () -> Activity,
) : SystemBarsController {

    private fun isNavigationBarBackgroundTransparent(window: Window) = window.navigationBarColor == Color.TRANSPARENT

    private fun setupNavigationBarBackgroundColor(window: Window, isTransparent: Boolean) {
        // Any color other than TRANSPARENT counts as opaque, so asking for opaque over a non-black
        // color returns here and leaves it unchanged.
        if (isTransparent == isNavigationBarBackgroundTransparent(window)) return

        window.setNavigationBarColor(
            if (isTransparent) {
                Color.TRANSPARENT
            } else {
                window.decorView.context.getColor(R.color.black)
            },
        )
        // This only runs when the color actually changed, making the window draw behind the system
        // bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    override fun hideSystemBars() {
        activity().getInsetsController().apply {
            // While hidden, a swipe shows the bars only briefly, and they hide again on their own.
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    override fun showSystemBars() {
        activity().getInsetsController().apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_TOUCH
            show(WindowInsetsCompat.Type.systemBars())
        }
    }

    override fun makeNavigationBarDark() {
        with(activity()) {
            getInsetsController().isAppearanceLightNavigationBars = false
            // A dark navigation bar always gets a transparent background.
            setupNavigationBarBackgroundColor(window, isTransparent = true)
        }
    }

    override fun makeStatusBarLight() {
        activity().getInsetsController().isAppearanceLightStatusBars = true
    }

    override fun makeStatusBarDark() {
        activity().getInsetsController().isAppearanceLightStatusBars = false
    }

    override fun makeNavigationBarLight(isTransparentBackground: Boolean) {
        with(activity()) {
            getInsetsController().isAppearanceLightNavigationBars = true
            setupNavigationBarBackgroundColor(window, isTransparent = isTransparentBackground)
        }
    }
}

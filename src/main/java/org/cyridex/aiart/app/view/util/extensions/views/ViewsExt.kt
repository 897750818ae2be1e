/*
 * Collects stateless view helpers. They cover throttled callbacks, showing and hiding the keyboard
 * through the window insets controller, sizing or top margins taken from the system bar insets,
 * side previews for ViewPager2, HTML loading into a WebView and MotionLayout toggling. The inset
 * helpers install listeners that resize views each time insets arrive. Before Android 10 these
 * listeners unregister themselves after the first pass.
 */
package org.cyridex.aiart.app.view.util.extensions.views

import android.animation.LayoutTransition
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.cyridex.aiart.app.view.util.TextUi
import org.cyridex.aiart.app.view.util.extensions.toCharSequence
import org.cyridex.aiart.presentation.uikit.util.recycler.decorators.HorizontalMarginItemDecoration

/**
 * Leading-edge throttle: the first call runs action at once, and later calls are dropped until
 * delayMillis after action returns. With 300 ms, calls at 0, 100 and 350 run action at 0 and 350
 * only. Each returned lambda keeps its own debounceJob.
 */
fun <T> debounce(
    delayMillis: Long = 300L,
    scope: CoroutineScope,
    action: (T) -> Unit,
): (T) -> Unit {
    var debounceJob: Job? = null
    return { param: T ->
        if (debounceJob == null) {
            debounceJob = scope.launch {
                action(param)
                delay(delayMillis)
                debounceJob = null
            }
        }
    }
}

fun ViewGroup.enableLayoutAnimationChanges() {
    // An existing transition is left in place rather than replaced.
    if (layoutTransition == null) {
        layoutTransition = LayoutTransition()
    }
}

fun View.hideKeyboard() {
    // If no controller is available, only focus is cleared.
    ViewCompat.getWindowInsetsController(this)?.hide(WindowInsetsCompat.Type.ime())
    clearFocus()
}

fun View.setSafeOnClickListener(
    intervalMillis: Int = 1000,
    onSafeClick: (View) -> Unit,
) {
    val safeClickListener = SafeClickListener(
        defaultInterval = intervalMillis,
        onSafeCLick = { onSafeClick(it) }
    )
    setOnClickListener(safeClickListener)
}

fun WebView.setText(textUi: TextUi) {
    // The TextUi is resolved with this view's context and loaded as UTF-8 HTML with empty base and
    // history URLs.
    loadDataWithBaseURL(
        "",
        textUi.toCharSequence(context).toString(),
        "text/html",
        "UTF-8",
        ""
    )
}

fun EditText.setTextColorStateRes(@ColorRes colorRes: Int) {
    val colorSelectionRes = ResourcesCompat.getColorStateList(
        resources,
        colorRes,
        null
    )
    setTextColor(colorSelectionRes)
}

fun View.setupHeightLikeSystemBarHeight() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
        val inset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val params = layoutParams
        // The height becomes the top system bar inset; for example, a 24 px status bar gives a 24
        // px view.
        params.height = inset.top
        layoutParams = params

        // Before Android 10 the insets are applied once, then the listener is removed
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ViewCompat.setOnApplyWindowInsetsListener(this, null)
        }
        // Insets are returned unconsumed, so other views still receive them.
        return@setOnApplyWindowInsetsListener windowInsets
    }
}

fun View.setupTopMarginLikeSystemBarHeight(vararg views: View) {
    ViewCompat.setOnApplyWindowInsetsListener(
        this
    ) { _: View, windowInsets: WindowInsetsCompat ->
        val inset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        for (view in views) {
            setupTopMargin(view, inset.top)
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ViewCompat.setOnApplyWindowInsetsListener(this, null)
        }
        windowInsets
    }
}

fun setupTopMargin(view: View, topMargin: Int) {
    // The cast throws if the parent's layout params are not MarginLayoutParams. Reassigning
    // layoutParams makes the view lay out again.
    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.topMargin = topMargin
    view.layoutParams = layoutParams
}

fun ViewPager2.setPreviewBothSide(@DimenRes offsetRes: Int, @DimenRes marginRes: Int) {
    // Neighbouring pages must stay laid out to be visible beside the current one.
    offscreenPageLimit = 1
    // The shift is offset plus margin in pixels; for example, 40 + 16 = 56, so the page at
    // position 1 moves 56 px left and the page at -1 moves 56 px right.
    val offsetPx = resources.getDimension(offsetRes) + resources.getDimension(marginRes)
    setPageTransformer { page, position ->
        page.translationX = -offsetPx * position
    }
    addItemDecoration(HorizontalMarginItemDecoration(context, marginRes))
}

fun View.showKeyboard() {
    requestFocus()
    // Showing the keyboard is deferred to after the current frame's work, when focus has settled,
    // and focus is requested again there.
    post {
        ViewCompat.getWindowInsetsController(this)?.show(WindowInsetsCompat.Type.ime())
        requestFocus()
    }
}

fun MotionLayout.toggleTransitionState() {
    // Any state other than the start state, including an end or custom state, leads to a
    // transition to the start.
    if (currentState == startState) {
        transitionToEnd()
    } else {
        transitionToStart()
    }
}

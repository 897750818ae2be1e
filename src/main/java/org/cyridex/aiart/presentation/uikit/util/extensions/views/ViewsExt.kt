/*
 * Gathers independent View helpers: touch hit-testing, a coroutine click limiter, IME show and
 * hide, animated and previewing ViewPager2 setup, guarded clicks, and HTML loading into a WebView.
 * No state is shared between them; any state lives in closures, such as the pending job in
 * debounce and the last animated value in setCurrentItemCustom.
 */
package org.cyridex.aiart.presentation.uikit.util.extensions.views

import android.animation.Animator
import android.animation.LayoutTransition
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.webkit.WebView
import android.widget.EditText
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.extensions.toCharSequence
import org.cyridex.aiart.presentation.uikit.util.recycler.decorators.HorizontalMarginItemDecoration

// Returns true when the touch point lies outside the bounds of the view.
fun checkTouchView(view: View, event: MotionEvent): Boolean {
    val rect = Rect()
    val location = IntArray(2)
    view.getLocationInWindow(location)
    val x = location[0]
    val y = location[1]
    // Kotlin's indexed assignment calls Rect.set(left, top, right, bottom), which gives the view's
    // bounds in window coordinates.
    rect[x, y, x + view.width] = y + view.height
    return !rect.contains(event.x.roundToInt(), event.y.roundToInt())
}

/**
 * The first call runs action at once, and later calls are dropped until the delay ends; with 300
 * ms, calls at 0 and 100 ms run action once and onFinishDelay at about 300 ms.
 */
fun <T> debounce(
    delayMillis: Long = 300L,
    scope: CoroutineScope,
    action: (T) -> Unit,
    onFinishDelay: () -> Unit
): (T) -> Unit {
    var debounceJob: Job? = null
    return { payload: T ->
        if (debounceJob == null) {
            debounceJob = scope.launch {
                action(payload)
                delay(delayMillis)
                onFinishDelay()
                debounceJob = null
            }
        }
    }
}

/**
 * An existing transition is kept rather than replaced.
 */
fun ViewGroup.enableLayoutAnimationChanges() {
    if (layoutTransition == null) {
        layoutTransition = LayoutTransition()
    }
}

fun View.hideKeyboard() {
    ViewCompat.getWindowInsetsController(this)?.hide(WindowInsetsCompat.Type.ime())
    this.clearFocus()
}

fun ViewPager2.setCurrentItemCustom(
    item: Int,
    duration: Long,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
    pagePxWidth: Int = width // Default value taken from getWidth() from ViewPager2 view
) {
    // Signed pixel distance: with a 1080 px page, going from item 1 to item 3 gives 2160, and
    // going backwards gives a negative value.
    val pxToDrag: Int = pagePxWidth * (item - currentItem)
    val animator = ValueAnimator.ofInt(0, pxToDrag)
    var previousValue = 0
    // Fake-drags the pager by the distance covered since the previous animation frame
    animator.addUpdateListener { valueAnimator ->
        fakeDragBy(-(valueAnimator.animatedValue as Int - previousValue).toFloat())
        // Storing the last value makes each frame drag only by the change since the previous
        // frame.
        previousValue = valueAnimator.animatedValue as Int
    }
    // Calls to fakeDragBy only take effect between beginFakeDrag and endFakeDrag, so these calls
    // bracket the animation.
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            beginFakeDrag()
        }

        override fun onAnimationEnd(animation: Animator) {
            endFakeDrag()
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    })

    animator.interpolator = interpolator
    animator.duration = duration
    animator.start()
}

@Suppress("MagicNumber")
fun View.setSafeOnClickListener(
    defaultInterval: Int = 1000,
    onSafeClick: (View) -> Unit
) {
    val safeClickListener = SafeClickListener(
        defaultInterval = defaultInterval,
        onSafeCLick = {
            onSafeClick(it)
        }
    )
    setOnClickListener(safeClickListener)
}

@Suppress("MagicNumber")
fun ViewPager2.setPreviewBothSide(
    nextItemVisibleSize: Int,
    currentItemHorizontalMargin: Int
) {
    // Keeps the neighbouring pages laid out so their edges can show.
    offscreenPageLimit = 1

    val pageMarginPx = resources.getDimension(currentItemHorizontalMargin)
    val pagerWidth = resources.getDimension(nextItemVisibleSize)
    // For example, a 40 px peek plus a 16 px margin gives 56, so the page at position 1 is shifted
    // 56 px left and the page at -1 is shifted 56 px right.
    val offsetPx = pagerWidth + pageMarginPx
    setPageTransformer { page, position ->
        page.translationX = -offsetPx * position
    }

    // The decoration gets the same margin resource, so spacing matches the offset used by the
    // transformer.
    val itemDecoration =
        HorizontalMarginItemDecoration(context, currentItemHorizontalMargin)
    addItemDecoration(itemDecoration)
}

fun WebView.setText(textUi: TextUi) {
    // Empty base and history URLs are passed, and the resolved text is loaded as UTF-8 HTML.
    loadDataWithBaseURL(
        "",
        textUi.toCharSequence(context).toString(),
        "text/html",
        "UTF-8",
        ""
    )
}

/**
 * colorInt is passed as a colour-state-list resource id and resolved without a theme.
 */
fun EditText.setTextColorStateRes(colorInt: Int) =
    setTextColor(ResourcesCompat.getColorStateList(this.resources, colorInt, null))

fun View.showKeyboard() {
    requestFocus()
    // Posting defers the IME request until after messages already queued, and focus is requested
    // again before it is shown.
    post {
        ViewCompat.getWindowInsetsController(this)?.show(WindowInsetsCompat.Type.ime())
        requestFocus()
    }
}

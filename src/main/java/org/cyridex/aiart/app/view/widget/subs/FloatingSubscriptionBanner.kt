/*
 * Hosts a subscription card that the user can drag sideways or down, fling away, or watch fade in.
 * A touch listener feeds each card event to a GestureDetector, whose callbacks move the card by
 * translation and switch currentMode between resting, horizontal drag, vertical drag and hidden.
 * Releasing the card mid-drag snaps it back, while a fling slides it off and then calls the
 * dismiss listener.
 */
package org.cyridex.aiart.app.view.widget.subs

import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ViewFloatingSubscriptionBannerBinding
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.MarginLayoutParamsCompat
import kotlin.math.abs
import kotlin.math.max
import org.cyridex.aiart.presentation.uikit.util.dp

@SuppressLint("ClickableViewAccessibility")
class FloatingSubscriptionBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    companion object {

        private const val MODE_DEFAULT_POSITION = 0
        private const val MODE_HIDDEN = 1
        private const val MODE_SCROLL_HORIZONTAL = 2
        private const val MODE_SCROLL_VERTICAL = 3

    }

    private val binding: ViewFloatingSubscriptionBannerBinding =
        ViewFloatingSubscriptionBannerBinding.inflate(LayoutInflater.from(context), this)

    private var currentMode = MODE_DEFAULT_POSITION

    private var dismissListener: (() -> Unit)? = null

    /**
     * Set from the start of showBannerCardAnimated until the fade, and the mail animation when one
     * was requested, ends.
     */
    private var isCardShowingAnimationRunning = false

    val cardView: SubscriptionBannerCard
        get() = binding.subscriptionCard

    private val gestureDetectorListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // The touch listener consumes every event, so the card's own click handling never sees
            // taps, and a confirmed single tap is forwarded as a click.
            cardView.performClick()
            return true
        }

        // Returning true on down claims the gesture, so the later move and up events keep
        // arriving.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean = true

        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // A fling from any mode hides the card; the previous mode decides which way it leaves.
            val prevMode = currentMode
            currentMode = MODE_HIDDEN
            animateBannerCardMoveAway(prevMode)
            return true
        }

        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            when (currentMode) {
                MODE_HIDDEN -> { }
                MODE_DEFAULT_POSITION -> {
                    // The first scroll picks an axis. The detector's distances are previous minus
                    // current position, so a negative distanceY means the finger moved down, and
                    // an upward first move starts no drag. Offsets are measured from the down
                    // event, not summed: a drag from rawX 100 to 160 sets translationX to 60.
                    if (abs(distanceX) > abs(distanceY)) {
                        currentMode = MODE_SCROLL_HORIZONTAL
                        scrollBannerCardHorizontal(e2.rawX - e1.rawX)
                    } else if (distanceY < 0) {
                        currentMode = MODE_SCROLL_VERTICAL
                        scrollBannerCardVertical(e2.rawY - e1.rawY)
                    } // else { do not scroll }

                }
                MODE_SCROLL_HORIZONTAL -> scrollBannerCardHorizontal(e2.rawX - e1.rawX)
                MODE_SCROLL_VERTICAL -> scrollBannerCardVertical(e2.rawY - e1.rawY)
            }
            return true
        }
    }

    init {
        clipToPadding = false
    }

    /**
     * Declared after the listener object because properties initialize in order; declared earlier,
     * it would receive null.
     */
    private val gestureDetector = GestureDetector(context, gestureDetectorListener)

    init {
        cardView.setOnTouchListener { v, event ->
            var result: Boolean

            // The detector runs first, so a fling on this up event has already set MODE_HIDDEN and
            // the snap-back below is skipped.
            result = gestureDetector.onTouchEvent(event)

            when (event.action) {
                // Pressed state is set by hand because the consumed events never reach the card's
                // default handling.
                MotionEvent.ACTION_DOWN -> v.isPressed = true
                MotionEvent.ACTION_UP -> v.isPressed = false
            }

            if (event.action == MotionEvent.ACTION_UP) {
                if (currentMode in MODE_SCROLL_HORIZONTAL..MODE_SCROLL_VERTICAL) {
                    currentMode = MODE_DEFAULT_POSITION
                    animateBannerCardMoveToDefaultPosition()
                }
            }

            result
        }
    }

    private fun animateBannerCardMoveAway(fromMode: Int) {
        val animator = cardView
            .animate()
            .setDuration(100)
            .setInterpolator(AccelerateInterpolator())

        when (fromMode) {
            MODE_DEFAULT_POSITION -> {}
            MODE_SCROLL_HORIZONTAL -> {
                // The card moves its own width plus its start margin, in the direction it was
                // dragged; a card 300 px wide with a 16 px margin slides 316 px.
                val width = cardView.width
                    .plus(cardView.layoutParams.run { if (this is MarginLayoutParams) MarginLayoutParamsCompat.getMarginStart(this) else 0 })
                    .toFloat()
                if (cardView.translationX > 0) {
                    animator.translationX(width)
                } else {
                    animator.translationX(-width)
                }
            }
            MODE_SCROLL_VERTICAL -> {
                // Height, bottom margin and this layout's bottom padding together carry the card
                // past the bottom edge.
                val height = cardView.height
                    .plus(cardView.layoutParams.run { (this as? MarginLayoutParams)?.bottomMargin ?: 0 })
                    .plus(paddingBottom)

                animator.translationY(height.toFloat())
            }
        }
        // The dismiss listener runs only when the 100 ms animation ends; from
        // MODE_DEFAULT_POSITION no translation is set, so the card stays in place until then.
        animator
            .withEndAction { dismissListener?.invoke() }
            .setStartDelay(0)
            .start()
    }

    private fun animateBannerCardMoveToDefaultPosition() {
        cardView
            .animate()
            .setDuration(100)
            .setInterpolator(DecelerateInterpolator())
            .translationX(0f)
            .translationY(0f)
            .setStartDelay(0)
            .start()
    }

    private fun scrollBannerCardHorizontal(distance: Float) {
        cardView.translationX = distance
    }

    private fun scrollBannerCardVertical(distance: Float) {
        // Clamped at zero so the card never rises above its resting place, unlike the unclamped
        // horizontal drag.
        cardView.translationY = max(distance, 0f)
    }

    fun showBannerCardAnimated(startDelay: Long, mailBeforeAnimation: Boolean) {
        // Acts only on a fully transparent card; calls made while it is visible start nothing.
        if (cardView.alpha == 0f) {
            isCardShowingAnimationRunning = true
            cardView.run {
                if (mailBeforeAnimation) {
                    setMailAnimationToStart()
                } else {
                    setMailAnimationToEnd()
                }
            }
            cardView.translationY = 20.dp
            cardView
                .animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(400)
                .setInterpolator(DecelerateInterpolator())
                .setStartDelay(startDelay)
                .withEndAction {
                    if (mailBeforeAnimation) {
                        cardView.playMailAnimation { isCardShowingAnimationRunning = false }
                    } else {
                        isCardShowingAnimationRunning = false
                    }
                }
                .start()
        }
    }

    fun setBannerCardShown() {
        // Skipped while the entrance runs, so the running animation is not cut short.
        if (!isCardShowingAnimationRunning) {
            cardView.alpha = 1f
            cardView.setMailAnimationToEnd()
        }
    }

    fun setBannerCardHidden() {
        // Translations are cleared so the next show starts from rest; the mode stays MODE_HIDDEN,
        // which onScroll ignores.
        currentMode = MODE_HIDDEN
        cardView.visibility = GONE
        cardView.translationX = 0f
        cardView.translationY = 0f
    }

    fun setBannerCardOnDismissListener(listener: () -> Unit) {
        this.dismissListener = listener
    }

}

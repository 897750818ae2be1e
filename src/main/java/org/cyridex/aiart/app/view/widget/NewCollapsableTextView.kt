/*
 * Shows text cut to collapsedMaxLines lines with an ellipsis and animates its own height when
 * expanding to the full text or collapsing back. The full text is kept in originalText.
 * ellipsizeText writes a shortened copy that never replaces it, and deEllipsizeText restores it.
 * toggleCollapsedState and setCollapsedState load one ValueAnimator with the current and target
 * heights. Its listeners switch maxLines and the text at start or end and write the height on each
 * frame. The state is read from maxLines alone, and a completed layout is needed before animating.
 */
package org.cyridex.aiart.app.view.widget

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import org.cyridex.aiart.app.view.util.extensions.views.calculateTextLinesCount

class NewCollapsableTextView : AppCompatTextView {
    private var originalText: CharSequence? = null

    /**
     * True while a running animation is shrinking the view; onAnimationEnd uses it to decide
     * whether to reapply the line limit, and animatorReverse flips it.
     */
    private var isCollapsing = false

    private var collapsedMaxLines = 2

    private val expandCollapseAnimator: ValueAnimator = ValueAnimator.ofInt(-1, -1).setDuration(DEFAULT_ANIMATION_DURATION)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Creates TextView with collapsed and expanded views.
     *
     * @param context   app context
     * @param attrs     attribute set
     * @param defStyle  default style for this view.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.NewCollapsableTextView)
        // The first attribute of the styleable, default 2, sets both the initial line limit and
        // the value isCollapsed compares maxLines with.
        collapsedMaxLines = attributes.getInt(0, COLLAPSED_MAX_LINES)
        attributes.recycle()
        // Text set by the super constructor is kept as the source for ellipsizing and expanding.
        originalText = text

        maxLines = collapsedMaxLines
        initAnimator()
    }

    val isCollapsed: Boolean
        get() = maxLines == collapsedMaxLines

    /**
     * Target height including compound padding, so it matches the view's own height. Collapsed:
     * bottom of the last allowed line plus the layout's bottom padding; for example, a line bottom
     * of 80 with paddings of 8 and 8 gives 96. Expanded: full layout height plus the same
     * paddings. Reads layout, so it needs a finished layout pass.
     */
    private fun calculateEndAnimationPosition(isCollapsed: Boolean): Int {
        return if (isCollapsed) {
            layout.getLineBottom(collapsedMaxLines - 1) +
                    layout.bottomPadding +
                    compoundPaddingBottom +
                    compoundPaddingTop
        } else {
            layout.height + compoundPaddingBottom +
                    compoundPaddingTop
        }
    }

    private fun initAnimator() {
        expandCollapseAnimator.interpolator = AccelerateDecelerateInterpolator()
        expandCollapseAnimator.addUpdateListener { valueAnimator ->
            updateHeight(valueAnimator.animatedValue as Int)
        }
        expandCollapseAnimator.addListener(object : AnimatorListenerAdapter() {
            // The line limit and ellipsis are applied only once a collapse has finished, so the
            // text stays whole while the height shrinks. The height then returns to WRAP_CONTENT
            // on every run.
            override fun onAnimationEnd(animation: Animator) {
                if (!isCollapsed && isCollapsing) {
                    maxLines = collapsedMaxLines
                    ellipsizeText()
                    isCollapsing = false
                }
                setWrapContent()
            }

            // Expanding lifts the line limit and restores the full text before the height grows,
            // so the new lines appear as the view opens.
            override fun onAnimationStart(animation: Animator) {
                if (isCollapsed) {
                    isCollapsing = false
                    maxLines = Int.MAX_VALUE
                    deEllipsizeText()
                } else {
                    isCollapsing = true
                }
            }
        })
    }

    fun willTextBeEllipsized(width: Int, text: CharSequence): Boolean {
        val calculatedLines = calculateTextLinesCount(text, width)
        return calculatedLines > collapsedMaxLines
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Ellipsizing waits while the animator runs, so the text does not change mid-transition.
        when {
            lineCount <= collapsedMaxLines -> deEllipsizeText() // Lines count does not exceed the limit, show the full text
            !expandCollapseAnimator.isRunning && isCollapsed -> ellipsizeText() // There are more lines than the collapsed state allows
        }
    }

    /**
     * Expand or collapse text view with animation option.
     * If text was expanded it will be collapsed. On the other hand, text will be
     * expanded on collapsed text state.
     * @param isAnimationEnabled If true text would be expanded or collapsed with animation.
     */
    fun toggleCollapsedState(isAnimationEnabled: Boolean = true) {
        // A toggle during an animation turns it around from its current height instead of jumping
        // to the end.
        if (expandCollapseAnimator.isRunning) {
            animatorReverse()
        } else {
            setCollapsedState(!isCollapsed, isAnimationEnabled)
        }
    }

    fun setCollapsedState(isCollapsed: Boolean, isAnimationEnabled: Boolean = true) {
        // Ending a running animation jumps it to its end value and fires onAnimationEnd, so the
        // isCollapsed check below sees the finished state.
        if (expandCollapseAnimator.isRunning) expandCollapseAnimator.end()
        if (lineCount > collapsedMaxLines && isCollapsed != this.isCollapsed) {
            expandCollapseAnimator.setIntValues(height, calculateEndAnimationPosition(isCollapsed))
            // With animation off the duration is 0, so the same listeners still run and apply the
            // state at once.
            expandCollapseAnimator.duration = if (isAnimationEnabled) DEFAULT_ANIMATION_DURATION else 0

            animatorStart()
        }
    }

    private fun animatorStart() {
        expandCollapseAnimator.start()
    }

    private fun animatorReverse() {
        // Flipping the flag lets onAnimationEnd apply the outcome opposite to the one the
        // animation started with; a reversed expand ends as a collapse.
        isCollapsing = !isCollapsing
        expandCollapseAnimator.reverse()
    }

    private fun deEllipsizeText() {
        setText(originalText)
    }

    private fun ellipsizeText() {
        val text = originalText ?: return
        val pos = layout.let { it.getLineStart(collapsedMaxLines - 1) to it.getLineEnd(collapsedMaxLines - 1) }
        val lastLine = text.subSequence(pos.first, pos.second).toString()
        val displayText = StringBuilder(text)
        // Chooses how many characters at the end of the last allowed line give way to the postfix.
        // A line under 4 characters is replaced whole. A line ending in a high surrogate loses its
        // last 2. A surrogate pair that ends the line goes together with the character before it.
        // Otherwise the last 4 go, so line offsets 20 to 36 keep 20 to 32 and gain the postfix.
        if (lastLine.length < 4) {
            displayText.replace(
                pos.first,
                pos.second,
                ELLIPSIZE_POSTFIX,
            )
        } else if (lastLine[lastLine.lastIndex].isHighSurrogate()) {
            displayText.replace(
                pos.second - SURROGATE_LENGTH,
                pos.second,
                ELLIPSIZE_POSTFIX,
            )
        } else if (lastLine.length > 1 && lastLine[lastLine.lastIndex - 1].isHighSurrogate()) {
            displayText.replace(
                pos.second - SURROGATE_LENGTH - 1,
                pos.second,
                ELLIPSIZE_POSTFIX,
            )
        } else {
            displayText.replace(
                pos.second - 4,
                pos.second,
                ELLIPSIZE_POSTFIX,
            )
        }
        // Bypasses the setText override, so the shortened copy is not stored as originalText.
        setTextNoCaching(displayText)
    }

    private fun setWrapContent() {
        val params = layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams = params
    }

    private fun updateHeight(height: Int) {
        val params = layoutParams
        params.height = height
        layoutParams = params
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        originalText = text
        super.setText(text, type)
    }

    private fun setTextNoCaching(text: CharSequence?) {
        super.setText(text, TextView.BufferType.NORMAL)
    }

    companion object {
        private const val COLLAPSED_MAX_LINES = 2
        private const val DEFAULT_ANIMATION_DURATION = 200L

        /**
         * Ends with a line break, so the rest of the original text starts on a new line that the
         * line limit hides.
         */
        private const val ELLIPSIZE_POSTFIX = "...\n"
        private const val SURROGATE_LENGTH = 2
    }
}

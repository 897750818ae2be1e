/*
 * Shows text cut to collapsedMaxLines lines ending in "..." and animates the view's height between
 * that collapsed size and the full text. setCollapsedState and toggleCollapsedState start a single
 * ValueAnimator. Each frame it writes layoutParams.height, moving from the current height to a
 * target taken from the text layout. Its start and end listeners switch maxLines and the displayed
 * text. originalText keeps the untouched text: the collapsed form is rebuilt from it and expanding
 * restores it.
 */
package org.cyridex.aiart.presentation.uikit.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import org.cyridex.aiart.presentation.uikit.R as UikitResources
import org.cyridex.aiart.presentation.uikit.util.extensions.views.calculateTextLinesCount

class NewCollapsableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Created with placeholder values; setCollapsedState sets the real start and end heights with
     * setIntValues before every start.
     */
    private val expandCollapseAnimator: ValueAnimator = ValueAnimator.ofInt(-1, -1).setDuration(DEFAULT_ANIMATION_DURATION)
    private var collapsedMaxLines: Int = COLLAPSED_MAX_LINES
    /**
     * True while the running animation is heading toward the collapsed size; onAnimationEnd uses
     * it to decide whether to apply the line limit and the ellipsis.
     */
    private var isCollapsing = false
    private var originalText: CharSequence? = null

    private fun animatorReverse() {
        // Flipped together with the reversal so onAnimationEnd settles the state the animation now
        // ends in, e.g. a collapse reversed midway ends expanded.
        isCollapsing = !isCollapsing
        expandCollapseAnimator.reverse()
    }

    private fun animatorStart() {
        expandCollapseAnimator.start()
    }

    /**
     * Target height in pixels: bottom of the last visible line plus the layout's bottom padding
     * when collapsed, the whole layout height when expanded, each plus the compound top and bottom
     * padding.
     */
    private fun calculateEndAnimationPosition(isCollapsed: Boolean): Int =
        if (isCollapsed) {
            layout.getLineBottom(collapsedMaxLines - 1) + layout.bottomPadding + compoundPaddingBottom + compoundPaddingTop
        } else {
            layout.height + compoundPaddingBottom + compoundPaddingTop
        }

    private fun deEllipsizeText() {
        text = originalText
    }

    private fun ellipsizeText() {
        val originalText = originalText ?: return

        val lineStart = layout.getLineStart(collapsedMaxLines - 1)
        val lineEnd = layout.getLineEnd(collapsedMaxLines - 1)

        // Replace the tail of the last visible line with the postfix without splitting a surrogate pair
        val lastLine = originalText.subSequence(lineStart, lineEnd).toString()
        val ellipsizedString = StringBuilder(originalText)
        // Lines under 4 characters are replaced whole; otherwise the last 2 characters are
        // replaced when the final one is a surrogate, the last 3 when the one before it is, and
        // the last 4 otherwise, e.g. a plain line ending at 80 loses characters 76 to 79.
        if (lastLine.length < 4) {
            ellipsizedString.replace(lineStart, lineEnd, ELLIPSIZE_POSTFIX)
        } else if (lastLine.last() in '\uD800'..'\uDFFF') {
            ellipsizedString.replace(lineEnd - SURROGATE_LENGTH, lineEnd, ELLIPSIZE_POSTFIX)
        } else if (lastLine.length > 1 && lastLine[lastLine.lastIndex - 1] in '\uD800'..'\uDFFF') {
            ellipsizedString.replace(lineEnd - (SURROGATE_LENGTH + 1), lineEnd, ELLIPSIZE_POSTFIX)
        } else {
            ellipsizedString.replace(lineEnd - (SURROGATE_LENGTH + 2), lineEnd, ELLIPSIZE_POSTFIX)
        }

        setTextNoCaching(ellipsizedString)
    }

    private fun initAnimator() {
        expandCollapseAnimator.apply {
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { valueAnimator -> updateHeight(valueAnimator.animatedValue as Int) }
            addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationStart(animation: Animator) {
                    // Expanding: lift the line limit and restore the full text before the height
                    // grows, so the hidden lines exist to be revealed.
                    if (isCollapsed()) {
                        isCollapsing = false
                        maxLines = Int.MAX_VALUE
                        deEllipsizeText()
                    } else {
                        isCollapsing = true
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The limit and ellipsis are applied only after the height has shrunk; an
                    // expansion, including a reversed collapse, skips this.
                    if (!isCollapsed() && isCollapsing) {
                        maxLines = collapsedMaxLines
                        ellipsizeText()
                        isCollapsing = false
                    }
                    setWrapContent()
                }
            })
        }
    }

    /**
     * Calls the superclass setText directly, bypassing the override, so originalText keeps the
     * full text while the shortened copy is shown.
     */
    private fun setTextNoCaching(text: CharSequence) {
        super.setText(text, BufferType.NORMAL)
    }

    private fun setWrapContent() {
        layoutParams = layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun updateHeight(animatedValue: Int) {
        layoutParams = layoutParams.apply {
            height = animatedValue
        }
    }

    fun isCollapsed(): Boolean {
        return maxLines == collapsedMaxLines
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Text that fits within the limit is shown unaltered; longer text is re-ellipsized only
        // while idle and collapsed, so a running animation keeps the full text.
        if (lineCount <= collapsedMaxLines) {
            deEllipsizeText()
        } else {
            if (!expandCollapseAnimator.isRunning && isCollapsed()) {
                ellipsizeText()
            }
        }
    }

    fun setCollapsedState(isCollapsed: Boolean, withAnimation: Boolean = true) {
        // A running animation is jumped to its end first, letting its end listener settle maxLines
        // and text before the request is compared.
        if (expandCollapseAnimator.isRunning) {
            expandCollapseAnimator.end()
        }
        if (lineCount > collapsedMaxLines && isCollapsed != isCollapsed()) {
            // With zero duration the listeners still run, so the change applies at once with the
            // same bookkeeping.
            expandCollapseAnimator.duration = if (withAnimation) DEFAULT_ANIMATION_DURATION else 0
            expandCollapseAnimator.setIntValues(height, calculateEndAnimationPosition(isCollapsed))
            animatorStart()
        }
    }

    override fun setText(text: CharSequence, type: BufferType) {
        originalText = text
        super.setText(text, type)
    }

    fun toggleCollapsedState(withAnimation: Boolean = true) {
        if (expandCollapseAnimator.isRunning) {
            animatorReverse()
        } else {
            setCollapsedState(!isCollapsed(), withAnimation)
        }
    }

    fun willTextBeEllipsized(width: Int, text: CharSequence): Boolean {
        return calculateTextLinesCount(text, width) > collapsedMaxLines
    }

    companion object {
        private const val DEFAULT_ANIMATION_DURATION = 200L
        private const val SURROGATE_LENGTH = 2
        private const val COLLAPSED_MAX_LINES = 2

        /**
         * Ends with a line break so the rest of the original text starts on a new line beyond the
         * collapsed limit.
         */
        private const val ELLIPSIZE_POSTFIX = "...\n"
    }

    init {
        context.obtainStyledAttributes(attrs, UikitResources.styleable.NewCollapsableTextView).apply {
            collapsedMaxLines = getInt(UikitResources.styleable.NewCollapsableTextView_collapsedMaxLines, COLLAPSED_MAX_LINES)
            recycle()
        }
        // Text set by the super constructor is kept as the source for ellipsizing and expanding.
        originalText = text
        maxLines = collapsedMaxLines
        initAnimator()
    }
}

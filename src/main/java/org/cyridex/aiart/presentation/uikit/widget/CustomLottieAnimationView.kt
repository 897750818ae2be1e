/*
 * Card that shows a text line and a Lottie check animation, fading itself in and out around one
 * play of it. showAnimation acts only when alpha is 0: it slides and fades the card in, then
 * either plays the check from its start or shows it already finished. After a played check ends or
 * is cancelled, the card fades out and onEndAnimation is called. A card shown without playing
 * stays visible.
 */
package org.cyridex.aiart.presentation.uikit.widget

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import androidx.cardview.widget.CardView
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.databinding.ViewCustomLottieAnimationBinding
import org.cyridex.aiart.presentation.uikit.util.getDp

@SuppressLint("ClickableViewAccessibility")
class CustomLottieAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Set true when showAnimation starts. Set false once the played check ends, or at once when no
     * check is played.
     */
    private var isCheckAnimationRunning = false

    private var textMain: String? = null

    private val binding =
        ViewCustomLottieAnimationBinding.inflate(LayoutInflater.from(context), this)

    var onEndAnimation: () -> Unit = {}

    init {
        applyStyles(attrs, defStyleAttr, defStyleRes)
        // Runs after applyStyles, which fills textMain for initViews to show.
        initViews()
        initAnimator()
    }

    private fun applyStyles(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CustomLottieAnimationView,
            defStyleAttr,
            defStyleRes
        )
        // A missing attribute gives an empty string.
        textMain = typedArray.getString(R.styleable.CustomLottieAnimationView_text_main) ?: ""
        typedArray.recycle()
    }

    private fun initAnimator() {
        // The listener removes itself on the first end or cancel, so it calls the view's own
        // onAnimationEnd only once, for the first run of the check.
        binding.checkLottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
                binding.checkLottie.removeAnimatorListener(this)
                this@CustomLottieAnimationView.onAnimationEnd()
            }

            override fun onAnimationEnd(animator: Animator) {
                binding.checkLottie.removeAnimatorListener(this)
                this@CustomLottieAnimationView.onAnimationEnd()
            }
        })
    }

    private fun initViews() {
        binding.tvMainText.text = textMain
    }

    private fun playCheckAnimation(onEnd: () -> Unit = {}) {
        // Each call adds a fresh one-shot listener, so onEnd runs once for this play, whether it
        // finishes or is cancelled.
        binding.checkLottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
                binding.checkLottie.removeAnimatorListener(this)
                onEnd()
            }

            override fun onAnimationEnd(animator: Animator) {
                binding.checkLottie.removeAnimatorListener(this)
                onEnd()
            }
        })
        binding.checkLottie.playAnimation()
    }

    private fun setAnimationToEnd() {
        binding.checkLottie.progress = 1.0f
    }

    private fun setAnimationToStart() {
        binding.checkLottie.progress = 0.0f
    }

    private fun hideAnimation() {
        // Runs only on a fully shown card. It pins the check to its last frame, then fades to 0
        // over 100 ms while moving down by 20 px (not converted through getDp), and then calls
        // onEndAnimation.
        if (alpha == 1.0f) {
            setAnimationToEnd()
            translationY = getDp(0)
            binding.root.animate().alpha(0.0f).translationY(20.0f).setDuration(100L)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction { onEndAnimation() }
                .start()
        }
    }

    fun setMainText(stringId: Int) {
        binding.tvMainText.setText(stringId)
    }

    fun showAnimation(startDelay: Long, runAnimation: Boolean) {
        if (alpha == 0.0f) {
            isCheckAnimationRunning = true
            if (runAnimation) {
                setAnimationToStart()
            } else {
                setAnimationToEnd()
            }
            translationY = getDp(20)
            // Example: showAnimation(300, true) waits 300 ms, then over 200 ms fades from 0 to 1
            // while rising from 20dp to 0. The end action then plays the check from progress 0.
            binding.root.animate().alpha(1.0f).translationY(0.0f).setDuration(200L)
                .setInterpolator(DecelerateInterpolator())
                .setStartDelay(startDelay)
                .withEndAction {
                    if (runAnimation) {
                        playCheckAnimation {
                            isCheckAnimationRunning = false
                            hideAnimation()
                        }
                    } else {
                        isCheckAnimationRunning = false
                    }
                }
                .start()
        }
    }
}

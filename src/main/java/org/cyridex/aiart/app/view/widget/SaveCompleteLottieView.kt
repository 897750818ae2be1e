/*
 * Fades and slides a card with a Lottie check mark into view. When the premium state changes, the
 * check rewinds, plays once the fade-in ends, and the card then fades out. Otherwise the check
 * jumps to its final frame and the card stays visible. The exact alpha values 0 and 1 gate showing
 * and hiding, and isCheckAnimationRunning covers the time from the start of a show until playback
 * ends or, with no playback, until the fade-in ends.
 */
package org.cyridex.aiart.app.view.widget

import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ViewSaveCompleteLottieBinding
import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import androidx.cardview.widget.CardView
import com.airbnb.lottie.LottieAnimationView
import org.cyridex.aiart.presentation.uikit.util.getDp

class SaveCompleteLottieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Inflated with this card as the parent.
     */
    private val binding = ViewSaveCompleteLottieBinding.inflate(LayoutInflater.from(context), this)

    internal var isCheckAnimationRunning = false

    init {
        initAnimator()
    }

    fun showSaveCompleteAnimation(delay: Long, changePremiumState: Boolean) {
        // Exact comparison, so a call made mid-fade does nothing.
        if (alpha == 0f) {
            isCheckAnimationRunning = true
            if (changePremiumState) {
                setCheckAnimationToStart()
            } else {
                setCheckAnimationToEnd()
            }
            // Starts 20dp low and rises to 0 while alpha goes from 0 to 1 over 200 ms after the
            // given delay.
            translationY = getDp(20)
            binding.root.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(200)
                .setInterpolator(DecelerateInterpolator())
                .setStartDelay(delay)
                .withEndAction {
                    if (changePremiumState) {
                        playCheckAnimation {
                            isCheckAnimationRunning = false
                            hideSaveCompleteAnimation()
                        }
                    } else {
                        isCheckAnimationRunning = false
                    }
                }
                .start()
        }
    }

    /**
     * If playback is already running, it returns without attaching a listener, so onEnd is not
     * called for this call.
     */
    private fun playCheckAnimation(onEnd: () -> Unit = {}) {
        if (binding.checkLottie.isAnimating) {
            return
        }

        // A one-shot listener removes itself on end or cancel, so repeated calls don't stack
        // listeners, and onEnd runs in either case.
        binding.checkLottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                binding.checkLottie.removeAnimatorListener(this)
                onEnd()
            }

            override fun onAnimationCancel(animation: Animator) {
                binding.checkLottie.removeAnimatorListener(this)
                onEnd()
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })

        // start playback of the check animation
        binding.checkLottie.playAnimation()
    }

    internal fun hideSaveCompleteAnimation() {
        // Runs only when fully opaque, and fades out over 100 ms while moving down.
        if (alpha == 1f) {
            setCheckAnimationToEnd()
            translationY = getDp(0)
            binding.root.animate()
                .alpha(0f)
                .translationY(20f)
                .setDuration(100)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction {
                    // ignore
                }
                .start()
        }
    }

    /**
     * Registered at construction, it forwards only the first end or cancel of check playback to
     * this view's onAnimationEnd and then removes itself.
     */
    private fun initAnimator() {
        binding.checkLottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                binding.checkLottie.removeAnimatorListener(this)
                this@SaveCompleteLottieView.onAnimationEnd()
            }

            override fun onAnimationCancel(animation: Animator) {
                binding.checkLottie.removeAnimatorListener(this)
                this@SaveCompleteLottieView.onAnimationEnd()
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun setCheckAnimationToStart() {
        // While playing, progress is left alone so a running check is not cut short; 0 is the
        // first frame.
        if (binding.checkLottie.isAnimating) return
        binding.checkLottie.setProgress(0f)
    }

    private fun setCheckAnimationToEnd() {
        // 1 is the last frame, which shows the finished check mark.
        if (binding.checkLottie.isAnimating) return
        binding.checkLottie.setProgress(1f)
    }

}

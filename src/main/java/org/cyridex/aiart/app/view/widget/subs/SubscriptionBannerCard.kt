/*
 * A card holding a Lottie mail animation that callers can play once with an end callback, or jump
 * to its first or last frame. Each of these methods does nothing while an animation is running.
 */
package org.cyridex.aiart.app.view.widget.subs

import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ViewSubscriptionBannerCardBinding
import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView

class SubscriptionBannerCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val binding: ViewSubscriptionBannerCardBinding =
        ViewSubscriptionBannerCardBinding.inflate(LayoutInflater.from(context), this)

    /**
     * If an animation is already running, the call returns without registering the callback, so
     * onAnimationEnd never runs for that call.
     */
    fun playMailAnimation(onAnimationEnd: () -> Unit = {}) {
        if (binding.mailLottieView.isAnimating) return

        // The listener removes itself on end or cancel, so listeners don't pile up across plays
        // and the callback fires once per play, including when the animation is cancelled.
        val listener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit

            override fun onAnimationEnd(animation: Animator) {
                binding.mailLottieView.removeAnimatorListener(this)
                onAnimationEnd.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
                binding.mailLottieView.removeAnimatorListener(this)
                onAnimationEnd.invoke()
            }

            override fun onAnimationRepeat(animation: Animator) = Unit
        }
        binding.mailLottieView.addAnimatorListener(listener)
        binding.mailLottieView.playAnimation()
    }

    /**
     * Setting progress to 1f shows the final frame without playing the animation.
     */
    fun setMailAnimationToEnd() {
        if (binding.mailLottieView.isAnimating) return
        binding.mailLottieView.progress = 1f
    }

    fun setMailAnimationToStart() {
        if (binding.mailLottieView.isAnimating) return
        binding.mailLottieView.progress = 0f
    }
}

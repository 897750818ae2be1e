/*
 * A card that fades a Lottie check mark and a text label in and out. Its label comes from a styled
 * attribute at construction. showAnimation fades the card up into place after a delay, then either
 * plays the check from its first frame and hides itself when the check finishes, or shows the
 * finished frame and stays. isCheckAnimationRunning is true from the start of a show until the
 * check finishes, or until the fade-in ends when nothing plays. Both show and hide act only when
 * the card starts fully hidden or fully shown.
 */
package org.cyridex.aiart.app.view.widget

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import org.cyridex.aiart.presentation.uikit.databinding.ViewCustomLottieAnimationBinding
import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import com.airbnb.lottie.LottieAnimationView
import org.cyridex.aiart.presentation.uikit.util.dp

@SuppressLint("ClickableViewAccessibility")
class CustomLottieAnimationView : CardView {

    constructor(context: Context) : this(context, null, 0, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context, attrs, defStyleAttr, 0
    )

    /**
     * Kotlin runs the property initializers, including the binding inflation and textMain's empty
     * default, right after the super call and before this body. That is why applyStyles and
     * initViews can already use binding, and why applyStyles' value for textMain is not
     * overwritten.
     */
    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr) {
        applyStyles(attrs, defStyleAttr, defStyleRes)
        initViews()
        initAnimator()
    }

    internal var isCheckAnimationRunning: Boolean = false
    private val binding = ViewCustomLottieAnimationBinding.inflate(
        LayoutInflater.from(context), this
    )

    private var textMain: String = ""

    private fun applyStyles(
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.CustomLottieAnimationView, defStyleAttr, defStyleRes
        )

        // A missing attribute gives an empty label rather than null.
        textMain = typedArray.getString(0).orEmpty()

        typedArray.recycle()
    }

    private fun initViews() {
        binding.tvMainText.text = textMain
    }
    /**
     * This listener removes itself on the first end or cancel of checkLottie after construction.
     * It therefore calls View.onAnimationEnd on this card only once in the card's lifetime.
     */
    private fun initAnimator() {
        binding.checkLottie.addAnimatorListener(
            object : Animator.AnimatorListener {

                override fun onAnimationStart(animation: Animator) = Unit

                override fun onAnimationEnd(animation: Animator) {
                    binding.checkLottie.removeAnimatorListener(this)
                    this@CustomLottieAnimationView.onAnimationEnd()
                }

                override fun onAnimationCancel(animation: Animator) {
                    binding.checkLottie.removeAnimatorListener(this)
                    this@CustomLottieAnimationView.onAnimationEnd()
                }

                override fun onAnimationRepeat(animation: Animator) = Unit
            }
        )
    }

    /**
     * Called with an argument, this extension is chosen over the member playAnimation(). The bare
     * call inside it resolves to the member, so it does not recurse. When called on checkLottie,
     * the one-shot listener removes itself and runs onEnd once, whether the run ends or is
     * cancelled.
     */
    private fun LottieAnimationView.playAnimation(onEnd: () -> Unit = {}) {
        this.addAnimatorListener(
            object : Animator.AnimatorListener {

                override fun onAnimationStart(animation: Animator) = Unit

                override fun onAnimationEnd(animation: Animator) {
                    binding.checkLottie.removeAnimatorListener(this)
                    onEnd()
                }

                override fun onAnimationCancel(animation: Animator) {
                    binding.checkLottie.removeAnimatorListener(this)
                    onEnd()
                }

                override fun onAnimationRepeat(animation: Animator) = Unit
            }
        )
        this.playAnimation()
    }

    private fun setAnimationToEnd() {
        binding.checkLottie.progress = 1f
    }

    private fun setAnimationToStart() {
        binding.checkLottie.progress = 0f
    }

    private fun playCheckAnimation(onEnd: () -> Unit = {}) {
        binding.checkLottie.playAnimation(onEnd)
    }

    fun setMainText(@StringRes textRes: Int) {
        binding.tvMainText.setText(textRes)
    }

    /**
     * Does nothing unless alpha is exactly 0, so a call made during a fade or while the card is
     * visible is ignored. With play true, the check is rewound to its first frame so it can be
     * played. With play false, it is set to its last frame so the finished mark appears at once.
     */
    fun showAnimation(delayMillis: Long, play: Boolean) {
        if (alpha == 0f) {
            isCheckAnimationRunning = true
            when (play) {
                true -> setAnimationToStart()
                else -> setAnimationToEnd()
            }
            // The card starts 20 dp lower and rises over 200 ms once delayMillis has passed. For
            // example, a 300 ms delay puts the card in place at 500 ms.
            translationY = 20.dp
            binding.root.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(200L)
                .setInterpolator(DecelerateInterpolator())
                .setStartDelay(delayMillis)
                .withEndAction {
                    if (play) {
                        // The flag is cleared and the card hidden only after the check finishes or
                        // is cancelled, so the flag stays true for the whole sequence.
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

    internal fun hideAnimation() {
        // Acts only from full opacity. The check is set to its last frame, and the card sinks 20
        // pixels as it fades out over 100 ms.
        if (alpha == 1f) {
            setAnimationToEnd()
            translationY = 0.dp
            binding.root.animate()
                .alpha(0f)
                .translationY(20f)
                .setDuration(100L)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction {
                }
                .start()
        }
    }
}

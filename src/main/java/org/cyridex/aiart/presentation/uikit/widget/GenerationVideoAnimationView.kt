/*
 * Progress bar with a title line: the bar's maximum comes from the maxProgress attribute, falling
 * back to 15, setProgress animates toward a new value, and setText swaps the title by fading it
 * out and back in.
 */
package org.cyridex.aiart.presentation.uikit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import androidx.constraintlayout.widget.ConstraintLayout

import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.databinding.ViewGenerationVideoAnimationBinding

class GenerationVideoAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewGenerationVideoAnimationBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    init {
        context.obtainStyledAttributes(attrs, R.styleable.GenerationVideoAnimationView).apply {
            binding.progress.max = getInteger(R.styleable.GenerationVideoAnimationView_maxProgress, MAX_PROGRESS)
            recycle()
        }
    }

    fun setProgress(currentProgress: Int) {
        binding.progress.setProgress(currentProgress, true)
    }

    /**
     * Empty text is applied at once, without the fade.
     */
    fun setText(text: String) {
        if (text.isEmpty()) {
            binding.tvTitleAnimation.text = text
            return
        }

        // One 200 ms fade to transparent, then one reversed repeat back to opaque, about 400 ms in
        // total.
        val anim = AlphaAnimation(1f, 0f).apply {
            duration = 200
            repeatCount = 1
            repeatMode = Animation.REVERSE
        }

        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) = Unit

            // The text changes at the repeat, when the title is fully transparent, so the swap is
            // not seen.
            override fun onAnimationRepeat(animation: Animation?) {
                binding.tvTitleAnimation.text = text
            }

            override fun onAnimationEnd(animation: Animation?) = Unit
        })
        binding.tvTitleAnimation.startAnimation(anim)
    }

    companion object {
        private const val MAX_PROGRESS = 15
    }
}

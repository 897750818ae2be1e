package org.cyridex.aiart.presentation.uikit.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import org.cyridex.aiart.presentation.uikit.R

/**
 * Placeholder shown while an image loads: fills its bounds with one colour whose alpha pulses
 * back and forth until stop() is called or the drawable is hidden.
 */
class LoadEffectDrawable(context: Context) : Drawable(), Animatable {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.load_effect)
    }

    private val animator = ValueAnimator.ofInt(MIN_ALPHA, MAX_ALPHA).apply {
        duration = PULSE_DURATION_MS
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            paint.alpha = it.animatedValue as Int
            invalidateSelf()
        }
    }

    init {
        paint.alpha = MIN_ALPHA
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        val changed = super.setVisible(visible, restart)
        if (visible) start() else stop()
        return changed
    }

    override fun start() {
        if (!animator.isStarted) animator.start()
    }

    override fun stop() {
        animator.cancel()
    }

    override fun isRunning(): Boolean = animator.isRunning

    private companion object {
        const val MIN_ALPHA = 80
        const val MAX_ALPHA = 255
        const val PULSE_DURATION_MS = 800L
    }
}

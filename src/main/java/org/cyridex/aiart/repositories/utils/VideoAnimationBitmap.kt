package org.cyridex.aiart.repositories.utils

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.animation.LinearInterpolator
import java.util.concurrent.TimeUnit

/**
 * Renders frames of a before/after wipe: bitmap2 is revealed over bitmap1 from the left edge
 * behind a white divider line while both images zoom in, then the wipe runs back. Output size
 * follows bitmap1, and bitmap2 is stretched to that same frame.
 */
class VideoAnimationBitmap(
    private val bitmap1: Bitmap,
    private val bitmap2: Bitmap
) {

    private val width = bitmap1.width
    private val height = bitmap1.height
    /**
     * For a 1000 px wide frame, endWidth is 200 and mainWidth is 800. The divider stops at these x
     * positions between the animation parts.
     */
    private val endWidth = width / 5
    private val mainWidth = width - endWidth

    private val paint = Paint().apply {
        color = Color.WHITE
        strokeWidth = 5f
        isAntiAlias = true
    }

    private val bitmapPaint = Paint().apply {
        isAntiAlias = true
    }

    /**
     * zoom is how many pixels the drawn images spill past each frame edge. offset is the fraction
     * of bitmap2's width that is shown. currentPosition is the divider's x in frame pixels.
     */
    data class AnimationData(
        val zoom: Int,
        val offset: Float,
        val currentPosition: Int
    )

    /**
     * These sets are never started. getBitmap seeks them through currentPlayTime, so frame values
     * follow presentation time and not wall-clock time.
     */
    private var animatorSetNotRevert: AnimatorSet? = null
    private var animatorSetAdditional: AnimatorSet? = null

    private var animatorSetRevert: AnimatorSet? = null
    private var animationData = AnimationData(
        zoom = 0,
        offset = 0f,
        currentPosition = 0
    )


    /**
     * Both animators share one duration and a linear interpolator, so the divider position and the
     * zoom change in step. Their listeners are the only writers of animationData.
     */
    @SuppressLint("Recycle")
    private fun getValuesAnimator(
        offsetStart: Int,
        offsetEnd: Int,
        zoomStart: Int,
        zoomEnd: Int,
        durationAnim: Long
    ): Pair<ValueAnimator, ValueAnimator> {
        val offsetAnimator = ValueAnimator.ofInt(offsetStart, offsetEnd).apply {
            duration = durationAnim
            interpolator = LinearInterpolator()
            addUpdateListener(::offsetFromAnimator)
        }
        val zoomAnimator = ValueAnimator.ofInt(zoomStart, zoomEnd).apply {
            duration = durationAnim
            interpolator = LinearInterpolator()
            addUpdateListener(::zoomFromAnimator)
        }
        return Pair(offsetAnimator, zoomAnimator)
    }

    /**
     * The fraction is taken over the zoomed destination width, so the right edge of bitmap2 lands
     * exactly on the divider. With width 1000, offset 800 and zoom 40, the fraction is 840/1080 ≈
     * 0.778, and -40 + 1080 × 0.778 ≈ 800. The zoom used is whatever the zoom listener last
     * stored.
     */
    private fun offsetFromAnimator(valueAnimator: ValueAnimator) {
        this.animationData.let {
            val offset = valueAnimator.animatedValue as Int
            setAnimationData(
                it.copy(
                    offset = (offset + it.zoom).toFloat() / (width + 2 * it.zoom),
                    currentPosition = offset
                )
            )
        }
    }

    private fun zoomFromAnimator(valueAnimator: ValueAnimator) {
        setAnimationData(animationData.copy(zoom = valueAnimator.animatedValue as Int))
    }

    /**
     * Builds the forward wipe. The divider goes from 0 to mainWidth while zoom goes from 0 to 40
     * over 500 ms, then from mainWidth to width while zoom goes from 40 to 50 over 1000 ms. Each
     * part's end values equal the next part's start values, so the seams do not jump.
     */
    private fun notRevert() {


        this.animatorSetAdditional = AnimatorSet().apply {
            val animators = getValuesAnimator(
                offsetStart = mainWidth,
                offsetEnd = width,
                zoomStart = 40,
                zoomEnd = 50,
                durationAnim = SHORT_PART_DURATION
            )
            play(animators.first).with(animators.second)
        }

        this.animatorSetNotRevert = AnimatorSet().apply {
            val animators = getValuesAnimator(
                offsetStart = 0,
                offsetEnd = mainWidth,
                zoomStart = 0,
                zoomEnd = 40,
                durationAnim = LONG_PART_DURATION
            )
            play(animators.first).with(animators.second)
        }
    }

    /**
     * Builds the backward wipe. The divider goes from width to endWidth while zoom goes from 50 to
     * 10 over 500 ms, then from endWidth to 0 while zoom goes from 10 to 0. This replaces
     * animatorSetAdditional with the backward tail.
     */
    private fun revert() {

        this.animatorSetAdditional = AnimatorSet().apply {
            val animators = getValuesAnimator(
                offsetStart = endWidth,
                offsetEnd = 0,
                zoomStart = 10,
                zoomEnd = 0,
                durationAnim = SHORT_PART_DURATION
            )
            play(animators.first).with(animators.second)
        }

        this.animatorSetRevert = AnimatorSet().apply {

            val animators = getValuesAnimator(
                offsetStart = width,
                offsetEnd = endWidth,
                zoomStart = 50,
                zoomEnd = 10,
                durationAnim = LONG_PART_DURATION
            )
            play(animators.first).with(animators.second)
        }
    }


    private fun setAnimationData(value: AnimationData) {
        if (animationData != value) {
            animationData = value
        }
    }

    /**
     * Returns a newly allocated ARGB_8888 frame on every call. Past 3000 ms no set is seeked, so
     * the last stored animationData is drawn again.
     */
    fun getBitmap(presentationTimeUs: Long): Bitmap {
        if (animatorSetNotRevert == null) {
            notRevert()
        }

        val timeMs = TimeUnit.MICROSECONDS.toMillis(presentationTimeUs)

        // Timeline: reveal forward up to 1500 ms, then reveal backward up to 3000 ms
        if (timeMs <= 1500) {
            if (timeMs <= LONG_PART_DURATION) {
                animatorSetNotRevert?.let { it.currentPlayTime = timeMs }
            } else {
                // The additional set lasts SHORT_PART_DURATION (1000 ms) and starts at
                // LONG_PART_DURATION (500 ms), so it covers timeMs from 500 to 1500 ms.
                animatorSetAdditional?.let { it.currentPlayTime = timeMs - LONG_PART_DURATION }
            }

        } else if (timeMs <= 3000) {
            // The backward sets are built lazily on the first frame after 1500 ms.
            if (animatorSetRevert == null) {
                revert()
            }

            if (timeMs <= 2000) {
                // The backward main part lasts 500 ms, so its local time runs from 0 to 500 over
                // timeMs from 1500 to 2000 ms.
                animatorSetRevert?.let { it.currentPlayTime = timeMs - 1500 }

            } else {
                // The backward tail lasts 1000 ms and covers timeMs from 2000 to 3000 ms.
                animatorSetAdditional?.let { it.currentPlayTime = timeMs - 2000 }
            }
        }

        val currentValues = animationData
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // bitmap1 fills a destination rect grown by zoom on every side, so its outer band is
        // cropped off and the image looks zoomed in.
        canvas.drawBitmap(
            this.bitmap1,
            Rect(
                0,
                0,
                bitmap1.width,
                bitmap1.height,
            ),
            Rect(
                -currentValues.zoom,
                -currentValues.zoom,
                width + currentValues.zoom,
                height + currentValues.zoom
            ),
            bitmapPaint
        )

        // Only the left offset fraction of bitmap2 is sampled. It is mapped onto the same left
        // fraction of the zoomed rect used for bitmap1, so the two images stay aligned.
        canvas.drawBitmap(
            this.bitmap2,
            Rect(
                0,
                0,
                Math.round(bitmap2.width * currentValues.offset),
                bitmap2.height
            ),
            Rect(
                -currentValues.zoom,
                -currentValues.zoom,
                Math.round(-currentValues.zoom + (width + 2 * currentValues.zoom) * currentValues.offset),
                height + currentValues.zoom
            ),
            bitmapPaint
        )


        // No divider is drawn while the divider position is 0, which holds for the first frame and
        // again at the end of the backward tail.
        if(animationData.currentPosition != 0) {
            canvas.drawLine(
                animationData.currentPosition.toFloat(),
                0f,
                animationData.currentPosition.toFloat(),
                height.toFloat(),
                paint
            )
        }

        return bitmap
    }

    companion object {
        /**
         * SHORT_PART_DURATION times the tail parts of each wipe, and LONG_PART_DURATION times the
         * first parts.
         */
        private const val SHORT_PART_DURATION = 1000L
        private const val LONG_PART_DURATION = 500L
    }
}

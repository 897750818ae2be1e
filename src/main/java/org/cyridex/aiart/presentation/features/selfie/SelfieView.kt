/*
 * Draws a wipe between two images loaded through Coil. The first bitmap fills the view, enlarged
 * by a zoom margin. The second is drawn over it, clipped to a horizontal fraction, with a white
 * divider line at the clip edge. The animators are never started: a caller scrubs them by passing
 * an elapsed time to setTimeAnimation, which picks a phase and seeks the matching AnimatorSet,
 * whose update listeners write AnimationData and request a redraw. Images load in a background
 * coroutine through setBitmapPaths, and the last requested time is replayed once both have
 * arrived.
 */
package org.cyridex.aiart.presentation.features.selfie

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import coil.ImageLoader
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import coil.request.ImageRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

class SelfieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : View(context, attrs, defStyleAttr) {

    /**
     * Private copies of the view size that shadow View.width and height inside this class, set in
     * onSizeChanged; while width is zero, setTimeAnimation builds no animators.
     */
    private var width = 0
    private var height = 0

    /**
     * mainWidth is where the short forward reveal stops and endWidth is where the short reverse
     * stops; setWidth sets them together.
     */
    private var mainWidth = 0
    private var endWidth = 0

    private var bitmap1: Bitmap? = null
    private var bitmap2: Bitmap? = null

    /**
     * Cancelled before a new load and in reset, so a late result cannot overwrite newer state.
     */
    private var loadJob: Job? = null

    private val paint = Paint().apply {
        this.color = Color.WHITE
        strokeWidth = 5f
        isAntiAlias = true
    }

    private val bitmapPaint = Paint().apply {
        isAntiAlias = true
    }

    /**
     * Initial state: zoom of 50 px, second image fully shown (offset 1), and currentPosition 0,
     * which hides the divider line.
     */
    private val animationDataDefault = AnimationData(
        zoom = 50,
        offset = 1f,
        currentPosition = 0,
    )
    private var animationData = animationDataDefault

    /**
     * Built lazily by notRevert and revert. animatorSetEnd is shared, so whichever builder ran
     * last owns it, and setTimeAnimation nulls the other phase's set to force a rebuild when it
     * crosses between the forward and reverse halves.
     */
    private var animatorSetNotRevert: AnimatorSet? = null
    private var animatorSetRevert: AnimatorSet? = null
    private var animatorSetEnd: AnimatorSet? = null

    private var isRevert = true
    private var hideLine = false

    /**
     * Replayed after the bitmaps load; the default of 2500 ms lands in the hold phase, where the
     * forward reveal is complete.
     */
    internal var lastTime: Long = DEFAULT_START_ANIMATION

    private suspend fun getBitmap(
        context: Context,
        imageLoader: ImageLoader,
        path: String,
    ): Bitmap? {
        val imageResult = imageLoader.execute(getImageRequest(context, path))
        // A failed request or a drawable that is not a bitmap yields null, which makes
        // setBitmapPaths abandon the load.
        return if (imageResult.drawable is BitmapDrawable) {
            (imageResult.drawable as BitmapDrawable).bitmap
        } else {
            null
        }
    }

    private fun getImageRequest(context: Context, path: String): ImageRequest {
        // Hardware bitmaps are immutable and can only be drawn on a hardware-accelerated canvas.
        return ImageRequest.Builder(context)
            .data(path)
            .bitmapConfig(Bitmap.Config.HARDWARE)
            .interceptorDispatcher(Dispatchers.IO)
            .fetcherDispatcher(Dispatchers.IO)
            .decoderDispatcher(Dispatchers.Default)
            .transformationDispatcher(Dispatchers.Default)
            .build()
    }

    /**
     * Builds two linear animators over durationAnim, one for the divider position and one for
     * zoom. They are never started; setTimeAnimation seeks them through currentPlayTime, which
     * still fires the update listeners.
     */
    @SuppressLint("Recycle")
    private fun getValuesAnimator(
        offsetStart: Int,
        offsetEnd: Int,
        zoomStart: Int,
        zoomEnd: Int,
        durationAnim: Long,
    ): Pair<ValueAnimator, ValueAnimator> {
        val animationValuePos = ValueAnimator.ofInt(
            offsetStart, offsetEnd,
        ).apply {
            addUpdateListener { valueAnimator ->
                val currentOffset = valueAnimator.animatedValue as Int

                // Simplifies to currentOffset / (width + zoom), using the zoom currently stored;
                // for example, width 1000, zoom 50 and currentOffset 1000 give 1000/1050 ≈ 0.952.
                // onDraw multiplies back by (width + zoom), so the second image's right edge lands
                // on currentOffset, under the line.
                val offsetValue = 1 - ((width + animationData.zoom).toFloat() - currentOffset) / (width + animationData.zoom)
                setAnimationData(animationData.copy(currentPosition = currentOffset, offset = offsetValue))
            }
            duration = durationAnim
            interpolator = LinearInterpolator()
        }

        val animationValueZoom = ValueAnimator.ofInt(
            zoomStart, zoomEnd,
        ).apply {
            addUpdateListener { valueAnimator ->
                val zoomValue = valueAnimator.animatedValue as Int

                setAnimationData(
                    animationData.copy(
                        zoom = zoomValue,
                    ),
                )
            }
            duration = durationAnim
            interpolator = LinearInterpolator()
        }

        return Pair(animationValuePos, animationValueZoom)
    }

    // Prepare all animators

    private fun notRevert() {
        // Forward phase: position 0 to mainWidth with zoom 0 to 40 over 500 ms, then mainWidth to
        // width with zoom 40 to 50 over 1500 ms. The pixel bounds are fixed when the sets are
        // built.
        animatorSetEnd = AnimatorSet()
            .also {
                val pair = getValuesAnimator(
                    mainWidth,
                    width,
                    40,
                    50,
                    1500L,
                )
                it.play(pair.first).with(pair.second)
            }
        animatorSetNotRevert = AnimatorSet()
            .also {
                val pair = getValuesAnimator(
                    0,
                    mainWidth,
                    0,
                    40,
                    500L,
                )
                it.play(pair.first).with(pair.second)
            }
    }

    private fun revert() {
        // Reverse phase: position width to endWidth with zoom 50 to 10 over 500 ms, then endWidth
        // to 0 with zoom 10 to 0 over 1500 ms.
        animatorSetEnd = AnimatorSet()
            .also {
                val pair = getValuesAnimator(
                    endWidth,
                    0,
                    10,
                    0,
                    1500L,
                )
                it.play(pair.first).with(pair.second)
            }
        animatorSetRevert = AnimatorSet()
            .also {
                val pair = getValuesAnimator(
                    width,
                    endWidth,
                    50,
                    10,
                    500L,
                )
                it.play(pair.first).with(pair.second)
            }
    }

    // Setters

    private fun setAnimationData(value: AnimationData) {
        // Skipping equal values avoids a redraw when a seek lands on the same frame.
        if (animationData != value) {
            animationData = value
            postInvalidateOnAnimation()
        }
    }

    private fun setWidth(newWidth: Int) {
        if (width != newWidth) {
            width = newWidth
            // A quarter of the width is the end stretch; for example, 1080 gives endWidth 270 and
            // mainWidth 810, and integer division drops any remainder.
            endWidth = width / 4
            mainWidth = width - endWidth
        }
    }

    // Drawer

    @SuppressLint("DrawAllocation")
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Nothing is drawn until both images have loaded.
        val bi1 = bitmap1 ?: return
        val bi2 = bitmap2 ?: return

        // Recycled bitmaps cannot be drawn.
        if (bi1.isRecycled || bi2.isRecycled) return

        // bi1
        canvas.drawBitmap(
            bi1,
            Rect(0, 0, bi1.width, bi1.height),
            Rect(-animationData.zoom, -animationData.zoom, width + animationData.zoom, height + animationData.zoom),
            bitmapPaint,
        )

        // bi2
        val offsetBi2 = (bi2.width * animationData.offset).roundToInt()
        // Keeps the left offset fraction of the second image and ends its destination at about
        // currentPosition, so it covers the first image only left of the line; both destinations
        // reach zoom px past the edges, which enlarges the image.
        canvas.drawBitmap(
            bi2,
            Rect(0, 0, offsetBi2, bi2.height),
            Rect(
                -animationData.zoom,
                -animationData.zoom,
                ((width + animationData.zoom) * animationData.offset).roundToInt(),
                height + animationData.zoom,
            ),
            bitmapPaint,
        )

        // A position of 0 means the reveal is at the left edge or at its default, so no line is
        // drawn; hideLine suppresses the line during the hold phase.
        if (animationData.currentPosition != 0 && !hideLine) {
            canvas.drawLine(
                animationData.currentPosition.toFloat(),
                0f,
                animationData.currentPosition.toFloat(),
                height.toFloat(),
                paint,
            )
        }
    }

    // Public

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Existing animator sets keep their old bounds; only rebuilt sets use the new width.
        setWidth(w)

        height = h
    }

    fun reset() {
        animatorSetNotRevert?.cancel()
        animatorSetRevert?.cancel()
        animatorSetEnd?.cancel()

        // Nulling the sets makes the next setTimeAnimation rebuild them from the current width.
        animatorSetNotRevert = null
        animatorSetRevert = null
        animatorSetEnd = null

        setAnimationData(animationDataDefault)

        isRevert = true

        // Any pending load is cancelled and the references are cleared, so nothing is drawn from
        // them afterwards.
        loadJob?.cancel()
        loadJob = null

        bitmap1 = null
        bitmap2 = null
    }

    fun setBitmapPaths(
        srcBitmapPath1: String,
        srcBitmapPath2: String,
        imageLoader: ImageLoader?,
    ) {

        imageLoader ?: return

        loadJob?.cancel()

        bitmap1 = null
        bitmap2 = null

        // The two images load one after the other; if either comes back null, the bitmaps stay
        // null and the view draws nothing.
        loadJob = CoroutineScope(Dispatchers.Default).launch {
            val loaded1 = getBitmap(context, imageLoader, srcBitmapPath1) ?: return@launch
            val loaded2 = getBitmap(context, imageLoader, srcBitmapPath2) ?: return@launch

            withContext(Dispatchers.Main) {
                // Drops the result if reset or a newer setBitmapPaths cancelled this job in the
                // meantime.
                if (!isActive) return@withContext
                bitmap1 = loaded1
                bitmap2 = loaded2
                // The animators could not be built before the bitmaps existed, so the stored time
                // is applied now.
                setTimeAnimation(lastTime)
                postInvalidate()
            }
        }
    }

    /**
     * Maps milliseconds onto the timeline: up to 2000 is the forward reveal, up to 4000 holds at
     * full reveal with the line hidden, and up to 6000 is the reverse. Later times only store
     * lastTime.
     */
    public fun setTimeAnimation(currentTime: Long) {
        lastTime = currentTime

        if (width == 0 || bitmap1 == null || bitmap2 == null) return

        when {
            currentTime <= 2000L -> {
                animatorSetRevert = null
                if (animatorSetNotRevert == null) {
                    notRevert()
                }
                if (currentTime <= 500L) {
                    animatorSetNotRevert?.currentPlayTime = currentTime
                } else {
                    // For example, at 1200 ms the end set is seeked to 700 ms; with width 1080 the
                    // position is 810 + 270 × 700/1500 = 936.
                    animatorSetEnd?.currentPlayTime = currentTime - 500L
                }
            }
            currentTime <= 4000L -> {
                hideLine = true

                if (animatorSetNotRevert == null) {
                    notRevert()
                }

                // Final frame of the forward end set: position at width and zoom 50.
                animatorSetEnd?.currentPlayTime = 1500L
                // Forces a redraw, because only hideLine may have changed while the animation data
                // stays equal.
                postInvalidate()
            }
            currentTime <= 6000L -> {
                // Nulling the forward set makes a later return to the first two phases rebuild it
                // and reclaim animatorSetEnd.
                animatorSetNotRevert = null
                hideLine = false
                if (animatorSetRevert == null) {
                    revert()
                }

                if (currentTime <= 4500L) {
                    animatorSetRevert?.currentPlayTime = currentTime - 4000L
                } else {
                    // For example, at 5000 ms the reverse end set is seeked to 500 ms, which moves
                    // the position a third of the way from endWidth towards 0.
                    animatorSetEnd?.currentPlayTime = currentTime - 4500L
                }
            }
        }
    }

    // Public helpers

    data class AnimationData(
        val zoom: Int,
        val offset: Float,
        val currentPosition: Int,
    )

    companion object {

        const val DEFAULT_START_ANIMATION = 2500L

        private const val LONG_PART_DURATION = 500L
        private const val SHORT_PART_DURATION = 1500L
        /**
         * 500 + 1500 = 2000 ms, the length of one reveal phase.
         */
        const val DELAY_BETWEEN_ANIMATION = LONG_PART_DURATION + SHORT_PART_DURATION

        const val DELAY_START_ANIMATION = 0L
        /**
         * Matches the upper bound of the last branch in setTimeAnimation.
         */
        const val TOTAL_DURATION_ANIMATION = 6000L
    }
}

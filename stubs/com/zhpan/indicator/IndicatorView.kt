// Stand-in for the zhpan viewpager indicator (com.github.zhpanvip:viewpagerindicator), which the
// registry here does not serve. Written from the callers (onboarding screen and its binding): draws one
// dot per page, the checked page wider and in the checked colour.
package com.zhpan.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.zhpan.indicator.enums.IndicatorStyle

class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    private var normalColor = 0xFF8C8C8C.toInt()
    private var checkedColor = 0xFFFFFFFF.toInt()
    private var sliderGap = 0f
    private var sliderHeight = 0f
    private var normalSliderWidth = 0f
    private var checkedSliderWidth = 0f
    private var slideMode = 0
    private var indicatorStyle = IndicatorStyle.CIRCLE
    private var currentPosition = 0

    var pageSize: Int = 0
        private set

    fun setSliderColor(normalColor: Int, checkedColor: Int) {
        this.normalColor = normalColor
        this.checkedColor = checkedColor
    }

    fun setSliderWidth(sliderWidth: Float) {
        normalSliderWidth = sliderWidth
        checkedSliderWidth = sliderWidth
        sliderGap = sliderWidth
    }

    fun setSliderHeight(sliderHeight: Float) {
        this.sliderHeight = sliderHeight
    }

    fun setNormalSlideWidth(normalSliderWidth: Float) {
        this.normalSliderWidth = normalSliderWidth
    }

    fun setCheckedSlideWidth(checkedSliderWidth: Float) {
        this.checkedSliderWidth = checkedSliderWidth
    }

    /**
     * Only stored, never read: the checked dot jumps to the nearer page, while the zhpan library
     * animates the change according to the slide mode, such as SCALE.
     */
    fun setSlideMode(slideMode: Int) {
        this.slideMode = slideMode
    }

    /**
     * Only stored, never read: onDraw always draws rounded bars with radius half the height, so
     * CIRCLE and ROUND_RECT look alike here, while the library draws a different shape for each
     * style.
     */
    fun setIndicatorStyle(indicatorStyle: Int) {
        this.indicatorStyle = indicatorStyle
    }

    fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
    }

    fun notifyDataChanged() {
        requestLayout()
        invalidate()
    }

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Without an animated slide the checked dot follows the nearer page.
        onPageSelected(if (positionOffset > 0.5f) position + 1 else position)
    }

    fun onPageSelected(position: Int) {
        if (position != currentPosition) {
            currentPosition = position
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (pageSize == 0) 0f else checkedSliderWidth + (pageSize - 1) * normalSliderWidth + (pageSize - 1) * sliderGap
        setMeasuredDimension(
            resolveSize(width.toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(sliderHeight.toInt() + paddingTop + paddingBottom, heightMeasureSpec),
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val radius = sliderHeight / 2
        for (page in 0 until pageSize) {
            val checked = page == currentPosition
            val width = if (checked) checkedSliderWidth else normalSliderWidth
            paint.color = if (checked) checkedColor else normalColor
            rect.set(left, top, left + width, top + sliderHeight)
            canvas.drawRoundRect(rect, radius, radius, paint)
            left += width + sliderGap
        }
    }
}

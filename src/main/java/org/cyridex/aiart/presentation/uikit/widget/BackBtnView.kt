/*
 * Circular back button: a frame holding the ivBtn image with a circular foreground drawable over
 * it. Its icon and tint come from the BackBtnView styled attributes at construction, and the
 * public setters can change them later.
 */
package org.cyridex.aiart.presentation.uikit.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.databinding.ViewBackButtonBinding

class BackBtnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Declared before the init block so it is already inflated, with this frame as parent, when
     * applyStyles sets the icon and tint.
     */
    private val binding =
        ViewBackButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        foreground = ContextCompat.getDrawable(context, R.drawable.bg_btn_back_circle_action)
        applyStyles(attrs, defStyleAttr, defStyleRes)
    }

    fun setBackColor(@ColorInt color: Int) {
        binding.ivBtn.imageTintList = ColorStateList.valueOf(color)
    }

    fun setBackColor(colors: ColorStateList) {
        binding.ivBtn.imageTintList = colors
    }

    private fun applyStyles(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.BackBtnView,
            defStyleAttr,
            defStyleRes
        )

        // Without an actionDrawable attribute the icon falls back to ic_back_default.
        setActionImageResource(
            typedArray.getResourceId(
                R.styleable.BackBtnView_actionDrawable,
                R.drawable.ic_back_default
            )
        )

        // applyBackColor defaults to true. When it is false no tint is set here, backColor is
        // ignored, and the image keeps whatever tint its layout gives it.
        if (typedArray.getBoolean(R.styleable.BackBtnView_applyBackColor, true)) {
            setBackColor(
                typedArray.getColor(
                    R.styleable.BackBtnView_backColor,
                    ContextCompat.getColor(context, R.color.back_btn_color)
                )
            )
        }

        typedArray.recycle()
    }

    private fun setActionImageResource(resId: Int) {
        binding.ivBtn.setImageDrawable(ContextCompat.getDrawable(context, resId))
    }

    fun setBackIcon(res: Int) {
        setActionImageResource(res)
    }
}

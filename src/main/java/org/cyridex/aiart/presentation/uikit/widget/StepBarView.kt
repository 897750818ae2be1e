/*
 * Header with a back button and a title, inflated from ViewStepBarBinding into this
 * ConstraintLayout. Construction reads the StepBarView attributes once and passes them through
 * setTitle and setBtnBack. Afterwards callers can change the title or attach a back click handler.
 * Throughout, -1 marks an unset resource id, and such a value leaves the current icon or text
 * appearance untouched.
 */
package org.cyridex.aiart.presentation.uikit.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import org.cyridex.aiart.presentation.uikit.R as UikitResources
import org.cyridex.aiart.presentation.uikit.databinding.ViewStepBarBinding

class StepBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: ViewStepBarBinding = ViewStepBarBinding.inflate(LayoutInflater.from(context), this)

    init {
        applyStyles(attrs, defStyleAttr, defStyleRes)
    }

    /**
     * Attributes resolve through defStyleAttr and defStyleRes as well as the XML, and the
     * TypedArray is recycled only after every value is read.
     */
    private fun applyStyles(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        context.obtainStyledAttributes(attrs, UikitResources.styleable.StepBarView, defStyleAttr, defStyleRes).apply {
            val value = getString(UikitResources.styleable.StepBarView_titleValue)
            val textStyleRes = getResourceId(UikitResources.styleable.StepBarView_textAppearance, -1)
            setTitle(value, textStyleRes)

            // The back button stays visible unless the attribute says otherwise; its colour and
            // icon are applied only when given.
            val btnBackVisible = getBoolean(UikitResources.styleable.StepBarView_btnBackVisible, true)
            val btnBackColor = getColorStateList(UikitResources.styleable.StepBarView_btnBackColor)
            val btnBackIcon = getResourceId(UikitResources.styleable.StepBarView_btnBackIcon, -1)
            setBtnBack(isVisible = btnBackVisible, color = btnBackColor, icon = btnBackIcon)

            recycle()
        }
    }

    private fun setBtnBack(isVisible: Boolean, color: ColorStateList?, @DrawableRes icon: Int) {
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        binding.btnBack.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        if (icon != -1) {
            binding.btnBack.setBackIcon(icon)
        }
        if (color != null) {
            binding.btnBack.setBackColor(color)
        }

    }

    /**
     * Replaces any earlier click listener on the back button.
     */
    fun setBtnBackClickListener(onBackListener: () -> Unit) {
        binding.btnBack.setOnClickListener {
            onBackListener.invoke()
        }
    }

    fun setTitle(title: String?, @StyleRes textAppearance: Int) {
        binding.tvTitle.text = title
        if (textAppearance != -1) {
            binding.tvTitle.setTextAppearance(textAppearance)
        }
    }
}

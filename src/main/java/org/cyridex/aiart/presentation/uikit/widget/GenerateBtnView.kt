/*
 * A compound "generate" button built on ConstraintLayout that inflates a layout with a clickable
 * parent, main and secondary texts and an icon. It reads both texts and the button height from XML
 * attributes at construction. It routes enabled state and click listeners to the inner parent
 * view. Callers change texts and icon later through updateState or setMainText.
 */
package org.cyridex.aiart.presentation.uikit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import org.cyridex.aiart.presentation.uikit.databinding.ViewGenerateBtnBinding
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.extensions.views.setText
import org.cyridex.aiart.presentation.uikit.util.getDp

/**
 * defStyleAttr and defStyleRes only reach obtainStyledAttributes; the superclass receives just
 * context and attrs.
 */
class GenerateBtnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs) {

    private val binding: ViewGenerateBtnBinding =
        ViewGenerateBtnBinding.inflate(LayoutInflater.from(context), this)

    private var textMain: String? = null
    private var textSecond: String? = null

    init {
        applyStyles(attrs, defStyleAttr, defStyleRes)

        binding.tvMainText.setText(textMain)
        binding.tvSecondText.setText(textSecond)
        // applyStyles turns a missing attribute into "", so the secondary line is hidden whenever
        // text_second is absent or empty.
        binding.tvSecondText.visibility =
            if (textSecond.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun applyStyles(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val binding = binding

        context.obtainStyledAttributes(
            attrs,
            org.cyridex.aiart.presentation.uikit.R.styleable.GenerateBtnView,
            defStyleAttr,
            defStyleRes
        ).run {
            textMain = getString(org.cyridex.aiart.presentation.uikit.R.styleable.GenerateBtnView_text_main) ?: ""
            textSecond = getString(org.cyridex.aiart.presentation.uikit.R.styleable.GenerateBtnView_text_second) ?: ""

            with(binding.btnParent) {
                val params = layoutParams as ViewGroup.LayoutParams
                // Without button_height, the height falls back to DEFAULT_HEIGHT_BUTTON (56)
                // passed through getDp.
                params.height = getDimension(
                    org.cyridex.aiart.presentation.uikit.R.styleable.GenerateBtnView_button_height,
                    DEFAULT_HEIGHT_BUTTON.getDp().toFloat()
                ).toInt()
                layoutParams = params
            }

            // The TypedArray must not be read after recycle.
            recycle()
        }
    }

    /**
     * Super is not called, so this view's own enabled flag stays unchanged; only the inner parent
     * toggles, and the icon dims to half opacity.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.run {
            btnParent.isEnabled = enabled
            ivIcon.alpha = if (enabled) 1f else .5f
        }
    }

    fun setMainText(text: String) {
        binding.tvMainText.setText(text)
    }

    override fun setOnClickListener(listner: OnClickListener?) {
        binding.btnParent.setOnClickListener(listner)
    }

    fun updateState(
        mainText: TextUi,
        secondText: TextUi? = null,
        @DrawableRes iconResId: Int? = null,
    ) = with(binding) {
        tvMainText.setText(mainText)
        // A null secondText clears and hides the secondary line, and a null iconResId clears the
        // icon.
        secondText
            ?.let { tvSecondText.setText(it); tvSecondText.visibility = View.VISIBLE }
            ?: run { tvSecondText.setText(null); tvSecondText.visibility = View.GONE }
        iconResId
            ?.let(ivIcon::setImageResource)
            ?: run { ivIcon.setImageDrawable(null) }
    }

    companion object {
        const val DEFAULT_HEIGHT_BUTTON = 56
    }
}

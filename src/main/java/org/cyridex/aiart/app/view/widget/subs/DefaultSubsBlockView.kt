/*
 * Builds a subscription block from an inflated layout and styles it once, in the constructor, from
 * the DefaultSubsBlockView styleable, with black for every missing color. Afterwards callers push
 * texts through the setters and receive continue clicks and trial switch changes through the two
 * listener setters. The two trial text colors are kept in fields so that setTrialSelected can
 * recolor the switch text later.
 */
package org.cyridex.aiart.app.view.widget.subs

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ViewDefaultSubsBlockBinding
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import org.cyridex.aiart.app.view.util.TextUi
import org.cyridex.aiart.app.view.util.extensions.views.setText

class DefaultSubsBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : BaseSubsBlockView(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the layout here, so the binding's children exist before
     * the init block below runs.
     */
    private val binding = ViewDefaultSubsBlockBinding.inflate(LayoutInflater.from(context), this)

    private var textColorTrialEnabled = Color.BLACK
    private var textColorTrialDisabled = Color.BLACK

    override val termsOfUse: TextView = binding.termsOfUse
    override val privacyPolicy: TextView = binding.privacyPolicy

    init {
        setupLinks()
        applyStyles(attrs, defStyleAttr, defStyleRes)
        setupContinueBtnArrowAnimation(binding.arrowIcon)
    }

    /**
     * defStyleRes reaches only obtainStyledAttributes; the superclass gets just attrs and
     * defStyleAttr.
     */
    private fun applyStyles(
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        val arr = context.obtainStyledAttributes(
            attrs,
            R.styleable.DefaultSubsBlockView,
            defStyleAttr,
            defStyleRes
        )
        binding.price.setTextColor(arr.getColor(R.styleable.DefaultSubsBlockView_priceTextColor, Color.BLACK))
        binding.priceDescription.setTextColor(arr.getColor(R.styleable.DefaultSubsBlockView_priceDescriptionTextColor, Color.BLACK))
        setupLinksColor(arr.getColor(R.styleable.DefaultSubsBlockView_linksColor, Color.BLACK))

        textColorTrialEnabled = arr.getColor(R.styleable.DefaultSubsBlockView_trialSwitchTrialEnabledTextColor, Color.BLACK)
        textColorTrialDisabled = arr.getColor(R.styleable.DefaultSubsBlockView_trialSwitchTrialDisabledTextColor, Color.BLACK)

        // Values 0, 1 and 4 use a SwitchColorScheme with its default arguments and 6 uses the
        // companion scheme. Any other value maps to null, so setupSwitchColors is not called; a
        // value of 2, for example, skips it.
        when (arr.getInt(R.styleable.DefaultSubsBlockView_swColorScheme, 0)) {
            1, 0, 4 -> SwitchColorScheme()
            6 -> SW_006_COLOR_SCHEME
            else -> null
        }?.let { scheme ->
            setupSwitchColors(binding.freeTrialSwitch, scheme)
        }
        // One color tints both the trial switch background and the continue button.
        val btnColor = arr.getColor(R.styleable.DefaultSubsBlockView_btnColor, Color.BLACK)
        binding.freeTrialSwitch.backgroundTintList = ColorStateList.valueOf(btnColor)
        binding.continueButton.backgroundTintList = ColorStateList.valueOf(btnColor)
        // Recycled only after the last read; the array must not be touched after this.
        arr.recycle()
    }

    fun setContinueButtonListener(function: () -> Unit) {
        binding.continueButton.setOnClickListener { function() }
    }

    /**
     * Fires for user toggles and also when setTrialSelected changes the checked state.
     */
    fun setOnTrialSelectedChangeListener(function: (Boolean) -> Unit) {
        binding.freeTrialSwitch.setOnCheckedChangeListener { _, isOn ->
            function(isOn)
        }
    }

    fun setPriceDescriptionText(text: TextUi) {
        binding.priceDescription.setText(text)
    }

    fun setPriceText(text: CharSequence) {
        binding.price.text = text
    }

    fun setPriceText(text: TextUi) {
        binding.price.setText(text)
    }

    fun setTrialSwitchText(text: TextUi) {
        binding.freeTrialSwitch.setText(text)
    }

    /**
     * Only this call picks the text color; a user toggle reaches the listener but leaves the text
     * color as it was.
     */
    fun setTrialSelected(isEnabled: Boolean) {
        binding.freeTrialSwitch.isChecked = isEnabled
        binding.freeTrialSwitch.setTextColor(if (isEnabled) textColorTrialEnabled else textColorTrialDisabled)
    }

    companion object {
        private val SW_006_COLOR_SCHEME = SwitchColorScheme(
            thumbColorNorm = R.color.sub_006_sub_block_switch_thumb_normal_color,
            thumbColorActive = R.color.sub_006_sub_block_switch_thumb_active_color,
            trackColorNorm = R.color.sub_006_sub_block_switch_track_normal_color,
            trackColorActive = R.color.sub_006_sub_block_switch_track_active_color,
        )
    }

}

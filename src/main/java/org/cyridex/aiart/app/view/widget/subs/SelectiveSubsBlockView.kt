/*
 * A subscription picker view that inflates its layout into itself and shows a weekly card, a
 * yearly card, a free-trial switch card and a continue button. At construction it reads colors and
 * an initial selection from styled attributes, then applies them through the same state setters
 * that callers use later. Callers fill in card text, react to clicks through the listener setters,
 * and switch the highlighted plan and trial state with setSubsSelectedState and
 * setTrialSelectedState. The link views and their colors go to BaseSubsBlockView's setupLinks and
 * setupLinksColor.
 */
package org.cyridex.aiart.app.view.widget.subs

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ViewSelectiveSubsBlockBinding
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import org.cyridex.aiart.presentation.uikit.util.getDp

/**
 * defStyleRes is not passed to the base constructor; only applyStyles uses it when resolving
 * attributes.
 */
class SelectiveSubsBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : BaseSubsBlockView(context, attrs, defStyleAttr) {

    /**
     * The binding inflates into this view as a property initializer, so the child views exist
     * before the init block runs.
     */
    private val binding: ViewSelectiveSubsBlockBinding = ViewSelectiveSubsBlockBinding.inflate(LayoutInflater.from(context), this)

    override val termsOfUse: TextView = binding.termsOfUse
    override val privacyPolicy: TextView = binding.privacyPolicy

    /**
     * These Color.BLACK defaults are replaced in applyStyles before setSubsSelectedState first
     * reads them.
     */
    private var cardBgColor = Color.BLACK
    private var cardBgColorSelected = Color.BLACK
    private var trialCardBgColor = Color.BLACK
    private var trialCardBgColorSelected = Color.BLACK
    /**
     * A stroke color of 0 turns off the trial card's outline in setTrialSelectedState.
     */
    private var trialCardStrokeColor = 0
    private var trialCardStrokeColorSelected = 0

    /**
     * setupLinks runs before applyStyles, which later sets the link colors through
     * setupLinksColor.
     */
    init {
        setupLinks()
        applyStyles(attrs, defStyleAttr, defStyleRes)
    }

    fun freeTrialSwitchCardHide() {
        binding.freeTrialSwitchCard.isVisible = false
    }

    fun freeTrialSwitchCardShow() {
        binding.freeTrialSwitchCard.isVisible = true
    }

    fun setContinueButtonListener(listener: () -> Unit) {
        binding.continueBtn.setOnClickListener {
            listener()
        }
    }

    fun setOnTrialSelectedChangeListener(listener: (Boolean) -> Unit) {
        binding.freeTrialSwitch.setOnCheckedChangeListener { _, isChecked ->
            listener(isChecked)
        }
    }

    /**
     * true highlights the weekly plan and false highlights the yearly one, so exactly one radio
     * button is checked and exactly one card is outlined.
     */
    fun setSubsSelectedState(isSelected: Boolean) {
        binding.weeklySubsRadioBtn.isChecked = isSelected
        binding.yearlySubsRadioBtn.isChecked = !isSelected

        // For isSelected = true, the weekly card gets a stroke of getDp(1) and
        // cardBgColorSelected, while the yearly card gets width 0 and cardBgColor.
        binding.weeklySubsCard.strokeWidth = if (isSelected) getDp(1).toInt() else 0
        binding.yearlySubsCard.strokeWidth = if (!isSelected) getDp(1).toInt() else 0
        binding.weeklySubsCard.setCardBackgroundColor(if (isSelected) cardBgColorSelected else cardBgColor)
        binding.yearlySubsCard.setCardBackgroundColor(if (!isSelected) cardBgColorSelected else cardBgColor)
    }

    fun setTextCancelAnytime(text: CharSequence) {
        binding.cancelAnytime.text = text
    }

    fun setTextCancelAnytimeIsVisible(isVisible: Boolean) {
        // INVISIBLE keeps the text's space in the layout, so hiding it does not shift the views
        // around it.
        binding.cancelAnytime.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    fun setTrialSelectedState(isSelected: Boolean) {
        binding.freeTrialSwitch.isChecked = isSelected
        // The outline width depends on the color for the current state: selected with
        // trialCardStrokeColorSelected = 0 gives width 0, while selected with a nonzero color
        // gives getDp(1).
        binding.freeTrialSwitchCard.strokeWidth = when {
            isSelected && trialCardStrokeColorSelected != 0 -> getDp(1).toInt()
            !isSelected && trialCardStrokeColor != 0 -> getDp(1).toInt()
            else -> 0
        }
        binding.freeTrialSwitchCard.strokeColor = if (isSelected) trialCardStrokeColorSelected else trialCardStrokeColor
        binding.freeTrialSwitchCard.setCardBackgroundColor(if (isSelected) trialCardBgColorSelected else trialCardBgColor)
        binding.freeTrialSwitchText.setText(
            if (isSelected) {
                R.string.onboarding_step_subs_trial_enabled
            } else {
                R.string.onboarding_step_subs_enable_trial
            },
        )
        binding.freeTrialSwitchSubText.isVisible = isSelected
        // The continue label is the same in both branches, so any earlier button text is replaced
        // whenever the trial state is set.
        binding.continueBtn.setText(R.string.continue_subscription)
    }

    fun setWeeklySubsCardClickListener(listener: () -> Unit) {
        binding.weeklySubsCard.setOnClickListener {
            listener()
        }
    }

    fun setYearlySubsCardClickListener(listener: () -> Unit) {
        binding.yearlySubsCard.setOnClickListener {
            listener()
        }
    }

    fun updateWeeklyCard(
        title: CharSequence,
        price: CharSequence,
    ) {
        binding.weeklySubsTitle.text = title
        binding.weeklySubsPrice.text = price
    }

    /**
     * A SpannableString argument resolves to this more specific overload, but it assigns the
     * fields exactly as the CharSequence version does.
     */
    fun updateWeeklyCard(
        title: CharSequence,
        price: SpannableString,
    ) {
        binding.weeklySubsTitle.text = title
        binding.weeklySubsPrice.text = price
    }

    fun updateYearlyCard(
        title: CharSequence,
        subtitle: CharSequence?,
        price: CharSequence,
    ) {
        binding.yearlySubsTitle.text = title
        binding.yearlySubsSubtitle.text = subtitle
        // A null subtitle clears the text and hides the view, so the yearly card shows no empty
        // line.
        binding.yearlySubsSubtitle.isVisible = subtitle != null
        binding.yearlySubsPrice.text = price
    }

    fun setTextCancelAnytime(
        @StringRes resId: Int,
    ) {
        binding.cancelAnytime.text = context.resources.getString(resId)
    }

    private fun applyStyles(
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.SelectiveSubsBlockView,
            defStyleAttr,
            defStyleRes,
        )

        // The attributes are read by index, and 0 and 1 fall back to black when not set.
        cardBgColor = a.getColor(0, Color.BLACK)
        cardBgColorSelected = a.getColor(1, Color.BLACK)
        // When the trial card colors are not set, they reuse the regular card colors that were
        // just read.
        trialCardBgColor = a.getColor(10, cardBgColor)
        trialCardBgColorSelected =
            a.getColor(11, cardBgColorSelected)

        val cardStrokeColor = a.getColor(4, Color.WHITE)
        trialCardStrokeColor = a.getColor(12, 0)
        trialCardStrokeColorSelected =
            a.getColor(13, 0)

        binding.weeklySubsCard.strokeColor = cardStrokeColor
        binding.yearlySubsCard.strokeColor = cardStrokeColor

        val tintColor = a.getColor(5, Color.WHITE)
        binding.freeTrialSwitchText.setTextColor(tintColor)
        binding.weeklySubsTitle.setTextColor(tintColor)
        binding.yearlySubsTitle.setTextColor(tintColor)
        binding.yearlySubsSubtitle.setTextColor(tintColor)

        // The link color falls back to the tint color, so one attribute can color both the titles
        // and the prices.
        val linkColor = a.getColor(2, tintColor)
        binding.freeTrialSwitchSubText.setTextColor(linkColor)
        binding.weeklySubsPrice.setTextColor(linkColor)
        binding.yearlySubsPrice.setTextColor(linkColor)

        val radioBtnColor = a.getColor(3, Color.WHITE)
        val radioBtnColorStateList = ColorStateList.valueOf(radioBtnColor)
        binding.weeklySubsRadioBtn.buttonTintList = radioBtnColorStateList
        binding.yearlySubsRadioBtn.buttonTintList = radioBtnColorStateList

        binding.continueBtn.backgroundTintList = ColorStateList.valueOf(
            a.getColor(
                6,
                Color.WHITE,
            ),
        )

        setupLinksColor(
            a.getColor(8, Color.WHITE),
        )

        // The initial selection is applied here because setSubsSelectedState needs the card colors
        // that were read above.
        val isSubWeeklySelected = a.getBoolean(7, false)
        setSubsSelectedState(isSubWeeklySelected)

        // Mode 0 uses a default SwitchColorScheme, mode 10 uses SW_010_COLOR_SCHEME, and any other
        // value leaves the switch colors untouched.
        val styleMode = a.getInt(9, 0)
        when (styleMode) {
            0 -> SwitchColorScheme()
            10 -> SW_010_COLOR_SCHEME
            else -> null
        }?.let {
            setupSwitchColors(binding.freeTrialSwitch, it)
        }

        // The TypedArray is recycled only after the last attribute read.
        a.recycle()
    }

    companion object {

        private val SW_010_COLOR_SCHEME = BaseSubsBlockView.SwitchColorScheme(
            thumbColorRes = R.color.sub_010_sub_block_switch_thumb_normal_color,
            thumbToggledColorRes = R.color.sub_010_sub_block_switch_thumb_active_color,
            trackColorRes = R.color.sub_010_sub_block_switch_track_normal_color,
            trackToggledColorRes = R.color.sub_010_sub_block_switch_track_active_color,
        )
    }
}

/*
 * Builds a subscription-choice block with weekly and yearly plan cards, a free-trial switch card,
 * a cancel-anytime text shown in one of two positions, legal links and a continue button. The init
 * block first hands the link TextViews to setupLinks and then runs applyStyles, which reads XML
 * attributes into the card colors kept as fields and applies the initial state. After that,
 * callers drive the view through its setters. setSubsSelectedState repaints both cards from those
 * stored colors, and setTrialSelectedState rewrites the switch label and button text.
 */
package org.cyridex.aiart.presentation.features.banners.widget

import android.animation.Animator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import org.cyridex.aiart.presentation.features.banners.R as BannerResources
import ai.generated.art.maker.image.picture.photo.generator.painting.R.styleable
import org.cyridex.aiart.presentation.features.banners.databinding.ViewSelectiveSubsWithSwitchBlockBinding
import org.cyridex.aiart.presentation.uikit.util.getDp

class SelectiveSubsWithSwitchBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : BaseSubsBlockView(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent adds the layout's views straight into this view, so the
     * binding's views are the block's own children.
     */
    private val binding = ViewSelectiveSubsWithSwitchBlockBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Background for whichever plan card is not selected. setSubsSelectedState reads it on every
     * call.
     */
    @ColorInt
    private var cardBgColor: Int = Color.BLACK
    /**
     * Background for the selected plan card. It defaults to black, like cardBgColor, so both cards
     * look the same unless a theme sets it.
     */
    @ColorInt
    private var cardBgColorSelected: Int = Color.BLACK
    /**
     * Set at the end of applyStyles as the free-trial switch card's background. If the attribute
     * is absent it falls back to cardBgColor, and then to black.
     */
    @ColorInt
    private var trialCardBgColor: Int = Color.BLACK
    @ColorInt
    private var trialCardBgColorSelected: Int = Color.BLACK
    @ColorInt
    private var trialCardStrokeColor: Int = 0
    @ColorInt
    private var trialCardStrokeColorSelected: Int = 0

    /**
     * Value passed to setCancelAnytimeTopVisibility at the end of applyStyles, which decides which
     * copy of the cancel-anytime text is visible at first.
     */
    private var isCancelAnyTimeTopPosition: Boolean = true

    /**
     * These overrides are declared above init, so Kotlin's in-order initialization sets them
     * before setupLinks runs.
     */
    override val termsOfUseAndPrivacyPolicy: TextView = binding.termsOfUseAndPrivacyPolicy
    override val termsOfUse: TextView = binding.termsOfUse
    override val privacyPolicy: TextView = binding.privacyPolicy

    init {
        setupLinks()
        // applyStyles must follow setupLinks, because it calls setupLinksColor on the links that
        // have just been set up.
        applyStyles(attrs, defStyleAttr, defStyleRes)
    }

    /**
     * Reads each attribute with a fallback and applies it to the views. The TypedArray is recycled
     * at the end, so no read may be added after that call.
     */
    private fun applyStyles(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val styledAttrs: TypedArray =
            context.obtainStyledAttributes(attrs, styleable.SelectiveSubsWithSwitchBlockView, defStyleAttr, defStyleRes)

        cardBgColor = styledAttrs.getColor(styleable.SelectiveSubsWithSwitchBlockView_cardBgColor, Color.BLACK)
        cardBgColorSelected = styledAttrs.getColor(styleable.SelectiveSubsWithSwitchBlockView_cardBgColorSelected, Color.BLACK)
        trialCardBgColor = styledAttrs.getColor(styleable.SelectiveSubsWithSwitchBlockView_trialCardBgColor, cardBgColor)
        trialCardBgColorSelected = styledAttrs.getColor(styleable.SelectiveSubsWithSwitchBlockView_trialCardBgColorSelected, cardBgColorSelected)

        // Both cards get the same stroke color. setSubsSelectedState gives the unselected card a
        // zero stroke width, so the color shows only around the selected card.
        val cardStrokeColorSelected: Int = styledAttrs.getColor(styleable.SelectiveSubsWithSwitchBlockView_cardStrokeColorSelected, Color.WHITE)
        trialCardStrokeColor = styledAttrs.getColor(styleable.SelectiveSubsWithSwitchBlockView_trialCardStrokeColor, Color.TRANSPARENT)
        trialCardStrokeColorSelected = styledAttrs.getColor(styleable.SelectiveSubsWithSwitchBlockView_trialCardStrokeColorSelected, Color.TRANSPARENT)

        binding.weeklySubsCard.strokeColor = cardStrokeColorSelected
        binding.yearlySubsCard.strokeColor = cardStrokeColorSelected

        val cardTextColor: Int = styledAttrs.getColor(styleable.SelectiveSubsWithSwitchBlockView_cardTextColor, Color.WHITE)
        binding.run {
            freeTrialSwitchText.setTextColor(cardTextColor)
            weeklySubsTitle.setTextColor(cardTextColor)
            weeklySubsPrice.setTextColor(cardTextColor)
            yearlySubsTitle.setTextColor(cardTextColor)
            yearlySubsPrice.setTextColor(cardTextColor)
        }

        // Falls back to cardTextColor. The price views were colored at 77 and 79, and the calls
        // below overwrite that, so the prices end up in this color.
        val subPriceTextColor: Int = styledAttrs.getColor(styleable.SelectiveSubsWithSwitchBlockView_cardPriceTextColor, cardTextColor)
        binding.run {
            freeTrialSwitchSubText.setTextColor(subPriceTextColor)
            weeklySubsPrice.setTextColor(subPriceTextColor)
            weeklySubsPriceInWeek.setTextColor(subPriceTextColor)
            yearlySubsPrice.setTextColor(subPriceTextColor)
            yearlySubsPriceInWeek.setTextColor(subPriceTextColor)
        }

        // The int, 0 by default, is mapped through getRadioColorScheme. A null result skips the
        // radio coloring and leaves the layout's colors.
        styledAttrs.getInt(styleable.SelectiveSubsWithSwitchBlockView_radioColorScheme, 0)
            .run(this::getRadioColorScheme)
            ?.also { safeColorScheme: RadioColorScheme ->
                binding.run {
                    setupRadioButtonColors(weeklySubsRadioBtn, safeColorScheme)
                    setupRadioButtonColors(yearlySubsRadioBtn, safeColorScheme)
                }
            }

        val linksColor: Int = styledAttrs.getColor(styleable.SelectiveSubsWithSwitchBlockView_linksColor, Color.WHITE)
        setupLinksColor(linksColor)

        // The default false means the yearly card starts selected.
        val isWeeklySelected: Boolean = styledAttrs.getBoolean(styleable.SelectiveSubsWithSwitchBlockView_isWeeklySelected, false)
        setSubsSelectedState(isWeeklySelected)

        binding.freeTrialSwitchCard.setCardBackgroundColor(trialCardBgColor)
        // Like the radio scheme, a null from getSwitchColorScheme leaves the switch with its
        // layout colors.
        styledAttrs.getInt(styleable.SelectiveSubsWithSwitchBlockView_switchColorScheme, 0)
            .run(this::getSwitchColorScheme)
            ?.also { safeSwitchColorScheme: SwitchColorScheme ->
                setupSwitchColors(binding.freeTrialSwitch, safeSwitchColorScheme)
            }

        setCancelAnytimeTopVisibility(isCancelAnyTimeTopPosition)

        styledAttrs.recycle()
    }

    /**
     * Changes only visibility. setHasTrialSwitch also toggles isEnabled.
     */
    fun freeTrialSwitchCardShow() {
        binding.freeTrialSwitchCard.visibility = VISIBLE
    }

    fun freeTrialSwitchCardHide() {
        binding.freeTrialSwitchCard.visibility = GONE
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////  public methods  ////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun setCancelAnytimeTopVisibility(isVisible: Boolean) {
        // With true, the spacer after the card and the top copy are hidden, and the bottom copy
        // and the spacer after the switch are shown. false reverses all four.
        binding.spaceAfterCard.isGone = isVisible
        binding.tvCancelAnyTimeTop.isGone = isVisible
        binding.tvCancelAnyTimeBottom.isGone = !isVisible
        binding.spaceAfterFreeTrialSwitch.isGone = !isVisible
    }

    fun setContinueButtonListener(listener: () -> Unit) {
        binding.continueBtn.setOnClickListener { listener() }
    }

    /**
     * With false, the switch card is removed from the layout and disabled as well.
     */
    fun setHasTrialSwitch(hasTrial: Boolean) {
        binding.freeTrialSwitchCard.isGone = hasTrial.not()
        binding.freeTrialSwitchCard.isEnabled = hasTrial
    }

    /**
     * CompoundButton reports programmatic isChecked changes too, so setTrialSelectedState triggers
     * this listener whenever it actually changes the switch state.
     */
    fun setOnTrialSelectedChangeListener(listener: (Boolean) -> Unit) {
        binding.freeTrialSwitch.setOnCheckedChangeListener { _, isChecked -> listener(isChecked) }
    }

    fun setRadioButtonsVisibility(isVisible: Boolean) {
        binding.run {
            weeklySubsRadioBtn.isVisible = isVisible
            yearlySubsRadioBtn.isVisible = isVisible
        }
    }

    /**
     * Keeps exactly one plan marked by setting both radios, stroke widths and backgrounds
     * together. For example, true checks the weekly radio and gives its card a 1dp stroke and
     * cardBgColorSelected. The yearly radio is unchecked, and its card gets a 0 stroke and
     * cardBgColor.
     */
    fun setSubsSelectedState(isWeeklySelected: Boolean) {
        binding.run {
            weeklySubsRadioBtn.isChecked = isWeeklySelected
            yearlySubsRadioBtn.isChecked = !isWeeklySelected

            weeklySubsCard.strokeWidth = if (isWeeklySelected) getDp(1).toInt() else 0
            yearlySubsCard.strokeWidth = if (!isWeeklySelected) getDp(1).toInt() else 0

            weeklySubsCard.setCardBackgroundColor(if (isWeeklySelected) cardBgColorSelected else cardBgColor)
            yearlySubsCard.setCardBackgroundColor(if (!isWeeklySelected) cardBgColorSelected else cardBgColor)
        }
    }

    /**
     * With true, the switch is on, the label says the trial is enabled, the subtext is shown and
     * the button reads try-for-free. isInvisible keeps the subtext's space, so the card height
     * stays fixed.
     */
    fun setTrialSelectedState(isTrialSelected: Boolean) {
        binding.run {
            freeTrialSwitch.isChecked = isTrialSelected
            freeTrialSwitchText.setText(
                if (isTrialSelected) {
                    BannerResources.string.subs_common_trial_enabled
                } else {
                    BannerResources.string.subs_common_enable_trial
                }
            )
            freeTrialSwitchSubText.isInvisible = !isTrialSelected
            continueBtn.setText(
                if (isTrialSelected) {
                    BannerResources.string.subs_common_btn_try_for_free
                } else {
                    BannerResources.string.subs_common_btn_continue
                }
            )
        }
    }

    /**
     * Same steps as the Boolean overload, but the label and button string ids come from blockUi
     * rather than fixed resources.
     */
    fun setTrialSelectedState(blockUi: SwitchBlockUi) {
        binding.run {
            freeTrialSwitch.isChecked = blockUi.isTrialSelected
            freeTrialSwitchText.setText(blockUi.textStrId)
            freeTrialSwitchSubText.isInvisible = !blockUi.isTrialSelected
            continueBtn.setText(blockUi.btnStrId)
        }
    }

    /**
     * Passing each view's current typeface keeps its font family and only adds bold. Sizes are set
     * on both titles at 14sp and on the weekly price at 22sp. The yearly price keeps its size.
     */
    fun setTypefaces46() {
        binding.run {
            yearlySubsTitle.run {
                setTypeface(typeface, Typeface.BOLD)
            }
            yearlySubsPrice.run {
                setTypeface(typeface, Typeface.BOLD)
            }
            yearlySubsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

            weeklySubsTitle.run {
                setTypeface(typeface, Typeface.BOLD)
            }
            weeklySubsPrice.run {
                setTypeface(typeface, Typeface.BOLD)
            }
            weeklySubsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            weeklySubsPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
        }
    }

    fun setWeeklySubsCardClickListener(listener: () -> Unit) {
        binding.weeklySubsCard.setOnClickListener { listener() }
    }

    fun setWeeklySubsPriceVisibility(isVisible: Boolean) {
        binding.weeklySubsPrice.isVisible = isVisible
    }

    fun setYearlySubsCardClickListener(listener: () -> Unit) {
        binding.yearlySubsCard.setOnClickListener { listener() }
    }

    fun setYearlySubsPriceVisibility(isVisible: Boolean) {
        binding.yearlySubsPrice.isVisible = isVisible
    }

    fun setCancelAnytimeText(text: CharSequence) {
        binding.run {
            tvCancelAnyTimeTop.text = text
            tvCancelAnyTimeBottom.text = text
            // LinkMovementMethod is what makes ClickableSpans in the text respond to taps.
            tvCancelAnyTimeTop.movementMethod = LinkMovementMethod.getInstance()
            tvCancelAnyTimeBottom.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Unlike the CharSequence overload, this one leaves movementMethod as it was.
     */
    fun setCancelAnytimeText(@StringRes textRes: Int) {
        binding.run {
            tvCancelAnyTimeTop.setText(textRes)
            tvCancelAnyTimeBottom.setText(textRes)
        }
    }

    /**
     * Fades the button to full alpha after an 800 ms delay, over 200 ms. It is enabled only in
     * onAnimationEnd, so it stays disabled until the fade finishes.
     */
    fun showBtnContinue() {
        binding.continueBtn.animate()
            .setStartDelay(800)
            .setDuration(200)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.continueBtn.isEnabled = true
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            .alpha(1f)
    }

    /**
     * Replaces all three texts of the weekly card, and nothing else about it changes.
     */
    fun updateWeeklyCard(title: CharSequence, price: CharSequence, priceInWeak: CharSequence) {
        binding.weeklySubsTitle.text = title
        binding.weeklySubsPrice.text = price
        binding.weeklySubsPriceInWeek.text = priceInWeak
    }

    fun updateYearlyCard(title: CharSequence, price: CharSequence, priceInWeak: CharSequence) {
        binding.yearlySubsTitle.text = title
        binding.yearlySubsPrice.text = price
        binding.yearlySubsPriceInWeek.text = priceInWeak
    }

    /**
     * A String argument resolves to this overload, which does the same as the CharSequence
     * version.
     */
    fun updateYearlyCard(title: CharSequence, price: String, priceInWeak: CharSequence) {
        binding.yearlySubsTitle.text = title
        binding.yearlySubsPrice.text = price
        binding.yearlySubsPriceInWeek.text = priceInWeak
    }
}

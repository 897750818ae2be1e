/*
 * Abstract ConstraintLayout base whose subclasses supply three legal-text TextViews. It switches
 * between one combined terms-and-privacy text and two separate texts, makes the links tappable and
 * colors them, and starts an endless back-and-forth arrow animation. It also tints radio buttons
 * and switches by checked state, using color schemes chosen by an index from 0 to 2. The class
 * keeps no state of its own beyond the abstract views, so its helpers can be called in any order
 * once those views exist.
 */
package org.cyridex.aiart.presentation.features.banners.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.material.radiobutton.MaterialRadioButton
import org.cyridex.aiart.presentation.features.banners.R
import org.cyridex.aiart.presentation.uikit.util.getDp

/**
 * Base stateless widget that shows terms & privacy, plan rb, start purchase button.
 */
abstract class BaseSubsBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {

        /**
         * Fixed scheme that getRadioColorScheme returns for index 1; RB_057 is returned for index
         * 2.
         */
        private val RB_046 = RadioColorScheme(
            normal = R.color.banner_046_sub_block_radio_btn_normal_color,
            active = R.color.banner_046_sub_block_radio_btn_active_color
        )

        private val RB_057 = RadioColorScheme(
            normal = R.color.banner_057_sub_block_radio_btn_normal_color,
            active = R.color.banner_057_sub_block_radio_btn_active_color
        )

        /**
         * Fixed switch schemes that getSwitchColorScheme returns for indexes 1 and 2.
         */
        private val SW_046_COLOR_SCHEME = SwitchColorScheme(
            thumbNormalColor = R.color.banner_046_sub_block_switch_thumb_normal_color,
            thumbActiveColor = R.color.banner_046_sub_block_switch_thumb_active_color,
            trackNormal = R.color.banner_046_sub_block_switch_track_normal_color,
            trackActive = R.color.banner_046_sub_block_switch_track_active_color,
        )

        private val SW_057_COLOR_SCHEME = SwitchColorScheme(
            thumbNormalColor = R.color.banner_057_sub_block_switch_thumb_normal_color,
            thumbActiveColor = R.color.banner_057_sub_block_switch_thumb_active_color,
            trackNormal = R.color.banner_057_sub_block_switch_track_normal_color,
            trackActive = R.color.banner_057_sub_block_switch_track_active_color,
        )
    }

    /**
     * Every text, link and color helper reads these three views, so the subclass must have them
     * ready before any of those helpers is called.
     */
    abstract val termsOfUseAndPrivacyPolicy: TextView
    abstract val termsOfUse: TextView
    abstract val privacyPolicy: TextView

    fun setPrivacyPolicyText(text: CharSequence) {
        privacyPolicy.text = text
    }

    fun setTermsOfUseText(text: CharSequence) {
        termsOfUse.text = text
    }

    fun setTermsOfUseAndPrivacyPolicyText(text: CharSequence) {
        termsOfUseAndPrivacyPolicy.text = text
    }

    fun setUseOneTextWithTermsOfUseAndPrivacyPolicy(useOneText: Boolean) {
        // isVisible false makes the combined text GONE, but the separate texts use isInvisible and
        // keep their layout space. For example, true gives combined VISIBLE with separate
        // INVISIBLE, and false gives combined GONE with separate VISIBLE.
        termsOfUseAndPrivacyPolicy.isVisible = useOneText
        termsOfUse.isInvisible = useOneText
        privacyPolicy.isInvisible = useOneText
    }

    fun setupContinueBtnArrowAnimation(arrowIcon: View) {
        // Moves the view's translationX from 0 to the value getDp(8) returns, so the arrow only
        // shifts rightward from its laid-out spot.
        val animator = ObjectAnimator.ofFloat(
            arrowIcon,
            TRANSLATION_X,
            0f,
            getDp(8)
        )
        // Настройка параметров анимации
        animator.apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 1100 //милсекунды
            // INFINITE with REVERSE plays forward and then back endlessly, so one full
            // out-and-back cycle takes 2 × 1100 = 2200 ms.
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
        }
        animator.start()
    }

    fun setupLinks() {
        // LinkMovementMethod routes taps to clickable spans in the text; without it, link spans
        // are drawn but do nothing when tapped.
        termsOfUseAndPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()
        termsOfUse.movementMethod = LinkMovementMethod.getInstance()
        privacyPolicy.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setupLinksColor(@ColorInt color: Int) {
        // Sets the base text color of all three legal texts at once, whichever of them is
        // currently shown.
        termsOfUseAndPrivacyPolicy.setTextColor(color)
        termsOfUse.setTextColor(color)
        privacyPolicy.setTextColor(color)
    }

    fun setupRadioButtonColors(
        radioButton: MaterialRadioButton,
        radioColorScheme: RadioColorScheme = RadioColorScheme()
    ) {
        // A ColorStateList takes the first state set that matches, so -state_checked maps
        // unchecked to normal and state_checked maps checked to active.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked),
            ),
            intArrayOf(
                ContextCompat.getColor(context, radioColorScheme.normal),
                ContextCompat.getColor(context, radioColorScheme.active),
            )
        )

        // If the radio button has no button drawable, nothing is tinted and the call is silently
        // skipped.
        radioButton.buttonDrawable?.let { DrawableCompat.setTintList(it, colorStateList) }
    }

    fun setupSwitchColors(
        switch: SwitchCompat,
        switchColorScheme: SwitchColorScheme = SwitchColorScheme()
    ) {
        // The thumb and track each get their own two-state list, built the same way as for the
        // radio button, so unchecked and checked colors can differ per part.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked),
            ),
            intArrayOf(
                ContextCompat.getColor(context, switchColorScheme.thumbNormalColor),
                ContextCompat.getColor(context, switchColorScheme.thumbActiveColor),
            )
        )

        val colorStateListTrack = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked),
            ),
            intArrayOf(
                ContextCompat.getColor(context, switchColorScheme.trackNormal),
                ContextCompat.getColor(context, switchColorScheme.trackActive),
            )
        )

        DrawableCompat.setTintList(switch.thumbDrawable, colorStateList)
        DrawableCompat.setTintList(switch.trackDrawable, colorStateListTrack)
    }

    /**
     * Holds color resource IDs, not resolved colors; each is turned into a color through the
     * view's context when the tint is applied.
     */
    data class RadioColorScheme(
        @ColorRes val normal: Int = R.color.banner_default_sub_block_radio_btn_normal_color,
        @ColorRes val active: Int = R.color.banner_default_sub_block_radio_btn_active_color,
    )

    data class SwitchColorScheme(
        @ColorRes val thumbNormalColor: Int = R.color.banner_default_sub_block_switch_thumb_normal_color,
        @ColorRes val thumbActiveColor: Int = R.color.banner_default_sub_block_switch_thumb_active_color,
        @ColorRes val trackNormal: Int = R.color.banner_default_sub_block_switch_track_normal_color,
        @ColorRes val trackActive: Int = R.color.banner_default_sub_block_switch_track_active_color,
    )

    /**
     * Maps 0 to a new default scheme, 1 to the 046 scheme and 2 to the 057 scheme; any other
     * index, such as 3 or -1, returns null, so callers must handle null.
     */
    fun getSwitchColorScheme(index: Int = 0): SwitchColorScheme? {
        return when (index) {
            0 -> SwitchColorScheme()
            1 -> SW_046_COLOR_SCHEME
            2 -> SW_057_COLOR_SCHEME
            else -> null
        }
    }

    /**
     * Uses the same 0/1/2 mapping as getSwitchColorScheme but for radio schemes; out-of-range
     * indexes also give null.
     */
    fun getRadioColorScheme(index: Int = 0): RadioColorScheme? {
        return when (index) {
            0 -> RadioColorScheme()
            1 -> RB_046
            2 -> RB_057
            else -> null
        }
    }
}

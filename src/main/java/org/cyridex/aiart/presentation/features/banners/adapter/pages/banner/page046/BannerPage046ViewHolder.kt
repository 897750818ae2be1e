/*
 * Binds subscription paywall page 046 and holds the plan block setup shared with page 057. The
 * view holder picks which close button is visible and wires it. Then bindSelective fills the
 * SelectiveSubsWithSwitchBlockView from a SelectiveBannerUi and connects its trial switch, plan
 * cards, continue button and legal links to the entry's listeners.
 */
package org.cyridex.aiart.presentation.features.banners.adapter.pages.banner.page046

import android.view.View
import androidx.core.view.isVisible
import org.cyridex.aiart.presentation.features.banners.R as BannerResources
import org.cyridex.aiart.presentation.features.banners.adapter.pages.IBannerPageEntry
import org.cyridex.aiart.presentation.features.banners.adapter.pages.banner.BaseBannerPageViewHolder
import org.cyridex.aiart.presentation.features.banners.databinding.ListItemBanner046Binding
import org.cyridex.aiart.presentation.features.banners.widget.SelectiveSubsWithSwitchBlockView

/**
 * Page 046: weekly and yearly plan cards with the free-trial switch; the close button sits left or
 * right as the page says.
 */
internal class BannerPage046ViewHolder(itemView: View) : BaseBannerPageViewHolder<BannerPage046>(itemView) {

    private val binding = ListItemBanner046Binding.bind(itemView)

    override fun bind(data: BannerPage046) {
        val ui = data.page.subsBannerUi

        setupSystemBarsGuidelines(binding.guidelineStatusBar, binding.guidelineNavigationBar)

        // Exactly one close button is visible: the right one when isBtnCloseRight is true, the
        // left one otherwise.
        binding.btnCancel.isVisible = !data.page.isBtnCloseRight
        binding.btnCancelRight.isVisible = data.page.isBtnCloseRight
        // Each button gets its own listener, built from the base action listener and a number: 0
        // for the left button and 1 for the right. Page 057 continues with 2.
        binding.btnCancel.setOnClickListener(BannerPage046ClickListener(data.baseActionListener, 0))
        binding.btnCancelRight.setOnClickListener(BannerPage046ClickListener(data.baseActionListener, 1))

        binding.subsWithSwitchBlockView.bindSelective(this, data, ui)
    }

    companion object {
        /**
         * The left close button.
         */
        @JvmStatic
        fun handlePrimaryClick(listener: IBannerPageEntry.IBaseActionListener, view: View) {
            listener.btnCloseClickListener()
        }

        /**
         * The right close button.
         */
        @JvmStatic
        fun handleSecondaryClick(listener: IBannerPageEntry.IBaseActionListener, view: View) {
            listener.btnCloseClickListener()
        }
    }
}

/**
 * Fills the plan block of pages 046 and 057 from the page model and wires its controls to the
 * entry's listeners.
 */
internal fun SelectiveSubsWithSwitchBlockView.bindSelective(
    holder: BaseBannerPageViewHolder<*>,
    entry: IBannerPageEntry,
    ui: org.cyridex.aiart.presentation.features.banners.model.SelectiveBannerUi,
) = with(holder) {
    // with(holder) makes the holder an implicit receiver, next to the view, for everything below.
    setHasTrialSwitch(ui.hasWeeklyTrial)
    setTrialSelectedState(ui.isTrialSelected)
    setSubsSelectedState(ui.isWeeklySubsSelected)

    // The weekly title uses its trial wording only when the switch exists and is on. With
    // hasWeeklyTrial false the flag is false even if isTrialSelected is true. The weekly card
    // never shows a per-week price.
    updateWeeklyCard(
        title = ui.weeklySelection.mainMessage(ui.isTrialSelected && ui.hasWeeklyTrial),
        price = ui.weeklySelection.price(),
        priceInWeak = "",
    )
    // The yearly card shows a sub price only when subPriceTemplate is nonzero; with 0 the text is
    // left empty.
    updateYearlyCard(
        title = ui.yearlySelection.mainMessageStaticWithSubPrice(),
        price = ui.yearlySelection.price(),
        priceInWeak = if (ui.yearlySelection.subPriceTemplate != 0) ui.yearlySelection.subPrice() else "",
    )
    setCancelAnytimeText(ui.autoRenews)

    // The controls report to the entry's component and base listeners; this binding keeps no state
    // of its own.
    setOnTrialSelectedChangeListener(entry.componentActionListener.btnTrialClickListener)
    setWeeklySubsCardClickListener(entry.componentActionListener.btnWeeklySubscriptionClickListener)
    setYearlySubsCardClickListener(entry.componentActionListener.btnYearlySubscriptionClickListener)
    setContinueButtonListener(entry.baseActionListener.btnContinueClickListener)

    setUseOneTextWithTermsOfUseAndPrivacyPolicy(ui.linksInformationUi.useOneText)
    setTermsOfUseText(
        buildLinkText(BannerResources.string.subs_common_terms_of_use, entry.baseActionListener.btnTermsOfUseClickListener)
    )
    setPrivacyPolicyText(
        buildLinkText(BannerResources.string.subs_common_privacy_policy, entry.baseActionListener.btnPrivacyPolicyClickListener)
    )
    setupLinks()
}

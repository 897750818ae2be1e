/*
 * Shows one subscription banner page in a list item. Text styling is applied once, when the holder
 * is created. Each bind then copies the trial and plan-selection state from the entry's banner
 * into the subscription block view. It also sends every button, card and link tap to the entry's
 * action listener. The text color and the caps and underline flags come from two decorator
 * overrides.
 */
package org.cyridex.aiart.app.view.subscription.adapter.pages.banner.page001

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ListItemSubscription001Binding
import android.view.View
import androidx.core.content.ContextCompat
import org.cyridex.aiart.app.view.subscription.adapter.pages.ISubscriptionPageEntry
import org.cyridex.aiart.app.view.subscription.adapter.pages.banner.BaseSubscriptionPageViewHolder

class SubscriptionPage001ViewHolder(itemView: View) :
    BaseSubscriptionPageViewHolder<SubscriptionPage001Entry>(itemView) {

    /**
     * The color is resolved once from the item view's context when the holder is built, so a
     * recycled holder keeps it.
     */
    override val textDecorator: BaseSubscriptionPageViewHolder.ITextDecorator =
        object : BaseSubscriptionPageViewHolder.ITextDecorator {
            override val textColor: Int = ContextCompat.getColor(itemView.context, R.color.primaryColor)
            override val textAllCaps: Boolean
                get() = false
        }

    override val termsAndPrivacyDecorator: BaseSubscriptionPageViewHolder.ITermsAndPrivacyDecorator =
        object : BaseSubscriptionPageViewHolder.ITermsAndPrivacyDecorator {
            override val textColor: Int = ContextCompat.getColor(itemView.context, R.color.sub_001_links_color)
            override val isUnderlineText: Boolean
                get() = true
        }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the binding must
     * be declared above the init block that uses it.
     */
    private val binding = ListItemSubscription001Binding.bind(itemView)

    /**
     * Styling runs here rather than in bind, so it happens once per holder and not on every
     * recycle.
     */
    init {
        applyTextStyles(binding.title)
        applyTextStyles(binding.subsText0)
        applyTextStyles(binding.subsText1)
        applyTextStyles(binding.subsText2)
        applyTextStyles(binding.subsText3)
    }

    /**
     * Every listener is set again on each bind, so a reused holder never fires callbacks belonging
     * to an earlier entry.
     */
    override fun bind(data: SubscriptionPage001Entry) {
        val banner = data.page.bannerUi
        val componentsListener: ISubscriptionPageEntry.IComponentsActionListener =
            data.componentActionListener

        binding.btnCancel.setOnClickListener { view ->
            onCloseClick(componentsListener, view)
        }

        // The trial switch card is hidden, yet the trial selection state and its change listener
        // are still set from the banner.
        binding.subsBlockView.freeTrialSwitchCardHide()
        binding.subsBlockView.setTrialSelectedState(banner.isTrialAvailable)
        binding.subsBlockView.setOnTrialSelectedChangeListener { selected ->
            componentsListener.btnTrialClickListener.invoke(selected)
        }
        binding.subsBlockView.setSubsSelectedState(banner.isWeeklySubsSelected)
        binding.subsBlockView.setWeeklySubsCardClickListener {
            componentsListener.btnWeeklySubscriptionClickListener.invoke()
        }
        binding.subsBlockView.setYearlySubsCardClickListener {
            componentsListener.btnYearlySubscriptionClickListener.invoke()
        }

        // The weekly card's message depends on whether a trial is available.
        binding.subsBlockView.updateWeeklyCard(
            mainMessage(banner.weeklySelection, banner.isTrialAvailable),
            price(banner.weeklySelection)
        )

        // The yearly card is filled from the lifetime selection, with null as its second argument.
        binding.subsBlockView.updateYearlyCard(
            mainMessage(banner.lifetimeSelection),
            null,
            price(banner.lifetimeSelection)
        )

        binding.subsBlockView.setContinueButtonListener {
            componentsListener.btnContinueClickListener.invoke()
        }
        binding.subsBlockView.setTermsOfUseText(
            buildLinkText(
                banner.linksInformationUi.termsOfUseRes,
                componentsListener.btnTermsOfUseClickListener
            )
        )
        binding.subsBlockView.setPrivacyPolicyText(
            buildLinkText(
                banner.linksInformationUi.privacyPolicyRes,
                componentsListener.btnPrivacyPolicyClickListener
            )
        )
        // The cancel-anytime text is shown only while the weekly plan is selected.
        binding.subsBlockView.setTextCancelAnytimeIsVisible(banner.isWeeklySubsSelected)
        binding.subsBlockView.setTextCancelAnytime(banner.linksInformationUi.cancelAnytime)
    }

    /**
     * Closing only notifies the listener.
     */
    private fun onCloseClick(componentsListener: ISubscriptionPageEntry.IComponentsActionListener,  view: View) {
        componentsListener.btnCloseClickListener.invoke()
    }

}

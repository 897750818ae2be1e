/*
 * Declares the callbacks a banner page entry must supply, in three groups: general page buttons
 * (close, legal links, watch, continue), plan selection (yearly, weekly, trial), and the same plan
 * selection plus a change-subscription action. A view holder binds these lambdas to its buttons.
 */
package org.cyridex.aiart.presentation.features.banners.adapter.pages

interface IBannerPageEntry {

    val componentActionListener: IComponentsActionListener

    val changeBannerActionListener: IChangeSubscriptionActionListener

    val baseActionListener: IBaseActionListener

    interface IBaseActionListener {
        val btnCloseClickListener: () -> Unit
        val btnCancelAnytimeListener: () -> Unit
        val btnTermsOfUseClickListener: () -> Unit
        val btnPrivacyPolicyClickListener: () -> Unit
        val btnWatchClickListener: () -> Unit
        val btnContinueClickListener: () -> Unit
    }

    interface IComponentsActionListener {
        val btnYearlySubscriptionClickListener: () -> Unit
        val btnWeeklySubscriptionClickListener: () -> Unit
        /**
         * The trial callback receives the trial toggle state, so the handler can react to it being
         * switched on or off.
         */
        val btnTrialClickListener: (isTrialActive: Boolean) -> Unit
    }

    interface IChangeSubscriptionActionListener {
        val btnTrialClickListener: (isTrialActive: Boolean) -> Unit
        val btnYearlySubscriptionClickListener: () -> Unit
        val btnWeeklySubscriptionClickListener: () -> Unit
        val btnChangeSubscription: (isTrialActive: Boolean) -> Unit
    }
}

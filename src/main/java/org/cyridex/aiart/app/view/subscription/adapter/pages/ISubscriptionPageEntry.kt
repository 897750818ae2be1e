/*
 * Declares what every subscription page entry carries: click callbacks for the close, trial,
 * continue, yearly, weekly, watch, terms and privacy buttons.
 */
package org.cyridex.aiart.app.view.subscription.adapter.pages

interface ISubscriptionPageEntry {

    val componentActionListener: IComponentsActionListener

    interface IComponentsActionListener {
        val btnCloseClickListener: () -> Unit
        /**
         * Receives whether the trial is enabled.
         */
        val btnTrialClickListener: (isTrialEnabled: Boolean) -> Unit
        val btnContinueClickListener: () -> Unit
        val btnYearlySubscriptionClickListener: () -> Unit
        val btnWeeklySubscriptionClickListener: () -> Unit
        val btnWatchClickListener: () -> Unit
        val btnTermsOfUseClickListener: () -> Unit
        val btnPrivacyPolicyClickListener: () -> Unit
    }
}

/*
 * Connects a fragment's floating subscription banner to an implementer-supplied view model in both
 * directions: taps on the card and dismissals are forwarded to the view model, while its state and
 * navigation flows are collected back into the banner and the navigation handler.
 */
package org.cyridex.aiart.app.view.subscription.widget

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.view.base.BaseFragment
import org.cyridex.aiart.app.view.widget.subs.FloatingSubscriptionBanner

interface SubscriptionBannerWidgetFragmentBehaviour {

    val subscriptionBannerViewModel: SubscriptionBannerWidgetViewModel

    /**
     * Showing is the only case that animates and reports back to the view model; Shown and Hidden
     * set the card instantly.
     */
    private fun bindBannerStateUi(
        banner: FloatingSubscriptionBanner,
        ui: SubscriptionBannerWidgetStateUi,
    ) {
        when (ui) {
            is SubscriptionBannerWidgetStateUi.Showing -> {
                banner.showBannerCardAnimated(500L, ui.runMailAnimation)
                subscriptionBannerViewModel.onBannerShown()
            }

            SubscriptionBannerWidgetStateUi.Shown -> {
                banner.setBannerCardShown()
            }

            SubscriptionBannerWidgetStateUi.Hidden -> {
                banner.setBannerCardHidden()
            }
        }
    }

    fun BaseFragment<*>.collectSubscriptionBannerFlows(banner: FloatingSubscriptionBanner) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and restarted from scratch on each
            // start.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Separate child coroutines keep one suspended collector from blocking the other.
                launch {
                    subscriptionBannerViewModel.state
                        .collect { ui -> bindBannerStateUi(banner, ui) }
                }

                launch {
                    subscriptionBannerViewModel.navigationCommands
                        .collect { command -> handleNavigationCommand(command) }
                }
            }
        }
    }

    /**
     * This only wires input, so the banner reacts only if the flows are also collected.
     */
    fun BaseFragment<*>.setupSubscriptionBannerView(banner: FloatingSubscriptionBanner) {
        banner.cardView.setOnClickListener {
            subscriptionBannerViewModel.onBannerClicked()
        }
        banner.setBannerCardOnDismissListener {
            subscriptionBannerViewModel.onBannerDismissed()
        }
    }
}

/*
 * Hosts an HTML banner web view as a child fragment of a subscription screen and connects it to
 * this screen's view model in both directions. While the view is at least STARTED, four coroutines
 * run side by side. Banner events and Ready/Error states go to view model callbacks. The view
 * model's UI state decides whether to load the banner URL or fall back to the native screen. Its
 * InjectDataUpdated events are pushed back into the banner facade. The arguments must be built
 * with buildArgs, because the view model delegate reads them back under the same key.
 */
package org.cyridex.aiart.app.view.subscription.html

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.FragmentHtmlDynamicSubscriptionBinding
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import logging.AppLog
import org.cyridex.aiart.app.navigation.FragmentResult
import org.cyridex.aiart.app.view.base.BaseFragment
import org.cyridex.aiart.app.view.util.extensions.setFragmentResultListener
import org.cyridex.aiart.app.view.util.extensions.setupMaterialSharedZEnterReturnTransitions
import org.cyridex.aiart.html.banner.ext.childHtmlBannerFragment
import org.cyridex.aiart.html.banner.model.InjectData
import org.cyridex.aiart.html.banner.model.WebViewCallbackAction
import org.cyridex.aiart.html.banner.model.WebViewCallbackBuyAction
import org.cyridex.aiart.html.banner.model.WebViewCallbackStatisticAction
import org.cyridex.aiart.html.banner.model.WebViewOpenCallbackAction
import org.cyridex.aiart.html.banner.ui.HtmlBannerViewModelFacade
import org.cyridex.aiart.html.banner.ui.HtmlBannerWebViewFragment
import org.cyridex.aiart.html.banner.ui.model.HtmlBannerEvent
import org.cyridex.aiart.html.banner.ui.model.HtmlBannerState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class HtmlDynamicSubscriptionFragment : BaseFragment<HtmlDynamicSubscriptionViewModel>(
    layoutResId = R.layout.fragment_html_dynamic_subscription
) {

    /**
     * On API 33 and above the argument is read with the typed getParcelable, and on older versions
     * with the deprecated untyped overload. requireArguments throws if the fragment has no
     * argument bundle at all.
     */
    override val viewModel: HtmlDynamicSubscriptionViewModel by viewModel {
        @Suppress("DEPRECATION")
        parametersOf(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable(KEY_ARGS, HtmlDynamicSubscriptionArg::class.java)
            } else {
                requireArguments().getParcelable(KEY_ARGS)
            }
        )
    }

    override val binding: FragmentHtmlDynamicSubscriptionBinding by viewBinding(
        FragmentHtmlDynamicSubscriptionBinding::bind
    )

    /**
     * The banner web view fragment is attached inside R.id.banner_container, and the configuration
     * block turns its logging off.
     */
    private val htmlBannerFragment: HtmlBannerWebViewFragment by childHtmlBannerFragment(
        containerId = R.id.banner_container
    ) {
        isLoggingEnabled = false
    }

    override fun setupData() {
        super.setupData()

        // The collectors are scoped to the view lifecycle and wrapped in repeatOnLifecycle. All
        // four are cancelled when the view drops below STARTED and relaunched on the next start,
        // which re-reads the facade and resubscribes to every flow.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val viewModelFacade = htmlBannerFragment.viewModelFacade

                launch {
                    viewModelFacade.bannerEvents.collect(::handleHtmlBannerEvent)
                }

                launch {
                    // Only the Ready and Error banner states are reported to the view model; every
                    // other state is ignored.
                    viewModelFacade.bannerState.collect { bannerState ->
                        when (bannerState) {
                            HtmlBannerState.Ready -> viewModel.onBannerReadyState()
                            HtmlBannerState.Error -> viewModel.onBannerErrorState()
                            else -> Unit
                        }
                    }
                }

                launch {
                    viewModel.state.collect { stateUi ->
                        handleHtmlDynamicSubscriptionStateUi(viewModelFacade, stateUi)
                    }
                }

                launch {
                    // Data the view model publishes is handed back to the banner, so inject data
                    // can travel from the web page to the view model and return.
                    viewModel.events.collect { eventUi ->
                        when (eventUi) {
                            is HtmlDynamicSubscriptionEventUi.InjectDataUpdated -> {
                                viewModelFacade.onInjectDataUpdated(eventUi.data)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun handleHtmlBannerEvent(event: HtmlBannerEvent) {
        when (event) {
            is HtmlBannerEvent.UpdateInjectData -> {
                // The event payload is cast with as, so it must be an InjectData; any other type
                // throws ClassCastException.
                viewModel.updateInjectData(event.data as InjectData)
            }

            is HtmlBannerEvent.Action -> {
                // Actions are split by family: statistic callbacks, open callbacks and buy clicks.
                // The Unknown cases of the first two families pass their event name to
                // onUnknownEvent. Any other action type is only logged.
                when (val action = event.action) {
                    is WebViewCallbackStatisticAction -> {
                        when (action) {
                            is WebViewCallbackStatisticAction.BannerShown -> {
                                viewModel.onBannerShown(action.bannerId)
                            }

                            is WebViewCallbackStatisticAction.BannerClose -> {
                                viewModel.onBannerCloseClicked(action.bannerId)
                            }

                            is WebViewCallbackStatisticAction.OnboardingShown -> {
                                viewModel.onOnboardingShown(action.type, action.step)
                            }

                            is WebViewCallbackStatisticAction.Unknown -> {
                                viewModel.onUnknownEvent(action.eventName)
                            }
                        }
                    }

                    is WebViewOpenCallbackAction -> {
                        when (action) {
                            is WebViewOpenCallbackAction.OpenSomeUrl -> {
                                viewModel.onOpenSomeUrl(action.url)
                            }

                            is WebViewOpenCallbackAction.Unknown -> {
                                viewModel.onUnknownEvent(action.eventName)
                            }
                        }
                    }

                    is WebViewCallbackBuyAction -> {
                        viewModel.onBuyProductClicked(action.productId)
                    }

                    else -> {
                        AppLog.log("Unhandled HtmlBanner action: $action")
                    }
                }
            }
        }
    }

    private fun handleHtmlDynamicSubscriptionStateUi(
        facade: HtmlBannerViewModelFacade,
        stateUi: HtmlDynamicSubscriptionStateUi,
    ) {
        // Each state is logged before dispatch, and Idle does nothing.
        AppLog.log("handleHtmlDynamicSubscriptionStateUi: $stateUi")
        when (stateUi) {
            HtmlDynamicSubscriptionStateUi.Idle -> Unit

            is HtmlDynamicSubscriptionStateUi.BannerContent -> {
                // The URL is loaded only while the banner is still Idle. When a restart
                // resubscribes and BannerContent is delivered again, a page that is already
                // loading or shown is not reloaded.
                if (facade.bannerState.value is HtmlBannerState.Idle) {
                    facade.loadBannerUrl(stateUi.url)
                }
            }

            // A failed banner state sends the user to the native subscription screen instead.
            HtmlDynamicSubscriptionStateUi.Error -> {
                viewModel.navigateToNativeDynamicSubscription()
            }
        }
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedZEnterReturnTransitions()
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()

        // When the no-internet onboarding alert reports its result, the view model is told that
        // the alert was closed.
        setFragmentResultListener(FragmentResult.Key.NoInternetConnectionOnboarding) {
            viewModel.onAlertNoInternetConnectionClosed()
        }
    }

    override fun setupExitReenterTransitions(transitionType: Int) {
        // not implemented
    }

    companion object {
        private const val KEY_ARGS = "args"

        /**
         * Wraps the placement id in the parcelable argument and stores it under KEY_ARGS. This is
         * the same key that the viewModel delegate reads when the fragment is created.
         */
        fun buildArgs(placementId: HtmlDynamicSubscriptionArg.PlacementId): Bundle {
            val dynamicSubscriptionArg = HtmlDynamicSubscriptionArg(placementId)
            return bundleOf(KEY_ARGS to dynamicSubscriptionArg)
        }
    }
}

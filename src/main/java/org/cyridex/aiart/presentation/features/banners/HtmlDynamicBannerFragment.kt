/*
 * Shows a remote HTML paywall through a child web view fragment and routes everything between it
 * and HtmlDynamicBannerViewModel. Web view states and callbacks go to the view model. The view
 * model's state picks the URL to load or falls back to the local banner, and its events drive
 * inject data, purchases and closing. All four streams are collected together in setupData, on the
 * view lifecycle, while the screen is at least started.
 */
package org.cyridex.aiart.presentation.features.banners

import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.cyridex.aiart.html.banner.ext.childHtmlBannerFragment
import org.cyridex.aiart.html.banner.model.InjectData
import org.cyridex.aiart.html.banner.model.WebViewCallbackBuyAction
import org.cyridex.aiart.html.banner.model.WebViewCallbackStatisticAction
import org.cyridex.aiart.html.banner.model.WebViewOpenCallbackAction
import org.cyridex.aiart.html.banner.ui.HtmlBannerViewModelFacade
import org.cyridex.aiart.html.banner.ui.HtmlBannerWebViewFragment
import org.cyridex.aiart.html.banner.ui.model.HtmlBannerEvent
import org.cyridex.aiart.html.banner.ui.model.HtmlBannerState
import org.cyridex.aiart.presentation.core.BaseFragment
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg
import org.cyridex.aiart.presentation.features.banners.databinding.FragmentHtmlDynamicBannerBinding
import org.cyridex.aiart.presentation.features.banners.html.HtmlDynamicBannerStateUi
import org.cyridex.aiart.presentation.features.banners.html.HtmlDynamicBannerViewModel
import org.cyridex.aiart.presentation.features.banners.html.HtmlDynamicBannerViewModel.Event
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedZEnterTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedZReturnTransitions
import org.cyridex.aiart.usecases.cases.IMarkOnboardingAsShownUseCase
import org.cyridex.aiart.usecases.cases.billing.IBuyProductUseCase
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The HTML paywall screen: hosts HtmlBannerWebViewFragment and passes its state and callbacks to
 * HtmlDynamicBannerViewModel, which picks the placement's banner and closes it with its results.
 */
class HtmlDynamicBannerFragment : BaseFragment<HtmlDynamicBannerViewModel>(R.layout.fragment_html_dynamic_banner) {

    private val buyProductUseCase: IBuyProductUseCase by inject()
    private val markOnboardingAsShownUseCase: IMarkOnboardingAsShownUseCase by inject()

    /**
     * Read once, on first use; the !! throws at that first read if the arguments lack this
     * parcelable.
     */
    private val args: HtmlDynamicBannerArg by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(HtmlDynamicBannerArg.ARGS, HtmlDynamicBannerArg::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable<HtmlDynamicBannerArg>(HtmlDynamicBannerArg.ARGS)!!
        }
    }

    /**
     * args is lazy and is read inside this lambda, so the arguments are parsed when the view model
     * is first resolved.
     */
    override val viewModel: HtmlDynamicBannerViewModel by viewModel { parametersOf(args) }

    override val binding: FragmentHtmlDynamicBannerBinding by viewBinding(FragmentHtmlDynamicBannerBinding::bind)

    private val htmlBannerFragment: HtmlBannerWebViewFragment by childHtmlBannerFragment(R.id.banner_container)

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Everything below starts each time the screen reaches STARTED and is cancelled on
            // STOP, so the facade is fetched again and every flow is collected again after the
            // screen comes back.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The child fragment's facade is the only link to the web view. Its flows carry
                // state and callbacks up, and its methods take URL loads and inject data down.
                val facade = htmlBannerFragment.viewModelFacade

                launch { facade.bannerEvents.collect(::handleHtmlBannerEvent) }

                launch {
                    // Only Ready and Error reach the view model; Idle and any other state are
                    // ignored here.
                    facade.bannerState.collect { state ->
                        when (state) {
                            HtmlBannerState.Ready -> viewModel.onBannerReadyState()
                            HtmlBannerState.Error -> viewModel.onBannerErrorState()
                            else -> Unit
                        }
                    }
                }

                launch { viewModel.state.collect { handleStateUi(facade, it) } }

                // Each event is handled in turn inside collect, so a purchase that suspends in
                // handleEvent holds back the next event until it returns.
                launch { viewModel.events.collect { handleEvent(facade, it) } }
            }
        }
    }

    /**
     * Maps web view callbacks to view model calls; an action of any type not listed is reported as
     * unknown, using its toString().
     */
    private fun handleHtmlBannerEvent(event: HtmlBannerEvent) {
        // The onboarding step arrives as text: "3" gives 3, while a non-numeric step such as
        // "next" gives 0.
        when (event) {
            is HtmlBannerEvent.UpdateInjectData -> viewModel.updateInjectData(event.data as InjectData)
            is HtmlBannerEvent.UpdateSystemBars -> viewModel.updateSystemBarsForBanner(event.data)
            is HtmlBannerEvent.Action -> when (val action = event.action) {
                is WebViewCallbackStatisticAction.BannerShown -> viewModel.onBannerShown(action.bannerId)
                is WebViewCallbackStatisticAction.BannerClose -> viewModel.onBannerCloseClicked(action.bannerId)
                is WebViewCallbackStatisticAction.OnboardingShown ->
                    viewModel.onOnboardingShown(action.bannerId, action.type, action.step.toIntOrNull() ?: 0)
                is WebViewCallbackStatisticAction.Unknown -> viewModel.onUnknownEvent(action.eventName)
                is WebViewOpenCallbackAction.OpenSomeUrl -> viewModel.onOpenSomeUrl(action.url)
                is WebViewOpenCallbackAction.Unknown -> viewModel.onUnknownEvent(action.eventName)
                is WebViewCallbackBuyAction -> viewModel.onBuyProductClicked(action.productId)
                else -> viewModel.onUnknownEvent(action.toString())
            }
        }
    }

    private fun handleStateUi(facade: HtmlBannerViewModelFacade, stateUi: HtmlDynamicBannerStateUi) {
        when (stateUi) {
            HtmlDynamicBannerStateUi.Idle -> Unit
            // The URL is loaded only while the banner is Idle, so a restart does not reload it.
            is HtmlDynamicBannerStateUi.BannerContent ->
                if (facade.bannerState.value is HtmlBannerState.Idle) facade.loadBannerUrl(stateUi.url)
            // No ready banner for the placement: the one bundled with the app.
            is HtmlDynamicBannerStateUi.Error -> viewModel.navigateToLocalBanner()
        }
    }

    /**
     * Suspends while buyProductUseCase runs. Only a FAILURE result shows the Google Play sign-in
     * alert, and any other result leaves the screen as it is here.
     */
    private suspend fun handleEvent(facade: HtmlBannerViewModelFacade, event: Event) {
        when (event) {
            is Event.InjectDataUpdated -> facade.onInjectDataUpdated(event.data)
            is Event.OnBuyProductClicked ->
                if (buyProductUseCase(event.productId) == IBuyProductUseCase.BuyResult.FAILURE) {
                    viewModel.showAlertMessageDialog(AlertMessageUi.SignInGooglePlayBySubscription)
                }
            // Closing or leaving the onboarding banner marks the onboarding as shown, then goes back.
            is Event.CloseOnboardingScreen,
            is Event.CloseOnboardingScreenAfterPurchase,
            is Event.ExitConfirmationOnSubsScreen -> {
                markOnboardingAsShownUseCase()
                viewModel.navigateBack()
            }
            else -> Unit
        }
    }

    /**
     * Empty, so this screen sets up no system bar offsets here; the bars follow the banner's
     * UpdateSystemBars events through updateSystemBarsForBanner.
     */
    override fun setupSystemBarsOffsets() {}

    /**
     * Both shared-Z transitions are set from this one hook.
     */
    override fun setupEnterReturnTransitions() {
        setupMaterialSharedZEnterTransitions()
        setupMaterialSharedZReturnTransitions()
    }

    /**
     * Empty: no exit or reenter transition is set here, for any action.
     */
    override fun setupExitReenterTransitions(actionId: Int) {}
}

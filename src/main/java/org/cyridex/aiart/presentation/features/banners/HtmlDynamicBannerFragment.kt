package org.cyridex.aiart.presentation.features.banners

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import org.cyridex.aiart.html.banner.domain.interactors.IHtmlBannersInteractor
import org.cyridex.aiart.html.banner.ext.childHtmlBannerFragment
import org.cyridex.aiart.html.banner.model.WebViewCallbackBuyAction
import org.cyridex.aiart.html.banner.model.WebViewCallbackStatisticAction
import org.cyridex.aiart.html.banner.ui.HtmlBannerWebViewFragment
import org.cyridex.aiart.html.banner.ui.model.HtmlBannerEvent
import org.cyridex.aiart.html.banner.ui.model.HtmlBannerState
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg.PlacementId.*
import org.cyridex.aiart.usecases.cases.billing.IBuyProductUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.IIsNonTrialEnabledUseCase
import org.koin.android.ext.android.inject

/**
 * The HTML paywall screen: hosts HtmlBannerWebViewFragment for the placement in HtmlDynamicBannerArg
 * and goes back when the banner closes or fails to load.
 */
class HtmlDynamicBannerFragment : Fragment(R.layout.fragment_html_dynamic_banner) {

    private val htmlBannersInteractor: IHtmlBannersInteractor by inject()
    private val buyProductUseCase: IBuyProductUseCase by inject()
    private val isNonTrialEnabledUseCase: IIsNonTrialEnabledUseCase by inject()

    private val args: HtmlDynamicBannerArg by lazy {
        if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getParcelable(HtmlDynamicBannerArg.ARGS, HtmlDynamicBannerArg::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable<HtmlDynamicBannerArg>(HtmlDynamicBannerArg.ARGS)!!
        }
    }

    private val htmlBannerFragment: HtmlBannerWebViewFragment by childHtmlBannerFragment(R.id.banner_container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val facade = htmlBannerFragment.viewModelFacade

                launch {
                    facade.bannerEvents.collect { event ->
                        when (val action = (event as? HtmlBannerEvent.Action)?.action) {
                            is WebViewCallbackStatisticAction.BannerClose -> findNavController().navigateUp()
                            is WebViewCallbackBuyAction -> launch { buyProductUseCase(action.productId) }
                            else -> Unit
                        }
                    }
                }

                launch {
                    facade.bannerState.collect { state ->
                        // The URL is loaded only while the banner is Idle, so a restart does not reload it.
                        if (state == HtmlBannerState.Idle) {
                            val url = bannerUrl()
                            if (url != null) facade.loadBannerUrl(url) else findNavController().navigateUp()
                        }
                        if (state == HtmlBannerState.Error) findNavController().navigateUp()
                    }
                }
            }
        }
    }

    /**
     * The placement's banner when it is ready, else the archived one bundled with the app.
     */
    private suspend fun bannerUrl(): String? {
        val nonTrial = isNonTrialEnabledUseCase()
        return htmlBannersInteractor.getBannerUrlWithLangOrNull { banners ->
            when (args.placementId) {
                ONBOARDING -> banners.onboarding
                ONBOARDING_NON_TRIAL -> banners.onboardingNonTrial
                AD_BANNER,
                AD_BANNER_NON_TRIAL,
                ADDITIONAL_RESULTS,
                NO_REWARDED,
                LIMIT_GENERATION,
                LIMIT_GENERATION_BTN_CLICKED -> if (nonTrial) banners.limitsNonTrial else banners.limits
                LIMIT_GENERATION_NON_TRIAL -> banners.limitsNonTrial
                PRO_TAP,
                SELFIE_PRO_TAP,
                SELFIE_TRY_ALSO,
                REMOVE_ADS,
                WATERMARK_OFF -> if (nonTrial) banners.proNonTrial else banners.pro
                PRO_TAP_NON_TRIAL -> banners.proNonTrial
                GENERATE_PAID_STYLES,
                GENERATE_PAID_STYLES_NON_TRIAL,
                PREVIEW_PAID_STYLES,
                PREVIEW_PAID_STYLES_NON_TRIAL -> if (nonTrial) banners.genStyleNonTrial else banners.genStyle
                LOGO_GENERATOR,
                LOGO_GENERATOR_NON_TRIAL -> if (nonTrial) banners.logoGeneratorNonTrial else banners.logoGenerator
                AVATARS_BANNER_NON_TRIAL -> banners.avatarsBannerNonTrial
            }
        } ?: htmlBannersInteractor.getArchivedNonTrialBannerUrlWithLangOrNull()
    }
}

package org.cyridex.aiart.presentation.features.banners.di

import org.cyridex.aiart.presentation.core.global_args.DynamicBannerArg
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg
import org.cyridex.aiart.presentation.features.banners.DynamicBannerViewModel
import org.cyridex.aiart.presentation.features.banners.html.HtmlDynamicBannerViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * A getter, not a stored val: each read builds a new Koin Module with fresh definitions, so
 * callers that load it more than once get separate instances.
 */
val bannersModule: Module
    get() = module {
        // The argument is destructured from parametersOf at the call site. It must be passed
        // there, since Koin cannot resolve a DynamicBannerArg from the graph; every other
        // dependency comes from get() and must be declared in some loaded module.
        viewModel { (arg: DynamicBannerArg) ->
            DynamicBannerViewModel(
                arg = arg,
                premiumInteractor = get(),
                dynamicInteractor = get(),
                linkInteractor = get(),
                bannerEventsTracker = get(),
                getBannerDataBySubsUseCase = get(),
                getBannerDataByInAppBannerTypeUseCase = get(),
                getDefaultTrialSelectedByBannerTypeUseCase = get(),
                buyProductUseCase = get(),
                collectPurchaseSubscriptionUseCase = get(),
                collectPurchaseLifetimeUseCase = get(),
                collectPurchaseSomeProductUseCase = get(),
                getOnboardingIsCompletedUseCase = get(),
                markOnboardingAsShownUseCase = get(),
                screenNavigationStatusBarTracker = get(),
                screenNavigationTracker = get(),
                debugScreenInteractor = get(),
            )
        }

        // Typed by HtmlDynamicBannerArg, so requests for HtmlDynamicBannerViewModel need that
        // argument in parametersOf; a DynamicBannerArg passed here fails the destructuring cast.
        viewModel { (arg: HtmlDynamicBannerArg) ->
            HtmlDynamicBannerViewModel(
                arg = arg,
                htmlDynamicInteractor = get(),
                analyticsInteractor = get(),
                gdprInteractor = get(),
                getProductUseCase = get(),
                canUseTrialUseCase = get(),
                buyProductUseCase = get(),
                collectPurchaseSubscriptionUseCase = get(),
                collectPurchaseLifetimeUseCase = get(),
                collectPurchaseSomeProductUseCase = get(),
                markOnboardingAsShownUseCase = get(),
                screenNavigationTracker = get(),
                screenNavigationStatusBarTracker = get(),
                isNonTrialEnabledUseCase = get(),
                debugScreenInteractor = get(),
            )
        }
    }

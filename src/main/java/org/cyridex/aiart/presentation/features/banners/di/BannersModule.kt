/*
 * Registers the dynamic banner view models with Koin so screens can obtain them by class. Each
 * factory takes its banner argument as a parameter supplied when the view model is requested.
 * Every other constructor dependency is resolved from the container with get(), matched by the
 * constructor parameter's type.
 */
package org.cyridex.aiart.presentation.features.banners.di

import org.cyridex.aiart.presentation.core.global_args.DynamicBannerArg
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg
import org.cyridex.aiart.presentation.features.banners.DynamicBannerViewModel
import org.cyridex.aiart.presentation.features.banners.html.HtmlDynamicBannerViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Declared as a getter, so each read builds a new Module instance rather than reusing one.
 */
val bannersModule: Module
    get() = module {
        // The destructured parameter is the first value the caller passes when requesting this
        // view model. If the caller passes no DynamicBannerArg, resolution fails. Any dependency
        // type not registered in a loaded module also makes creation fail.
        viewModel { (arg: DynamicBannerArg) ->
            DynamicBannerViewModel(
                args = arg,
                premiumInteractor = get(),
                dynamicSubscriptionInteractor = get(),
                linkInteractor = get(),
                bannerTrackerInteractor = get(),
                getDefaultDataBySubsBannerTypeUseCase = get(),
                getDefaultDataByInAppTypeUseCase = get(),
                isDefaultTrialSelectedBySubsBannerTypeUseCase = get(),
                buyProductUseCase = get(),
                collectPurchaseSubscriptionUseCase = get(),
                collectPurchaseLifetimeUseCase = get(),
                collectPurchaseSomeProductUseCase = get(),
                getOnboardingIsCompletedUseCase = get(),
                markOnboardingAsShownUseCase = get(),
                screenNavigationStatusBarTracker = get(),
                trackerScreenNavigation = get(),
                debugScreenInteractor = get(),
            )
        }

        // Koin tells this factory apart from the one above by the view model class it produces,
        // not by its argument type.
        viewModel { (arg: HtmlDynamicBannerArg) ->
            HtmlDynamicBannerViewModel(
                args = arg,
                htmlBannersInteractor = get(),
                bannerTrackerInteractor = get(),
                gdprInteractor = get(),
                getProductInfoUseCase = get(),
                canUseTrialUseCase = get(),
                buyProductUseCase = get(),
                collectPurchaseSubscriptionUseCase = get(),
                collectPurchaseLifetimeUseCase = get(),
                collectPurchaseSomeProductUseCase = get(),
                markOnboardingAsShownUseCase = get(),
                trackerScreenNavigation = get(),
                screenNavigationStatusBarTracker = get(),
                isNonTrialEnabledUseCase = get(),
                debugScreenInteractor = get(),
            )
        }
    }

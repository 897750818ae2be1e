/*
 * Registers four ad view models with Koin; each get() fills a constructor argument from
 * definitions loaded into the same Koin container.
 */
@file:JvmName("CommonAdsModuleKt")

package org.cyridex.aiart.presentation.common_ads.di

import org.cyridex.aiart.presentation.common_ads.AdsNativeViewModel
import org.cyridex.aiart.presentation.common_ads.AdsRewardedViewModel
import org.cyridex.aiart.presentation.common_ads.themify.viewmodel.AdsThemifyBannerViewModel
import org.cyridex.aiart.presentation.common_ads.themify.viewmodel.AdsThemifyNativeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val commonThemifyModule: Module = module {
    // The get() calls run only when this view model is first requested, so a missing definition
    // fails at that point, not when the module loads.
    viewModel { AdsThemifyBannerViewModel(get(), get()) }
    viewModel { AdsThemifyNativeViewModel(get(), get()) }
    viewModel { AdsRewardedViewModel(get(), get()) }
    viewModel { AdsNativeViewModel(get()) }
}

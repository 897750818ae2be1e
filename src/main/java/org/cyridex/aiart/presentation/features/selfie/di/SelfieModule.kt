/*
 * Registers the selfie feature's view models with Koin so screens can obtain them by type. Each
 * `viewModel` block is a factory that builds one view model by looking up every constructor
 * dependency with `get`. Dependencies are passed by position, so each list must follow its
 * constructor's parameter order. Loading `selfieModule` also loads everything declared in
 * `commonThemifyModule`.
 */
package org.cyridex.aiart.presentation.features.selfie.di

import org.cyridex.aiart.analytics.trackers.special.IContentEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IGenerationEventsTracker
import org.cyridex.aiart.interactors.interactors.IAdsInterstitialInteractor
import org.cyridex.aiart.interactors.interactors.IPremiumInteractor
import org.cyridex.aiart.interactors.interactors.IRateReviewInteractor
import org.cyridex.aiart.interactors.interactors.IResourcesInteractor
import org.cyridex.aiart.interactors.interactors.IUpScaleInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationAvailableInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationStrategyInteractor
import org.cyridex.aiart.interactors.interactors.selfie.ISelfieResultScreenInteractor
import org.cyridex.aiart.interactors.interactors.selfie.ISelfiesDataInteractor
import org.cyridex.aiart.presentation.common_ads.AdsRewardedViewModel
import org.cyridex.aiart.presentation.common_ads.di.commonThemifyModule
import org.cyridex.aiart.presentation.common_ads.themify.viewmodel.AdsThemifyNativeViewModel
import org.cyridex.aiart.presentation.core.IImageLoaderProvider
import org.cyridex.aiart.presentation.features.selfie.SelfieViewModel
import org.cyridex.aiart.presentation.features.selfie.categories.SelfieCategoryArgs
import org.cyridex.aiart.presentation.features.selfie.categories.SelfieCategoryViewModel
import org.cyridex.aiart.presentation.features.selfie.dialogs.results_will_be_gone.ResultsWillBeGoneArgs
import org.cyridex.aiart.presentation.features.selfie.dialogs.results_will_be_gone.ResultsWillBeGoneDialogViewModel
import org.cyridex.aiart.presentation.features.selfie.result.SelfieResultArgs
import org.cyridex.aiart.presentation.features.selfie.result.SelfieResultViewModel
import org.cyridex.aiart.presentation.features.selfie.video.SelfieVideoArgs
import org.cyridex.aiart.presentation.features.selfie.video.SelfieVideoViewModel
import org.cyridex.aiart.usecases.cases.IGetFreeGenerationLimitInRemoteConfigUseCase
import org.cyridex.aiart.usecases.cases.IGetNumberOfResultsUseCase
import org.cyridex.aiart.usecases.cases.IMonetizationPopupUseCase
import org.cyridex.aiart.usecases.cases.INetworkAvailableUseCase
import org.cyridex.aiart.usecases.cases.animation.IGetLottieAnimationFilePathUseCase
import org.cyridex.aiart.usecases.cases.generation.IIncrementSelfieGenerationCounterUseCase
import org.cyridex.aiart.usecases.cases.generation.ILikeImageRemoteUseCase
import org.cyridex.aiart.usecases.cases.share.IPrepareGenerationFileAndSaveInGalleryUseCase
import org.cyridex.aiart.usecases.cases.share.IPrepareGenerationFileBySharingUseCase
import org.cyridex.aiart.usecases.cases.share.IPrepareSelfieVideoAndSaveInGalleryUseCase
import org.cyridex.aiart.usecases.cases.share.IPrepareSelfieVideoBySharingUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.IIsNonTrialEnabledUseCase
import androidx.lifecycle.SavedStateHandle
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Nothing here is created until a screen asks for one of these view models. Any type that cannot
 * be resolved then fails at that request, not when the module is loaded.
 */
val selfieModule = module {
    // `includes` merges the other module's definitions into this one, so callers only need to load
    // `selfieModule` to get both sets.
    includes(commonThemifyModule)

    // Every argument here comes from other modules, so this view model needs no per-screen input.
    viewModel {
        SelfieViewModel(
            get<IImageLoaderProvider>(),
            get<ISelfiesDataInteractor>(),
            get<IMonetizationPopupUseCase>(),
            get<IContentEventsTracker>(),
            get<IGenerationEventsTracker>(),
            get<IPremiumInteractor>(),
            get<IIsNonTrialEnabledUseCase>(),
        )
    }

    // `SelfieCategoryArgs` is resolved like any other dependency, so the caller must make an
    // instance available when requesting this view model, for example as an injected parameter.
    // Otherwise resolution fails.
    viewModel {
        SelfieCategoryViewModel(
            get<SelfieCategoryArgs>(),
            get<ISelfiesDataInteractor>(),
            get<IMonetizationPopupUseCase>(),
            get<IImageLoaderProvider>(),
            get<IGenerationEventsTracker>(),
        )
    }

    // This is the largest dependency list in the module. `SavedStateHandle` is supplied by Koin's
    // AndroidX view model support for the requesting owner. The two ads view models are fetched
    // with plain `get` as ordinary dependencies, not through a view model owner. Adding or
    // removing a constructor parameter means editing this positional list to match.
    viewModel {
        SelfieResultViewModel(
            get<SelfieResultArgs>(),
            get<SavedStateHandle>(),
            get<AdsRewardedViewModel>(),
            get<AdsThemifyNativeViewModel>(),
            get<ISelfieResultScreenInteractor>(),
            get<IGenerationStrategyInteractor>(),
            get<IGenerationAvailableInteractor>(),
            get<ISelfiesDataInteractor>(),
            get<IRateReviewInteractor>(),
            get<IPremiumInteractor>(),
            get<IUpScaleInteractor>(),
            get<IAdsInterstitialInteractor>(),
            get<IResourcesInteractor>(),
            get<IGetNumberOfResultsUseCase>(),
            get<IGetFreeGenerationLimitInRemoteConfigUseCase>(),
            get<ILikeImageRemoteUseCase>(),
            get<IPrepareGenerationFileBySharingUseCase>(),
            get<IPrepareGenerationFileAndSaveInGalleryUseCase>(),
            get<IGetLottieAnimationFilePathUseCase>(),
            get<INetworkAvailableUseCase>(),
            get<IImageLoaderProvider>(),
            get<IGenerationEventsTracker>(),
            get<IIncrementSelfieGenerationCounterUseCase>(),
        )
    }

    // This definition needs `SelfieVideoArgs` at request time, plus the selfie data interactor and
    // the two video share and save use cases.
    viewModel {
        SelfieVideoViewModel(
            get<SelfieVideoArgs>(),
            get<ISelfiesDataInteractor>(),
            get<IPrepareSelfieVideoBySharingUseCase>(),
            get<IPrepareSelfieVideoAndSaveInGalleryUseCase>(),
        )
    }

    // The only dependency is `ResultsWillBeGoneArgs`, so the dialog's input must be resolvable
    // when the view model is created.
    viewModel {
        ResultsWillBeGoneDialogViewModel(
            get<ResultsWillBeGoneArgs>(),
        )
    }
}

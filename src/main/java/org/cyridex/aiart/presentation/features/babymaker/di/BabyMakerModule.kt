/*
 * Registers the two baby maker view models with Koin; every dependency except the result args
 * comes from the graph through get().
 */
package org.cyridex.aiart.presentation.features.babymaker.di

import org.cyridex.aiart.presentation.features.babymaker.BabyMakerOptionsViewModel
import org.cyridex.aiart.presentation.features.babymaker.result.BabyMakerResultArgs
import org.cyridex.aiart.presentation.features.babymaker.result.BabyMakerResultViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * View models of the baby maker options and result screens; the result screen's args come in as a
 * Koin parameter.
 */
val babyMakerModule = module {

    // A viewModel definition gives each owner its own instance, which lives as long as that
    // owner's ViewModelStore, so the options screen keeps its view model across configuration
    // changes.
    viewModel {
        BabyMakerOptionsViewModel(
            babyMakerDataInteractor = get(),
            babyMakerAvailableInteractor = get(),
            faceDetectorInteractor = get(),
            monetizationPopupUseCase = get(),
            tracker = get(),
        )
    }

    // The args are destructured from the parameters passed at resolution, so callers must supply
    // them through parametersOf, as BabyMakerResultFragment does.
    viewModel { (args: BabyMakerResultArgs) ->
        BabyMakerResultViewModel(
            args = args,
            savedState = get(),
            adsRewardedViewModel = get(),
            adsNativeViewModel = get(),
            babymakerResultScreenInteractor = get(),
            babyMakerStrategyInteractor = get(),
            babyMakerAvailableInteractor = get(),
            premiumInteractor = get(),
            watermarkInteractor = get(),
            upScaleInteractor = get(),
            adsThemifyInteractor = get(),
            adsInterstitialInteractor = get(),
            resourcesInteractor = get(),
            getNumberOfResultsUseCase = get(),
            prepareImageBySharingUseCase = get(),
            prepareImageAndSaveInGalleryUseCase = get(),
            networkAvailableUseCase = get(),
            getLottieAnimationFilePathUseCase = get(),
            isNonTrialEnabledUseCase = get(),
            tracker = get(),
        )
    }
}

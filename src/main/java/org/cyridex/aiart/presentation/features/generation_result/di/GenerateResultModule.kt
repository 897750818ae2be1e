/*
 * Declares the Koin module for the generation result feature. The result view model gets its args
 * from the caller and every other dependency from the graph. The style dialog's view model takes
 * nothing.
 */
package org.cyridex.aiart.presentation.features.generation_result.di

import org.cyridex.aiart.presentation.core.global_args.GenerationResultArgs
import org.cyridex.aiart.presentation.features.generation_result.GenerationResultViewModel
import org.cyridex.aiart.presentation.features.generation_result.dialogs.style.UnavailableStyleDialogViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * View models of the generation result screen; its args come in as a Koin parameter.
 */
val generateResultModule = module {

    // The destructured lambda means callers must pass exactly one GenerationResultArgs through
    // parametersOf. Each get() resolves by the constructor parameter's type, so every listed
    // dependency must be declared in a loaded module, or creating the view model fails at runtime.
    viewModel { (args: GenerationResultArgs) ->
        GenerationResultViewModel(
            args = args,
            savedState = get(),
            adsRewardedViewModel = get(),
            chatInteractor = get(),
            rateReviewInteractor = get(),
            premiumInteractor = get(),
            watermarkInteractor = get(),
            upScaleInteractor = get(),
            likeImageRemoteUseCase = get(),
            updateLikeOriginalMessageItemUseCase = get(),
            removeWatermarkInMessageItemUseCase = get(),
            updateWatermarkInMessageItemUseCase = get(),
            addUpScaleInMessageItemUseCase = get(),
            updateUpScaleInMessageItemUseCase = get(),
            getStyleTextUseCase = get(),
            prepareImageBySharingUseCase = get(),
            prepareImageAndSaveInGalleryUseCase = get(),
            analyticsInteractor = get(),
        )
    }

    // Takes no parameters; Koin keeps one instance per view model owner.
    viewModel { UnavailableStyleDialogViewModel() }
}

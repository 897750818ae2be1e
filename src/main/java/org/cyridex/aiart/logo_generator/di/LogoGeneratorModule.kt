/*
 * Registers with Koin the two view models of the logo generator and the result screen, plus a
 * shared module. Each constructor argument comes from get(), which resolves by the parameter's
 * type when the view model is first requested, not when the module loads.
 */
package org.cyridex.aiart.logo_generator.di

import org.cyridex.aiart.logo_generator.LogoViewModel
import org.cyridex.aiart.logo_generator.result.LogoResultViewModel
import org.cyridex.aiart.presentation.common_ads.di.commonThemifyModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val logoGeneratorModule: Module = module {
    // Definitions from commonThemifyModule load together with this module, so they can satisfy the
    // get() calls below.
    includes(commonThemifyModule)

    // The viewModel definition ties each instance to its Android ViewModel owner.
    viewModel {
        LogoViewModel(
            imageLoaderProvider = get(),
            resourcesInteractor = get(),
            generationScreenInteractor = get(),
            analyticsInteractor = get(),
            isNonTrialEnabledUseCase = get(),
            getRandomFantasyUseCase = get(),
            getLogoLocalExamplesUseCase = get(),
            getUserLogosUseCase = get(),
            premiumInteractor = get(),
            validatePositivePromptUseCase = get(),
            networkAvailableUseCase = get(),
        )
    }

    viewModel {
        LogoResultViewModel(
            args = get(),
            imageLoaderManager = get(),
            logoResultScreenInteractor = get(),
            resourcesInteractor = get(),
            getNumberOfResultsUseCase = get(),
            upScaleInteractor = get(),
            logoHelperUseCase = get(),
            updateUpScaleLogoItemUseCase = get(),
            addUpScaleInLogoItemUseCase = get(),
            getUserLogoUseCase = get(),
            getLottieAnimationFilePathUseCase = get(),
            rateReviewInteractor = get(),
            prepareImageBySharingUseCase = get(),
            prepareImageAndSaveInGalleryUseCase = get(),
            analyticsInteractor = get(),
        )
    }
}

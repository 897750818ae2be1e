/*
 * Registers a Koin factory for the onboarding view model. Each constructor argument is looked up
 * by type in the dependency graph when the view model is first requested, so a missing definition
 * fails at that point rather than at startup.
 */
package org.cyridex.aiart.presentation.features.onboarding.di

import androidx.lifecycle.SavedStateHandle
import org.cyridex.aiart.interactors.interactors.IGdprInteractor
import org.cyridex.aiart.interactors.interactors.ILinkInteractor
import org.cyridex.aiart.interactors.interactors.IPremiumInteractor
import org.cyridex.aiart.interactors.interactors.analytics.IBannerEventsTrackerInteractor
import org.cyridex.aiart.interactors.navigation.IScreenNavigationStatusBarTracker
import org.cyridex.aiart.presentation.core.global_args.OnboardingArgs
import org.cyridex.aiart.presentation.features.onboarding.OnboardingViewModel
import org.cyridex.aiart.usecases.cases.IGetOnboardingImagesUseCase
import org.cyridex.aiart.usecases.cases.IMarkOnboardingAsShownUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val onboardingModule: org.koin.core.module.Module = module {

    // viewModel scopes the instance to the owner's ViewModelStore, so the same object survives
    // configuration changes instead of being rebuilt on every lookup.
    viewModel {
        // Arguments are passed by position, so this order must follow the constructor's parameter
        // list.
        OnboardingViewModel(
            get<SavedStateHandle>(),
            get<OnboardingArgs>(),
            get<IPremiumInteractor>(),
            get<IGdprInteractor>(),
            get<ILinkInteractor>(),
            get<IBannerEventsTrackerInteractor>(),
            get<IGetOnboardingImagesUseCase>(),
            get<IMarkOnboardingAsShownUseCase>(),
            get<IScreenNavigationStatusBarTracker>(),
        )
    }
}

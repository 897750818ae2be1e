/*
 * Koin definitions for the main screen. MainViewModel is built from interactors, use cases and
 * analytics trackers that Koin looks up by type. SharedControlViewModel is built with no
 * dependencies. The definitions from commonThemifyModule are loaded along with this module.
 * Nothing is resolved when the module loads; each lookup runs only when a screen first asks for
 * that view model.
 */
package org.cyridex.aiart.presentation.features.main.di

import org.cyridex.aiart.analytics.trackers.special.IMainScreenEventsTracker
import org.cyridex.aiart.analytics.trackers.special.INotificationEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IRemoveObjectsEventsTracker
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor
import org.cyridex.aiart.interactors.interactors.INotificationAlarmInteractor
import org.cyridex.aiart.interactors.interactors.IPremiumInteractor
import org.cyridex.aiart.presentation.common_ads.di.commonThemifyModule
import org.cyridex.aiart.presentation.core.navigation.SharedControlViewModel
import org.cyridex.aiart.presentation.features.main.MainViewModel
import org.cyridex.aiart.usecases.cases.IGetOnboardingIsCompletedUseCase
import org.cyridex.aiart.usecases.cases.avatars.welcome.IWelcomeAvatarsMarkAsShownUseCase
import org.cyridex.aiart.usecases.cases.avatars.welcome.IWelcomeAvatarsWasShownUseCase
import org.cyridex.aiart.usecases.cases.notifications.INotificationPermissionMarkAsShownUseCase
import org.cyridex.aiart.usecases.cases.notifications.INotificationPermissionWasShownUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.IGetTotalSelfieGenerationCountUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.IIsQuestionnaireWasAskedUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.ISetQuestionnaireWasAskedUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.IIsNonTrialEnabledUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val mainScreenModule = module {
    // Including commonThemifyModule here means anyone who loads mainScreenModule also gets its
    // definitions, without loading it separately.
    includes(
        commonThemifyModule,
    )

    viewModel {
        // The arguments are positional, so their order must follow MainViewModel's constructor.
        // The explicit type argument on each get fixes which interface is looked up. If any of
        // these types has no definition, Koin fails only when this view model is first requested.
        MainViewModel(
            get<IPremiumInteractor>(),
            get<INotificationAlarmInteractor>(),
            get<IContentDataInteractor>(),
            get<INotificationPermissionWasShownUseCase>(),
            get<INotificationPermissionMarkAsShownUseCase>(),
            get<IWelcomeAvatarsWasShownUseCase>(),
            get<IWelcomeAvatarsMarkAsShownUseCase>(),
            get<IGetOnboardingIsCompletedUseCase>(),

            get<INotificationEventsTracker>(),
            get<IRemoveObjectsEventsTracker>(),
            get<IMainScreenEventsTracker>(),

            get<ISetQuestionnaireWasAskedUseCase>(),
            get<IIsQuestionnaireWasAskedUseCase>(),

            get<IGetTotalSelfieGenerationCountUseCase>(),

            get<IIsNonTrialEnabledUseCase>(),
        )
    }

    // This takes no dependencies, and Koin gives each ViewModelStoreOwner that asks for it its own
    // instance.
    viewModel {
        SharedControlViewModel()
    }
}

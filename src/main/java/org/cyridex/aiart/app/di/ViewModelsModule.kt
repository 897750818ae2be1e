/*
 * Declares the Koin bindings that build the app's view models on demand. Each entry is a factory,
 * so every request runs its lambda again and returns a new view model. Its constructor arguments
 * are looked up with get at that moment, so a missing binding for any of them makes that request
 * fail, not the loading of the module. Only the empty base view model takes a runtime parameter,
 * and it uses that parameter to pick a named Koin scope that every instance asking for the same
 * name shares.
 */
package org.cyridex.aiart.app.di

import deeplink.DeepLinkManager
import org.cyridex.aiart.analytics.trackers.special.IMainScreenEventsTracker
import org.cyridex.aiart.analytics.trackers.special.INotificationEventsTracker
import org.cyridex.aiart.app.providers.INotificationProvider
import org.cyridex.aiart.app.utils.logger.INavigationRemoteLogger
import org.cyridex.aiart.app.view.activity.main.MainActivityViewModel
import org.cyridex.aiart.app.view.debug.DebugViewModel
import org.cyridex.aiart.app.view.debug.html_banner.HtmlBannerDebugViewModel
import org.cyridex.aiart.app.view.empty.EmptyBaseViewModel
import org.cyridex.aiart.app.view.empty.EmptyBaseArgs
import org.cyridex.aiart.app.view.empty.EmptyData
import org.cyridex.aiart.app.di.scope.CustomScopeWrapper
import org.cyridex.aiart.html.banner.domain.interactors.IHtmlBannersDebugScreenInteractor
import org.cyridex.aiart.html.banner.domain.interactors.IHtmlBannersInteractor
import org.cyridex.aiart.interactors.interactors.IAppSessionInteractor
import org.cyridex.aiart.interactors.interactors.IDebugScreenInteractor
import org.cyridex.aiart.interactors.interactors.IGdprInteractor
import org.cyridex.aiart.interactors.interactors.IMainTabActionInteractor
import org.cyridex.aiart.interactors.interactors.IMandatoryEventsInteractor
import org.cyridex.aiart.interactors.interactors.INotificationAlarmInteractor
import org.cyridex.aiart.interactors.navigation.IScreenNavigationTracker
import org.cyridex.aiart.presentation.common_ads.themify.viewmodel.AdsThemifyBannerViewModel
import org.cyridex.aiart.presentation.core.BaseLoggerViewModel
import org.cyridex.aiart.presentation.core.logger.ICoreLogger
import org.cyridex.aiart.usecases.cases.IGetMinSupportedVersionUseCase
import org.cyridex.aiart.usecases.cases.avatars.IGetUseAvatarsLimitationShortIntervalUseCase
import org.cyridex.aiart.usecases.cases.avatars.ISetUseAvatarsLimitationShortIntervalUseCase
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IGetAvatarsTestGroupNameUseCase
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IGetFluxAvatarsRemoteConfigValueUseCase
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IUpdateAvatarFluxTextUseCase
import org.cyridex.aiart.usecases.cases.generation.IDecrementChatGenerationCounterUseCase
import org.cyridex.aiart.usecases.cases.generation.IDecrementSelfieGenerationCounterUseCase
import org.cyridex.aiart.usecases.cases.generation.IIncrementChatGenerationCounterUseCase
import org.cyridex.aiart.usecases.cases.generation.IIncrementSelfieGenerationCounterUseCase
import org.cyridex.aiart.usecases.cases.image.ICopyImageFromUriUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.ICheckQuestionnaireForPlaceUseCaseSet
import org.cyridex.aiart.usecases.cases.questionnaire.IGetTotalChatGenerationCountUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.IGetTotalSelfieGenerationCountUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.IIsQuestionnaireWasAskedUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.ISetQuestionnaireWasAskedUseCase
import org.cyridex.aiart.usecases.cases.share.ICopyTextUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.IIsNonTrialEnabledUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Prefix of every scope name built below. A request with null args uses the prefix alone, so all
 * such view models end up in one shared scope.
 */
private const val BASE_FRAGMENT_DATA_SCOPE = "BaseFragmentDataScope"

/**
 * A getter rather than a stored value, so each read of this property builds a new Module object
 * with new definitions.
 */
val viewModelsModule: Module
    get() = module {

    // Needs only the core logger, which is looked up on each request like every other dependency
    // here.
    factory {
        BaseLoggerViewModel(
            coreLogger = get<ICoreLogger>(),
        )
    }

    // Takes an optional EmptyBaseArgs passed in as a Koin parameter. Inside run, scopeName is the
    // args' own property, so args whose scopeName is "Feed" give "BaseFragmentDataScopeFeed",
    // while null args give just the prefix. Two requests that produce the same name get the same
    // Koin scope, so separate view model instances can share the data held in it.
    factory { (arg: EmptyBaseArgs?) ->
        val scopeName = arg?.run { BASE_FRAGMENT_DATA_SCOPE + scopeName } ?: BASE_FRAGMENT_DATA_SCOPE
        // Reuses an existing scope with this name, otherwise creates it
        val scope = getKoin().getOrCreateScope<EmptyData>(scopeName)
        // The wrapper pairs the scope with the name that opened it, so the view model holds both
        // the raw args and the shared scope.
        EmptyBaseViewModel(
            arg,
            CustomScopeWrapper(scopeName, scope),
        )
    }

    // Main screen view model. Its fifteen collaborators, including the ads banner view model, are
    // looked up from the container each time one is created, so if any of them is left unbound,
    // this creation throws.
    factory {
        MainActivityViewModel(
            adsBannerViewModel = get<AdsThemifyBannerViewModel>(),
            notificationProvider = get<INotificationProvider>(),
            mandatoryEventsInteractor = get<IMandatoryEventsInteractor>(),
            mainTabActionInteractor = get<IMainTabActionInteractor>(),
            notificationAlarmInteractor = get<INotificationAlarmInteractor>(),
            appSessionInteractor = get<IAppSessionInteractor>(),
            gdprInteractor = get<IGdprInteractor>(),
            copyImageFromUriUseCase = get<ICopyImageFromUriUseCase>(),
            trackerScreenNavigation = get<IScreenNavigationTracker>(),
            notificationEventsTracker = get<INotificationEventsTracker>(),
            navigationRemoteLogger = get<INavigationRemoteLogger>(),
            trackerMainScreen = get<IMainScreenEventsTracker>(),
            deepLinkManager = get<DeepLinkManager>(),
            getMinSupportedVersionUseCase = get<IGetMinSupportedVersionUseCase>(),
            isNonTrialEnabledUseCase = get<IIsNonTrialEnabledUseCase>(),
        )
    }

    // Debug screen view model, wired by type to the use cases for the generation counters, the
    // questionnaire and the avatar settings. It takes no runtime parameters, so any caller can
    // request it without arguments.
    factory {
        DebugViewModel(
            debugScreenInteractor = get<IDebugScreenInteractor>(),
            copyTextUseCase = get<ICopyTextUseCase>(),
            getTotalChatGenerationCountUseCase = get<IGetTotalChatGenerationCountUseCase>(),
            getTotalSelfieGenerationCountUseCase = get<IGetTotalSelfieGenerationCountUseCase>(),
            incrementChatGenerationCounterUseCase = get<IIncrementChatGenerationCounterUseCase>(),
            decrementChatGenerationCounterUseCase = get<IDecrementChatGenerationCounterUseCase>(),
            incrementSelfieGenerationCounterUseCase = get<IIncrementSelfieGenerationCounterUseCase>(),
            decrementSelfieGenerationCounterUseCase = get<IDecrementSelfieGenerationCounterUseCase>(),
            setQuestionnaireWasAskedUseCase = get<ISetQuestionnaireWasAskedUseCase>(),
            checkQuestionnaireForPlaceUseCaseSet = get<ICheckQuestionnaireForPlaceUseCaseSet>(),
            isQuestionnaireWasAskedUseCase = get<IIsQuestionnaireWasAskedUseCase>(),
            updateAvatarFluxTextUseCase = get<IUpdateAvatarFluxTextUseCase>(),
            getFluxAvatarsRemoteConfigValueUseCase = get<IGetFluxAvatarsRemoteConfigValueUseCase>(),
            getAvatarsTestGroupNameUseCase = get<IGetAvatarsTestGroupNameUseCase>(),
            setAvatarsLimitationShortInterval = get<ISetUseAvatarsLimitationShortIntervalUseCase>(),
            getAvatarsLimitationShortInterval = get<IGetUseAvatarsLimitationShortIntervalUseCase>(),
        )
    }

    // Debug view model for HTML banners, given both the regular banner interactor and the debug
    // screen interactor.
    factory {
        HtmlBannerDebugViewModel(
            htmlBannersInteractor = get<IHtmlBannersInteractor>(),
            htmlBannersDebugScreenInteractor = get<IHtmlBannersDebugScreenInteractor>(),
        )
    }
}

/*
 * Assembles the use-case layer's Koin module. When invoked with a Module, it first hands that
 * module to the grouped registration extensions, then binds each remaining use-case interface to a
 * factory object. Registering only records definitions: the factory objects run later, when a
 * consumer resolves the interface, so the order of these lines does not set construction order. Of
 * the bindings made directly here, all but one are factories that build a new instance per
 * resolution. The three NSFW validator bindings share one interface and are told apart only by
 * named qualifiers.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.usecases.cases.IGenerationCalculateHighlightWordsUseCase
import org.cyridex.aiart.usecases.cases.IGetFakeImagesUseCase
import org.cyridex.aiart.usecases.cases.IGetFreeGenerationLimitInRemoteConfigUseCase
import org.cyridex.aiart.usecases.cases.IGetMinSupportedVersionUseCase
import org.cyridex.aiart.usecases.cases.IGetNumberOfResultsUseCase
import org.cyridex.aiart.usecases.cases.IGetOnboardingImagesUseCase
import org.cyridex.aiart.usecases.cases.IGetOnboardingIsCompletedUseCase
import org.cyridex.aiart.usecases.cases.IMarkOnboardingAsShownUseCase
import org.cyridex.aiart.usecases.cases.IMonetizationPopupUseCase
import org.cyridex.aiart.usecases.cases.INetworkAvailableUseCase
import org.cyridex.aiart.usecases.cases.INsfwValidatorUseCase
import org.cyridex.aiart.usecases.cases.IRemoteConfigInitUseCase
import org.cyridex.aiart.usecases.cases.ITextValidationUseCase
import org.cyridex.aiart.usecases.cases.IValidatePositivePromptUseCase
import org.cyridex.aiart.usecases.cases.animation.IGetLottieAnimationFilePathUseCase
import org.cyridex.aiart.usecases.cases.avatars.welcome.IWelcomeAvatarsMarkAsShownUseCase
import org.cyridex.aiart.usecases.cases.avatars.welcome.IWelcomeAvatarsWasShownFlowUseCase
import org.cyridex.aiart.usecases.cases.avatars.welcome.IWelcomeAvatarsWasShownUseCase
import org.cyridex.aiart.usecases.cases.badges.IBadgeMarkAsShownUseCase
import org.cyridex.aiart.usecases.cases.badges.IBadgeVisibleFlowUseCase
import org.cyridex.aiart.usecases.cases.notifications.INotificationPermissionMarkAsShownUseCase
import org.cyridex.aiart.usecases.cases.notifications.INotificationPermissionWasShownUseCase
import org.cyridex.aiart.usecases.cases.styles.IGetStyleTextUseCase
import org.cyridex.aiart.usecases.cases.styles.IGetStyleUseCase
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * As a Function1<Module, Unit>, the object has the same shape as a Module.() -> Unit module body,
 * so it can be passed wherever such a body is expected.
 */
internal object UseCasesModuleLambda : Function1<Module, Unit> {
    override fun invoke(module: Module) {

        // Each grouped extension receives this same module as its receiver, so its definitions sit
        // beside the ones below and are loaded together with them.
        module.useCasesBillingModule()
        module.useCasesCopingAndSharingModule()
        module.useCasesGenerationsModule()
        module.useCasesMessageFavoritesModule()
        module.useCasesAvatarsModule()
        module.useQuestionnaireModule()
        module.subscriptionModule()
        module.useSettingsModule()
        module.useLogoGeneratorModule()

        // Source: INetworkAvailableUseCase definition (NetworkAvailableDefinition)
        // Kind: FACTORY
        val networkAvailableDefinition = NetworkAvailableUseCaseFactory
        // The factory object itself is passed as the definition, so the same Kotlin object
        // instance serves every resolution; Koin calls it with the resolving scope each time this
        // interface is requested.
        module.factory<INetworkAvailableUseCase>(definition = networkAvailableDefinition)

        // Source: IBadgeVisibleFlowUseCase definition (BadgeVisibleFlowDefinition)
        // Kind: FACTORY
        val badgeVisibleFlowDefinition = BadgeVisibleFlowUseCaseFactory
        // Badge visibility and badge marking are separate interfaces bound as separate factories,
        // so their consumers never share one instance.
        module.factory<IBadgeVisibleFlowUseCase>(definition = badgeVisibleFlowDefinition)

        // Source: IBadgeMarkAsShownUseCase definition (BadgeMarkAsShownDefinition)
        // Kind: FACTORY
        val badgeMarkAsShownDefinition = BadgeMarkAsShownUseCaseFactory
        module.factory<IBadgeMarkAsShownUseCase>(definition = badgeMarkAsShownDefinition)

        // Source: IWelcomeAvatarsWasShownFlowUseCase definition (WelcomeAvatarsWasShownFlowDefinition)
        // Kind: FACTORY
        val welcomeAvatarsWasShownFlowDefinition = WelcomeAvatarsWasShownFlowUseCaseFactory
        // The flow form and the one-shot form of the welcome-avatars check are distinct
        // interfaces, so each needs its own binding; a consumer of one cannot resolve the other.
        module.factory<IWelcomeAvatarsWasShownFlowUseCase>(definition = welcomeAvatarsWasShownFlowDefinition)

        // Source: IWelcomeAvatarsWasShownUseCase definition (WelcomeAvatarsWasShownDefinition)
        // Kind: FACTORY
        val welcomeAvatarsWasShownDefinition = WelcomeAvatarsWasShownUseCaseFactory
        module.factory<IWelcomeAvatarsWasShownUseCase>(definition = welcomeAvatarsWasShownDefinition)

        // Source: IWelcomeAvatarsMarkAsShownUseCase definition (WelcomeAvatarsMarkAsShownDefinition)
        // Kind: FACTORY
        val welcomeAvatarsMarkAsShownDefinition = WelcomeAvatarsMarkAsShownUseCaseFactory
        module.factory<IWelcomeAvatarsMarkAsShownUseCase>(definition = welcomeAvatarsMarkAsShownDefinition)

        // Source: IGetFakeImagesUseCase definition (FakeImagesDefinition)
        // Kind: FACTORY
        val fakeImagesDefinition = GetFakeImagesUseCaseFactory
        // Like every factory here, a new instance is built on each injection, so nothing held
        // inside one instance carries over to the next consumer.
        module.factory<IGetFakeImagesUseCase>(definition = fakeImagesDefinition)

        // Source: IGetLottieAnimationFilePathUseCase definition (LottieAnimationFilePathDefinition)
        // Kind: FACTORY
        val lottieAnimationFilePathDefinition = GetLottieAnimationFilePathUseCaseFactory
        module.factory<IGetLottieAnimationFilePathUseCase>(definition = lottieAnimationFilePathDefinition)

        // Source: IGetFreeGenerationLimitInRemoteConfigUseCase definition (FreeGenerationLimitDefinition)
        // Kind: FACTORY
        val freeGenerationLimitDefinition = GetFreeGenerationLimitInRemoteConfigUseCaseFactory
        // The remote-config limit use case is rebuilt on every injection.
        module.factory<IGetFreeGenerationLimitInRemoteConfigUseCase>(definition = freeGenerationLimitDefinition)

        // Source: IGetMinSupportedVersionUseCase definition (MinSupportedVersionDefinition)
        // Kind: FACTORY
        val minSupportedVersionDefinition = GetMinSupportedVersionUseCaseFactory
        module.factory<IGetMinSupportedVersionUseCase>(definition = minSupportedVersionDefinition)

        // Source: IGetOnboardingImagesUseCase definition (OnboardingImagesDefinition)
        // Kind: FACTORY
        val onboardingImagesDefinition = GetOnboardingImagesUseCaseFactory
        module.factory<IGetOnboardingImagesUseCase>(definition = onboardingImagesDefinition)

        // Source: IGetOnboardingIsCompletedUseCase definition (OnboardingIsCompletedDefinition)
        // Kind: FACTORY
        val onboardingIsCompletedDefinition = GetOnboardingIsCompletedUseCaseFactory
        // The onboarding completion check and the mark-as-shown action are bound separately, and
        // each resolution yields a fresh instance.
        module.factory<IGetOnboardingIsCompletedUseCase>(definition = onboardingIsCompletedDefinition)

        // Source: IMarkOnboardingAsShownUseCase definition (MarkOnboardingAsShownDefinition)
        // Kind: FACTORY
        val markOnboardingAsShownDefinition = MarkOnboardingAsShownUseCaseFactory
        module.factory<IMarkOnboardingAsShownUseCase>(definition = markOnboardingAsShownDefinition)

        // Source: ITextValidationUseCase definition (TextValidationDefinition)
        // Kind: FACTORY
        val textValidationDefinition = TextValidationUseCaseFactory
        module.factory<ITextValidationUseCase>(definition = textValidationDefinition)

        // Source: IValidatePositivePromptUseCase definition (ValidatePositivePromptDefinition)
        // Kind: SINGLE
        val validatePositivePromptDefinition = ValidatePositivePromptUseCaseFactory
        // This is the only single among the bindings made directly here: Koin builds it lazily on
        // first resolution, and every later consumer receives that same instance, so any state it
        // holds is shared across all of them.
        module.single<IValidatePositivePromptUseCase>(definition = validatePositivePromptDefinition)

        // Source: INsfwValidatorUseCase definition (NsfwPositiveDefinition)
        // Kind: FACTORY
        val positiveQualifier = named("TYPE_POSITIVE")
        val nsfwPositiveDefinition = NsfwValidatorUseCaseFactory
        module.factory<INsfwValidatorUseCase>(positiveQualifier, definition = nsfwPositiveDefinition)

        // Source: INsfwValidatorUseCase definition (NsfwNegativeDefinition)
        // Kind: FACTORY
        val negativeQualifier = named("TYPE_NEGATIVE")
        val nsfwNegativeDefinition = NsfwNegativeValidatorUseCaseFactory
        module.factory<INsfwValidatorUseCase>(negativeQualifier, definition = nsfwNegativeDefinition)

        // Source: INsfwValidatorUseCase definition (NsfwRiskyDefinition)
        // Kind: FACTORY
        val riskyQualifier = named("TYPE_RISKY")
        val nsfwRiskyDefinition = NsfwRiskyValidatorUseCaseFactory
        module.factory<INsfwValidatorUseCase>(riskyQualifier, definition = nsfwRiskyDefinition)

        // Source: IGenerationCalculateHighlightWordsUseCase definition (HighlightWordsDefinition)
        // Kind: FACTORY
        val highlightWordsDefinition = GenerationHighlightWordsUseCaseFactory
        // The highlight-words calculation is bound by its interface alone, with no qualifier, so
        // any plain injection of that interface reaches this factory.
        module.factory<IGenerationCalculateHighlightWordsUseCase>(definition = highlightWordsDefinition)

        // Source: IGetStyleUseCase definition (StyleDefinition)
        // Kind: FACTORY
        val styleDefinition = GetStyleUseCaseFactory
        // The style use case and the style text use case are separate interfaces with separate
        // factories; changing one binding leaves the other untouched.
        module.factory<IGetStyleUseCase>(definition = styleDefinition)

        // Source: IGetStyleTextUseCase definition (StyleTextDefinition)
        // Kind: FACTORY
        val styleTextDefinition = GetStyleTextUseCaseFactory
        module.factory<IGetStyleTextUseCase>(definition = styleTextDefinition)

        // Source: IGetNumberOfResultsUseCase definition (NumberOfResultsDefinition)
        // Kind: FACTORY
        val numberOfResultsDefinition = GetNumberOfResultsUseCaseFactory
        // The number-of-results use case is resolved through its interface, and a new instance is
        // created on each request.
        module.factory<IGetNumberOfResultsUseCase>(definition = numberOfResultsDefinition)

        // Source: IMonetizationPopupUseCase definition (MonetizationPopupDefinition)
        // Kind: FACTORY
        val monetizationPopupDefinition = MonetizationPopupUseCaseFactory
        // The monetization popup use case is a factory binding, so each screen or component that
        // injects it receives its own instance.
        module.factory<IMonetizationPopupUseCase>(definition = monetizationPopupDefinition)

        // Source: INotificationPermissionWasShownUseCase definition (NotificationPermissionWasShownDefinition)
        // Kind: FACTORY
        val notificationPermissionWasShownDefinition = NotificationPermissionWasShownUseCaseFactory
        // The notification permission "was shown" check and its mark-as-shown action are bound as
        // two independent factories, following the same pattern as the badge and onboarding pairs
        // above.
        module.factory<INotificationPermissionWasShownUseCase>(definition = notificationPermissionWasShownDefinition)

        // Source: INotificationPermissionMarkAsShownUseCase definition (NotificationPermissionMarkAsShownDefinition)
        // Kind: FACTORY
        val notificationPermissionMarkAsShownDefinition = NotificationPermissionMarkAsShownUseCaseFactory
        module.factory<INotificationPermissionMarkAsShownUseCase>(definition = notificationPermissionMarkAsShownDefinition)

        // Source: IRemoteConfigInitUseCase definition (RemoteConfigInitDefinition)
        // Kind: FACTORY
        val remoteConfigInitDefinition = RemoteConfigInitUseCaseFactory
        // Remote config initialisation is a factory as well, so each resolver gets a fresh
        // initializer object rather than one shared instance.
        module.factory<IRemoteConfigInitUseCase>(definition = remoteConfigInitDefinition)

    }
}

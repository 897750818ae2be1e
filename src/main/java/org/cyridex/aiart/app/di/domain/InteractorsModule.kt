/*
 * Registers the app's interactors in a Koin module, binding each interface to a concrete
 * implementation whose constructor arguments are all resolved by type through get(). The main
 * extension function first runs the light variant, then declares every binding in turn. Most
 * bindings are single, so one shared instance per Koin context is built on first request and
 * reused afterwards. The generation screen and rate-us interactors are factory bindings, so each
 * injection point receives a fresh instance. A dependency with no matching definition in the
 * loaded graph fails only when that interactor is first resolved, not when the module loads.
 */
package org.cyridex.aiart.app.di.domain

import org.cyridex.aiart.app.data.interactors.AdsInteractor
import org.cyridex.aiart.app.data.interactors.AnalyticsInteractor
import org.cyridex.aiart.app.data.interactors.AppStateInteractor
import org.cyridex.aiart.app.data.interactors.AvatarsDataInteractor
import org.cyridex.aiart.app.data.interactors.BillingAvatarsInteractor
import org.cyridex.aiart.app.data.interactors.CapiInteractor
import org.cyridex.aiart.app.data.interactors.GenerationDataInteractor
import org.cyridex.aiart.app.data.interactors.GenerationScreenInteractor
import org.cyridex.aiart.app.data.interactors.HtmlBannersInteractor
import org.cyridex.aiart.app.data.interactors.IAdsInteractor
import org.cyridex.aiart.app.data.interactors.IAnalyticsInteractor
import org.cyridex.aiart.app.data.interactors.IAppStateInteractor
import org.cyridex.aiart.app.data.interactors.IAvatarsDataInteractor
import org.cyridex.aiart.app.data.interactors.IBillingAvatarsInteractor
import org.cyridex.aiart.app.data.interactors.ICapiInteractor
import org.cyridex.aiart.app.data.interactors.IGenerationDataInteractor
import org.cyridex.aiart.app.data.interactors.IGenerationScreenInteractor
import org.cyridex.aiart.app.data.interactors.IHtmlBannersInteractor
import org.cyridex.aiart.app.data.interactors.ILangInteractor
import org.cyridex.aiart.app.data.interactors.IMainTabActionInteractor
import org.cyridex.aiart.app.data.interactors.IMandatoryEventsInteractor
import org.cyridex.aiart.app.data.interactors.IPromptsDataInteractor
import org.cyridex.aiart.app.data.interactors.IRateUsInteractor
import org.cyridex.aiart.app.data.interactors.LangInteractor
import org.cyridex.aiart.app.data.interactors.MainTabActionInteractor
import org.cyridex.aiart.app.data.interactors.MandatoryEventsInteractor
import org.cyridex.aiart.app.data.interactors.PromptsDataInteractor
import org.cyridex.aiart.app.data.interactors.RateUsInteractor
import org.cyridex.aiart.app.data.interactors.billing_server.BillingServerInteractor
import org.cyridex.aiart.app.data.interactors.billing_server.IBillingServerInteractor
import org.koin.core.module.Module

/**
 * Meant to be called on a Koin Module receiver; it calls the light variant first, so the
 * definitions of both functions end up in the same module.
 */
fun Module.interactorModuleDependencies() {
    interactorModuleDependenciesLight()

    single<IAppStateInteractor> {
        AppStateInteractor(
            appStateRepository = get(),
            dateRepository = get(),
        )
    }

    // Besides the screen and event trackers, this interactor receives four analytics provider
    // instances, each resolved by its own declared type, plus the billing repository.
    single<IAnalyticsInteractor> {
        AnalyticsInteractor(
            trackerScreenNavigation = get(),
            screenEventsTracker = get(),
            interactorRemoteLogger = get(),
            billingRepository = get(),
            // analytics providers
            appsflyerAnalytics = get(),
            qonversionAnalytics = get(),
            amplitudeAnalytics = get(),
            firebaseAnalytics = get(),
        )
    }

    single<IMandatoryEventsInteractor> {
        MandatoryEventsInteractor(
            mainFirstLaunchRepository = get(),
            dynamicSubscriptionRepository = get(),
            trackerScreenNavigation = get(),
        )
    }

    single<IAdsInteractor> {
        AdsInteractor(
            advertising = get(),
            dateRepository = get(),
            billingRepository = get(),
            appStateRepository = get(),
        )
    }

    single<ILangInteractor> {
        LangInteractor(
            langRepository = get(),
            localeManager = get(),
        )
    }

    // Takes no dependencies; as a single, every consumer shares the same instance, so any state it
    // keeps is visible app-wide.
    single<IMainTabActionInteractor> {
        MainTabActionInteractor()
    }

    single<IPromptsDataInteractor> {
        PromptsDataInteractor(
            appStateRepository = get(),
            dynamicPromptsRepository = get(),
            trackerScreenNavigation = get(),
        )
    }

    single<IGenerationDataInteractor> {
        GenerationDataInteractor(
            appStateRepository = get(),
            billingRepository = get(),
            dynamicStylesRepository = get(),
            dynamicImagesRepository = get(),
            generationRepository = get(),
            remoteConfigRepository = get(),
            trackerScreenNavigation = get(),
        )
    }

    // Factory rather than single, so every consumer gets its own instance; nothing held inside it
    // is shared between injection points through Koin.
    factory<IGenerationScreenInteractor> {
        GenerationScreenInteractor(
            generationRepository = get(),
        )
    }

    single<IAvatarsDataInteractor> {
        AvatarsDataInteractor(
            avatarsPackRepository = get(),
            imageRepository = get(),
            dateRepository = get(),
            trackerScreenNavigation = get(),
            avatarsInteractor = get(),
            avatarProgressManager = get(),
            fileCompressor = get(),
        )
    }

    // Depends on IBillingServerInteractor, which is declared further down in this function; that
    // works because get() only runs when this single is first requested, after the whole module
    // has been loaded.
    single<IBillingAvatarsInteractor> {
        BillingAvatarsInteractor(
            billingServerInteractor = get(),
            billingRepository = get(),
            trackerSubscription = get(),
        )
    }

    // The workManager argument is resolved from Koin like the others, so a definition for that
    // type must be registered in the graph before this interactor is requested.
    single<ICapiInteractor> {
        CapiInteractor(
            workManager = get(),
            capiRepository = get(),
        )
    }

    single<IHtmlBannersInteractor> {
        HtmlBannersInteractor(
            repository = get(),
            deviceInfoRepository = get(),
            appStateRepository = get(),
            langRepository = get(),
        )
    }

    single<IBillingServerInteractor> {
        BillingServerInteractor(
            billingServerRepository = get(),
        )
    }

    // Also a factory, so each request builds a new instance from the rate-us repository and the
    // review tracker.
    factory<IRateUsInteractor> {
        RateUsInteractor(
            rateUsRepository = get(),
            trackerRateReview = get(),
        )
    }
}

/**
 * Empty body, so calling it currently registers nothing; the full function still calls it before
 * its own bindings.
 */
fun Module.interactorModuleDependenciesLight() {

}

/*
 * Declares the Koin module that builds the app initializer from thirteen interactors and one use
 * case, each looked up by interface from the same Koin graph; this module only wires them
 * together, and whatever components it pulls in must be registered by other loaded modules.
 */
package org.cyridex.aiart.app.di

import org.cyridex.aiart.app.AppInitializer
import org.cyridex.aiart.app.utils.IAppInitializer
import org.cyridex.aiart.html.banner.domain.interactors.IHtmlBannersInteractor
import org.cyridex.aiart.interactors.interactors.IAdsInterstitialInteractor
import org.cyridex.aiart.interactors.interactors.IAnalyticsInteractor
import org.cyridex.aiart.interactors.interactors.IAppSessionInteractor
import org.cyridex.aiart.interactors.interactors.IAppStateInteractor
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor
import org.cyridex.aiart.interactors.interactors.IGdprInteractor
import org.cyridex.aiart.interactors.interactors.ILangInteractor
import org.cyridex.aiart.interactors.interactors.IMandatoryEventsInteractor
import org.cyridex.aiart.interactors.interactors.IRateReviewInteractor
import org.cyridex.aiart.interactors.interactors.avatars.billing.IBillingAvatarsInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationDataInteractor
import org.cyridex.aiart.usecases.cases.IRemoteConfigInitUseCase
import org.koin.dsl.module

val initializerModule = module {
    // As a single, the initializer is built lazily on first request and then shared, so every
    // injection point receives the same instance and its dependencies are resolved only once.
    single<IAppInitializer> {
        // Arguments are named, so reordering them is harmless; each get is resolved when this
        // instance is first created, and a missing binding for any of them throws there rather
        // than at startup.
        AppInitializer(
            appStateInteractor = get<IAppStateInteractor>(),
            appSessionInteractor = get<IAppSessionInteractor>(),
            gdprInteractor = get<IGdprInteractor>(),
            analyticsInteractor = get<IAnalyticsInteractor>(),
            langInteractor = get<ILangInteractor>(),
            contentInteractor = get<IContentDataInteractor>(),
            generationDataInteractor = get<IGenerationDataInteractor>(),
            billingAvatarsInteractor = get<IBillingAvatarsInteractor>(),
            mandatoryEventsInteractor = get<IMandatoryEventsInteractor>(),
            rateReviewInteractor = get<IRateReviewInteractor>(),
            htmlBannersInteractor = get<IHtmlBannersInteractor>(),
            adsInterstitialInteractor = get<IAdsInterstitialInteractor>(),
            remoteConfigInitUseCase = get<IRemoteConfigInitUseCase>(),
        )
    }
}

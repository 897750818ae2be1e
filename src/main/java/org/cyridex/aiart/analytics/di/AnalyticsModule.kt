/*
 * Wires the analytics layer into Koin: analyticsModule registers one singleton per analytics
 * provider, and pulls in trackersModule, which builds a central event dispatcher from those
 * providers and then registers the feature-specific trackers on top of it. Every definition uses
 * single, so Koin creates each object once, on first resolution, and shares that instance with
 * every later request. Several provider constructors call androidApplication(), so Koin must be
 * started with the Android context set before any of these objects is resolved.
 */
package org.cyridex.aiart.analytics.di

import org.cyridex.aiart.analytics.IAnalytics
import org.cyridex.aiart.analytics.providers.impl.AmplitudeImpl
import org.cyridex.aiart.analytics.providers.impl.AppsflyerImpl
import org.cyridex.aiart.analytics.providers.impl.GoogleFirebaseImpl
import org.cyridex.aiart.analytics.providers.impl.QonversionImpl
import org.cyridex.aiart.analytics.trackers.ITrackerEvent
import org.cyridex.aiart.analytics.trackers.MainTrackerAnalytics
import org.cyridex.aiart.analytics.trackers.special.IAppLaunchEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IAvatarsEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IAvatarsWelcomeEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IBabyMakerEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IBannerEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IContentEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IContentReportEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IGenerationEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IInputPromptScreenEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IInspireEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IMainScreenEventsTracker
import org.cyridex.aiart.analytics.trackers.special.INotificationEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IPermissionEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IQuestionnaireEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IRateReviewCustomEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IRateReviewEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IRateReviewSystemEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IRemoveObjectsEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IScreenEventsTracker
import org.cyridex.aiart.analytics.trackers.special.ISettingsEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IUnlockStyleEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IUpScaleEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IWin300PromoEventsTracker
import org.cyridex.aiart.analytics.trackers.special.ImpressionEventsTracker
import org.cyridex.aiart.analytics.trackers.special.impl.AppLaunchEventsTracker
import org.cyridex.aiart.analytics.trackers.special.impl.AvatarsEventsTracker
import org.cyridex.aiart.analytics.trackers.special.impl.BabyMakerEventsTracker
import org.cyridex.aiart.analytics.trackers.special.impl.BannerEventsTracker
import org.cyridex.aiart.analytics.trackers.special.impl.ContentEventsTracker
import org.cyridex.aiart.analytics.trackers.special.impl.ContentReportEventsTracker
import org.cyridex.aiart.analytics.trackers.special.impl.GenerationEventsTracker
import org.cyridex.aiart.analytics.trackers.special.impl.ImpressionEventsTrackerImpl
import org.cyridex.aiart.analytics.trackers.special.impl.InputPromptScreenEventsTracker
import org.cyridex.aiart.analytics.trackers.special.impl.InspireEventsTracker
import org.cyridex.aiart.analytics.trackers.special.impl.IRevenueTracker
import org.cyridex.aiart.analytics.trackers.special.impl.MainScreenEventsTracker
import org.cyridex.aiart.analytics.trackers.special.impl.NotificationEventsTracker
import org.cyridex.aiart.analytics.trackers.special.impl.PermissionEventsTracker
import org.cyridex.aiart.analytics.trackers.special.impl.PromoEventsTracker
import org.cyridex.aiart.analytics.trackers.special.impl.QuestionnaireEventTracker
import org.cyridex.aiart.analytics.trackers.special.impl.RateReviewEventsTracker
import org.cyridex.aiart.analytics.trackers.special.impl.RemoveObjectsEventsTracker
import org.cyridex.aiart.analytics.trackers.special.impl.RevenueTracker
import org.cyridex.aiart.analytics.trackers.special.impl.ScreenEventsTracker
import org.cyridex.aiart.analytics.trackers.special.impl.SettingsEventsTracker
import org.cyridex.aiart.analytics.trackers.special.impl.UpScaleEventsTracker
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module

public val analyticsModule: Module = module {
    // Each get() resolves a constructor dependency by its parameter type from whatever modules are
    // loaded alongside this one; if a matching definition is missing, resolution fails when the
    // provider is first requested.
    single<IAnalytics.IAppsflyer> { AppsflyerImpl(androidApplication(), get(), get(), get()) }
    single<IAnalytics.IAmplitude> { AmplitudeImpl(androidApplication(), get(), get(), get()) }
    single<IAnalytics.IQonversion> { QonversionImpl(androidApplication(), get(), get()) }

    // binds registers the same GoogleFirebaseImpl instance under ICrashlyticsLogger as well, so
    // code asking for either interface receives one shared object.
    single<IAnalytics.IGoogleFirebase> {
        GoogleFirebaseImpl(androidApplication())
    }.binds(arrayOf(IAnalytics.ICrashlyticsLogger::class))

    // Including the trackers here means loading analyticsModule alone is enough, and the trackers'
    // get() calls can reach the provider singletons defined above.
    includes(trackersModule)
}

/**
 * Because this is a property with a getter, each read builds a fresh Module object; it is read
 * once, by the includes call above.
 */
private val trackersModule get() = module {
    // MainTrackerAnalytics receives two separate lists: the first holds Appsflyer, Amplitude and
    // Firebase in that order, and the second holds only Qonversion. Adding a provider means
    // choosing which list it belongs in.
    single<ITrackerEvent> {
        MainTrackerAnalytics(
            listOf(
                get<IAnalytics.IAppsflyer>(),
                get<IAnalytics.IAmplitude>(),
                get<IAnalytics.IGoogleFirebase>(),
            ),
            listOf(get<IAnalytics.IQonversion>()),
        )
    }
    // Each tracker takes one dependency resolved by type through get(), and each is bound only to
    // its interface, so callers must request the interface rather than the concrete class.
    single<IScreenEventsTracker> { ScreenEventsTracker(get()) }
    single<IRevenueTracker> { RevenueTracker(get()) }
    // Unlike the other trackers, this one also needs the Android context and two more resolved
    // dependencies.
    single<IAppLaunchEventsTracker> { AppLaunchEventsTracker(androidContext(), get(), get()) }
    single<IMainScreenEventsTracker> { MainScreenEventsTracker(get()) }
    single<IGenerationEventsTracker> { GenerationEventsTracker(get()) }
    single<IBabyMakerEventsTracker> { BabyMakerEventsTracker(get()) }
    single<IContentEventsTracker> { ContentEventsTracker(get()) }
    single<IInspireEventsTracker> { InspireEventsTracker(get()) }
    // With no type argument on single, the primary type is the concrete AvatarsEventsTracker.
    // binds adds both interfaces, so the avatars and avatars-welcome callers share one instance.
    single { AvatarsEventsTracker(get()) }.binds(
        arrayOf(
            IAvatarsEventsTracker::class,
            IAvatarsWelcomeEventsTracker::class,
        ),
    )
    single<IQuestionnaireEventsTracker> { QuestionnaireEventTracker(get()) }
    single<IRemoveObjectsEventsTracker> { RemoveObjectsEventsTracker(get()) }
    single<IUpScaleEventsTracker> { UpScaleEventsTracker(get()) }
    single<ISettingsEventsTracker> { SettingsEventsTracker(get()) }
    single<IPermissionEventsTracker> { PermissionEventsTracker(get()) }
    single<IBannerEventsTracker> { BannerEventsTracker(get()) }
    // Here the primary type is the interface IRateReviewEventsTracker. The system and custom
    // rate-review interfaces resolve to that same instance, but the concrete
    // RateReviewEventsTracker cannot be requested directly.
    single<IRateReviewEventsTracker> { RateReviewEventsTracker(get()) }.binds(
        arrayOf(
            IRateReviewSystemEventsTracker::class,
            IRateReviewCustomEventsTracker::class,
        ),
    )
    single<INotificationEventsTracker> { NotificationEventsTracker(get()) }
    // One PromoEventsTracker instance serves both promo interfaces, and it can also be requested
    // by its concrete type, because single has no type argument.
    single { PromoEventsTracker(get()) }.binds(
        arrayOf(
            IWin300PromoEventsTracker::class,
            IUnlockStyleEventsTracker::class,
        ),
    )

    single<IContentReportEventsTracker> { ContentReportEventsTracker(get()) }
    single<IInputPromptScreenEventsTracker> { InputPromptScreenEventsTracker(get()) }
    // The binding key is ImpressionEventsTracker exactly as declared, so injection sites must ask
    // for that type and not for ImpressionEventsTrackerImpl.
    single<ImpressionEventsTracker> { ImpressionEventsTrackerImpl(get()) }
}

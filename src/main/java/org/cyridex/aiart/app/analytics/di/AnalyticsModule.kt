/*
 * Registers the app's analytics objects as Koin singletons. The AppsFlyer, Amplitude and Firebase
 * back ends are merged into one composite IEventTracker, with Qonversion passed to it in a
 * separate list. Most feature trackers then get that shared composite. The AppsFlyer instance is
 * built when Koin starts, and the rest are built the first time they are requested.
 */
package org.cyridex.aiart.app.analytics.di

import org.cyridex.aiart.app.analytics.AmplitudeAnalytics
import org.cyridex.aiart.app.analytics.AppsflyerAnalytics
import org.cyridex.aiart.app.analytics.BpAnalytics
import org.cyridex.aiart.app.analytics.GoogleFirebaseAnalytics
import org.cyridex.aiart.app.analytics.IAmplitudeAnalytics
import org.cyridex.aiart.app.analytics.IAppsflyerAnalytics
import org.cyridex.aiart.app.analytics.IEventTracker
import org.cyridex.aiart.app.analytics.IGoogleFirebaseAnalytics
import org.cyridex.aiart.app.analytics.IQonversionAnalytics
import org.cyridex.aiart.app.analytics.QonversionAnalytics
import org.cyridex.aiart.app.analytics.trackers.AccountScreenEventsTracker
import org.cyridex.aiart.app.analytics.trackers.AiArtEventsTracker
import org.cyridex.aiart.app.analytics.trackers.AppLaunchEventsTracker
import org.cyridex.aiart.app.analytics.trackers.AvatarsEventsTracker
import org.cyridex.aiart.app.analytics.trackers.IAccountScreenEventsTracker
import org.cyridex.aiart.app.analytics.trackers.IAiArtEventsTracker
import org.cyridex.aiart.app.analytics.trackers.IAppLaunchEventsTracker
import org.cyridex.aiart.app.analytics.trackers.IAvatarsEventsTracker
import org.cyridex.aiart.app.analytics.trackers.IInspireEventsTracker
import org.cyridex.aiart.app.analytics.trackers.IPermissionEventsTracker
import org.cyridex.aiart.app.analytics.trackers.IRateReviewCustomEventsTracker
import org.cyridex.aiart.app.analytics.trackers.IRateReviewEventsTracker
import org.cyridex.aiart.app.analytics.trackers.IRateReviewSystemEventsTracker
import org.cyridex.aiart.app.analytics.trackers.IScreenEventsTracker
import org.cyridex.aiart.app.analytics.trackers.ISettingsEventsTracker
import org.cyridex.aiart.app.analytics.trackers.ISubscriptionEventsTracker
import org.cyridex.aiart.app.analytics.trackers.ITabNavigationEventsTracker
import org.cyridex.aiart.app.analytics.trackers.InspireEventsTracker
import org.cyridex.aiart.app.analytics.trackers.PermissionEventsTracker
import org.cyridex.aiart.app.analytics.trackers.RateReviewEventsTracker
import org.cyridex.aiart.app.analytics.trackers.ScreenEventsTracker
import org.cyridex.aiart.app.analytics.trackers.SettingsEventsTracker
import org.cyridex.aiart.app.analytics.trackers.SubscriptionEventsTracker
import org.cyridex.aiart.app.analytics.trackers.TabNavigationEventsTracker
import org.cyridex.aiart.analytics.providers.IAmplitudeKeyProvider
import org.cyridex.aiart.analytics.providers.IAppsFlyerKeyProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.binds
import org.koin.dsl.module

val analyticsAppModule = module {
    // Created eagerly when the module starts
    single<IAppsflyerAnalytics>(createdAtStart = true) {
        // The key comes from IAppsFlyerKeyProvider, which must be resolvable from the same Koin
        // container. Because this singleton is built at start, a missing provider fails when Koin
        // starts rather than on first use.
        AppsflyerAnalytics(androidContext(), get<IAppsFlyerKeyProvider>().appsFlyerKey)
    }
    // Without createdAtStart, this and every later single is built lazily, on its first get.
    single<IQonversionAnalytics> {
        QonversionAnalytics()
    }
    single<IAmplitudeAnalytics> {
        // androidApplication() needs Koin to have been given an Application through
        // androidContext. Otherwise this lookup throws when the first Amplitude instance is
        // requested.
        AmplitudeAnalytics(androidApplication(), get<IAmplitudeKeyProvider>().amplitudeKey)
    }
    single<IGoogleFirebaseAnalytics> {
        GoogleFirebaseAnalytics(androidContext())
    }
    single<IEventTracker> {
        // Resolving the composite also builds the AppsFlyer, Amplitude, Firebase and Qonversion
        // singletons. The same instances are shared with anything else that resolves those
        // interfaces.
        BpAnalytics(
            listOf(
                get<IAppsflyerAnalytics>() as IEventTracker,
                get<IAmplitudeAnalytics>() as IEventTracker,
                get<IGoogleFirebaseAnalytics>() as IEventTracker
            ),
            listOf(get<IQonversionAnalytics>())
        )
    }
    // Feature trackers share one composite instance, so their events pass through the same
    // back-end list in the order given above.
    single<IScreenEventsTracker> {
        ScreenEventsTracker(get<IEventTracker>())
    }
    single<IAppLaunchEventsTracker> {
        AppLaunchEventsTracker(
            androidContext(),
            get<IEventTracker>(),
            get<IAmplitudeAnalytics>()
        )
    }
    single<ITabNavigationEventsTracker> {
        TabNavigationEventsTracker(get<IEventTracker>())
    }
    single<IAiArtEventsTracker> {
        AiArtEventsTracker(get<IEventTracker>())
    }
    single<IInspireEventsTracker> {
        InspireEventsTracker(get<IEventTracker>())
    }
    single<IAvatarsEventsTracker> {
        AvatarsEventsTracker(get<IEventTracker>())
    }
    single<ISettingsEventsTracker> {
        SettingsEventsTracker(get<IEventTracker>())
    }
    single<IPermissionEventsTracker> {
        PermissionEventsTracker(get<IEventTracker>())
    }
    single<ISubscriptionEventsTracker> {
        SubscriptionEventsTracker(get<IEventTracker>())
    }
    single<IAccountScreenEventsTracker> {
        AccountScreenEventsTracker(get<IEventTracker>())
    }
    // One RateReviewEventsTracker is registered under three interfaces, so resolving any of them
    // returns this same object. Unlike the trackers above, it gets no IEventTracker.
    single<IRateReviewEventsTracker> {
        RateReviewEventsTracker()
    } binds arrayOf(
        IRateReviewSystemEventsTracker::class,
        IRateReviewCustomEventsTracker::class
    )
}

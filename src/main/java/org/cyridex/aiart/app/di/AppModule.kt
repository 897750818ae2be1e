/*
 * Builds Koin dependency graphs. appModule wires the app's managers, providers, billing,
 * navigation tracking and system services, while appModuleLight holds only the shared base
 * definitions. Both call baseAppDependencies, so the reminders alarm manager and WorkManager
 * resolve the same way in either graph. Each property getter builds a new Module on every read.
 * Singles are created on first lookup and then shared, and factories create a new instance per
 * lookup.
 */
package org.cyridex.aiart.app.di

import android.app.AlarmManager
import android.content.Context
import androidx.work.WorkManager
import billing.BillingListener
import billing.BillingService
import billingimpl.BillingEventListeners
import billingimpl.BillingServiceImpl
import deeplink.DeepLinkManager
import org.cyridex.aiart.app.managers.AppStateManager
import org.cyridex.aiart.app.managers.BillingConnectionManager
import org.cyridex.aiart.app.managers.DateManager
import org.cyridex.aiart.app.managers.LocaleManager
import org.cyridex.aiart.app.managers.NetworkStateManager
import org.cyridex.aiart.app.managers.RateUsManager
import org.cyridex.aiart.app.managers.RemindersAlarmManager
import org.cyridex.aiart.app.navigation.ScreenNavigationTracker
import org.cyridex.aiart.app.providers.ImageLoaderProvider
import org.cyridex.aiart.app.providers.INotificationProvider
import org.cyridex.aiart.app.providers.NotificationProvider
import org.cyridex.aiart.html.banner.managers.INetworkStateHtmlBannerManager
import org.cyridex.aiart.interactors.managers.IAppStateManager
import org.cyridex.aiart.interactors.managers.IBillingConnectionManager
import org.cyridex.aiart.interactors.managers.IDateManager
import org.cyridex.aiart.interactors.managers.ILocaleManager
import org.cyridex.aiart.interactors.managers.INetworkStateManager
import org.cyridex.aiart.interactors.managers.IRateUsManager
import org.cyridex.aiart.interactors.managers.IRemindersAlarmManager
import org.cyridex.aiart.interactors.navigation.IScreenNavigationStatusBarTracker
import org.cyridex.aiart.interactors.navigation.IScreenNavigationTracker
import org.cyridex.aiart.presentation.core.IImageLoaderProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module

private fun Module.baseAppDependencies() {
    // Factory scope gives each injection site its own instance, and its constructor argument is
    // looked up by type when it is created.
    factory<IRemindersAlarmManager> { RemindersAlarmManager(get()) }
    // Uses the application context so the WorkManager instance is not tied to any activity.
    single<WorkManager> { WorkManager.getInstance(androidApplication()) }
}

val appModule: Module
    get() = module {
        baseAppDependencies()

        single<IAppStateManager> { AppStateManager(androidApplication(), get()) }
        // One NetworkStateManager instance answers both interfaces, so both callers see the same
        // network state.
        single { NetworkStateManager(androidApplication()) } binds arrayOf(
            INetworkStateManager::class,
            INetworkStateHtmlBannerManager::class,
        )
        single<IDateManager> { DateManager(androidApplication()) }
        // A factory builds a new LocaleManager with fresh lookups each time it is injected.
        factory<ILocaleManager> { LocaleManager(get(), get()) }
        single<IRateUsManager> { RateUsManager(get()) }
        // BillingConnectionManager casts these two to their implementations.
        single<BillingListener> { BillingEventListeners() }
        single<BillingService> { BillingServiceImpl(androidApplication(), get(), get()) }
        single<IBillingConnectionManager> { BillingConnectionManager(get(), get()) }
        single<INotificationProvider> { NotificationProvider(get()) }
        single<IImageLoaderProvider> { ImageLoaderProvider(androidContext()) }
        // binds makes both tracker interfaces resolve to one shared ScreenNavigationTracker.
        single { ScreenNavigationTracker() } binds arrayOf(
            IScreenNavigationTracker::class,
            IScreenNavigationStatusBarTracker::class,
        )
        single { DeepLinkManager() }
        single<AlarmManager> {
            // The unchecked cast throws if the system service is missing or of another type.
            androidContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        }
    }

/**
 * Only the base definitions are present here.
 */
val appModuleLight: Module
    get() = module {
        baseAppDependencies()
    }

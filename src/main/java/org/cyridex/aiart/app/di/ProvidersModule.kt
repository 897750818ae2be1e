/*
 * Registers the app's provider objects in a Koin module, so each one can be injected through the
 * interfaces that feature modules declare. Most registrations bind one implementation to several
 * interfaces, so every consumer of a `single` shares one instance and its state. Definitions that
 * need others call `get()`, which Koin resolves lazily when an instance is created, so the order
 * of lines here does not matter.
 */
package org.cyridex.aiart.app.di

import api.ApiClient
import org.cyridex.aiart.app.providers.IActivityProviderInstaller
import org.cyridex.aiart.app.providers.IActivityProvider
import org.cyridex.aiart.analytics.IAnalytics
import org.cyridex.aiart.analytics.providers.IAmplitudeKeyProvider
import org.cyridex.aiart.analytics.providers.IAppsFlyerKeyProvider
import org.cyridex.aiart.analytics.providers.IQonversionKeyProvider
import org.cyridex.aiart.app.providers.ActivityProvider
import org.cyridex.aiart.app.providers.AppDataProvider
import org.cyridex.aiart.app.providers.AppPermissionProvider
import org.cyridex.aiart.app.providers.AnalyticsKeysProvider
import org.cyridex.aiart.app.providers.AutoStartProvider
import org.cyridex.aiart.app.providers.ContextProvider
import org.cyridex.aiart.app.providers.DebugModeProvider
import org.cyridex.aiart.app.providers.DeviceInfoProvider
import org.cyridex.aiart.app.providers.DispatchersProvider
import org.cyridex.aiart.app.providers.HtmlBannerStateProvider
import org.cyridex.aiart.app.providers.IAutoStartProvider
import org.cyridex.aiart.app.providers.IContextProvider
import org.cyridex.aiart.app.providers.IContextProviderInstaller
import org.cyridex.aiart.app.providers.IDeviceInfoProvider
import org.cyridex.aiart.app.providers.IDispatchersProvider
import org.cyridex.aiart.app.providers.LangProvider
import org.cyridex.aiart.app.providers.LimitedEventsProvider
import org.cyridex.aiart.app.providers.ReceiversProvider
import org.cyridex.aiart.app.providers.ScopesProvider
import org.cyridex.aiart.app.providers.StringResourcesProvider
import org.cyridex.aiart.app.providers.VideoCacheProvider
import org.cyridex.aiart.app.providers.WorkersProvider
import org.cyridex.aiart.gdpr.IGdpr
import org.cyridex.aiart.html.banner.providers.IDeviceInfoHtmlBannerProvider
import org.cyridex.aiart.html.banner.providers.IDispatchersHtmlBannerProvider
import org.cyridex.aiart.html.banner.providers.IHtmlBannerStateProvider
import org.cyridex.aiart.html.banner.providers.ILangHtmlBannerProvider
import org.cyridex.aiart.html.banner.providers.IScopesHtmlBannerProvider
import org.cyridex.aiart.interactors.providers.IActivityInteractorsProvider
import org.cyridex.aiart.interactors.providers.IAppDataInteractorsProvider
import org.cyridex.aiart.interactors.providers.IAppPermissionInteractorsProvider
import org.cyridex.aiart.interactors.providers.IDeviceInfoInteractorsProvider
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.interactors.providers.IHtmlBannerStateInteractorProvider
import org.cyridex.aiart.interactors.providers.IReceiversInteractorsProvider
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.interactors.providers.IStringResourcesProvider
import org.cyridex.aiart.interactors.providers.IWorkersInteractorsProvider
import org.cyridex.aiart.presentation.core.IVideoCacheProvider
import org.cyridex.aiart.presentation.core.providers.IDispatchersPresentationProvider
import org.cyridex.aiart.usecases.providers.IAppDataUseCasesProvider
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.cyridex.aiart.usecases.providers.IWorkersUseCasesProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * A getter, not a stored value, so each read builds a new `Module` with fresh definitions; reading
 * it once when Koin starts keeps one set.
 */
val providersModule: Module
    get() = module {
        providersDependencies()
    }

private fun Module.providersDependencies() {
    // `androidApplication()` only works if Koin was started with an Android context, otherwise
    // creating this single throws.
    single { ContextProvider(androidApplication()) } binds arrayOf(IContextProviderInstaller::class, IContextProvider::class)
    single { AppDataProvider() } binds arrayOf(IAppDataUseCasesProvider::class, IAppDataInteractorsProvider::class)
    // One lazily created instance answers all six types, so state placed through the installer
    // interface is seen by the API client, analytics and consent code.
    single { ActivityProvider() } binds arrayOf(IActivityProviderInstaller::class, ApiClient::class, IActivityInteractorsProvider::class, IActivityProvider::class, IAnalytics.IActivityProvider::class, IGdpr.IActivityProvider::class)
    // Shared by five layers, so every layer that asks for dispatchers gets this same instance.
    single { DispatchersProvider() } binds arrayOf(IDispatchersProvider::class, IDispatchersPresentationProvider::class, IDispatchersUseCasesProvider::class, IDispatchersInteractorsProvider::class, IDispatchersHtmlBannerProvider::class)
    // `get()` is resolved by the constructor parameter's declared type, and that type must be
    // registered in the container or creation fails.
    single {
        ScopesProvider(
            dispatchersProvider = get(),
        )
    } binds arrayOf(IScopesInteractorsProvider::class, IScopesHtmlBannerProvider::class)
    // `factory` builds a new instance on every lookup, so nothing kept inside it lasts between
    // injections.
    factory<IAnalytics.IDebugModeProvider> { DebugModeProvider() }
    factory<IAnalytics.ILimitedEventsProvider> { LimitedEventsProvider(limitedEventsInteractor = get()) }
    // With `binds` on a factory, each lookup through any of the four types builds its own
    // `AnalyticsKeysProvider`, not a shared one.
    factory<IAnalytics.IAnalyticKeysProvider> { AnalyticsKeysProvider() } binds arrayOf(IAppsFlyerKeyProvider::class, IAmplitudeKeyProvider::class, IQonversionKeyProvider::class)
    factory<IStringResourcesProvider> { StringResourcesProvider(get()) }
    // Its dependency is looked up each time a new instance is made, because this is a factory.
    factory { WorkersProvider(get()) } binds arrayOf(IWorkersUseCasesProvider::class, IWorkersInteractorsProvider::class)
    factory { ReceiversProvider(get()) } binds arrayOf(IReceiversInteractorsProvider::class)
    // Each injection builds a new provider around the application context from `androidContext()`.
    factory { DeviceInfoProvider(androidContext()) } binds arrayOf(IDeviceInfoProvider::class, IDeviceInfoInteractorsProvider::class, IDeviceInfoHtmlBannerProvider::class)
    factory<IAutoStartProvider> { AutoStartProvider(androidContext()) }
    factory<ILangHtmlBannerProvider> { LangProvider(langInteractor = get()) }
    // A single, so the interactor side and the banner side see the same state object; a factory
    // here would give each side a separate copy.
    single { HtmlBannerStateProvider(htmlBannersInteractor = get()) } binds arrayOf(IHtmlBannerStateInteractorProvider::class, IHtmlBannerStateProvider::class)
    factory<IAppPermissionInteractorsProvider> { AppPermissionProvider() }
    // One cache provider per container, tied to the application context, so every consumer shares
    // the same cache.
    single<IVideoCacheProvider> { VideoCacheProvider(androidContext()) }
}

/*
 * Registers the app's preference-backed data sources in a Koin module through two extension
 * functions on Module. The light function registers only the shared data store and the
 * notifications preferences source. The full function first calls the light one and then adds the
 * remaining preference sources, each bound to its interface, so consumers ask Koin for the
 * interface and receive the implementation. Constructor arguments come from get(), which Koin
 * resolves by type when a definition is first requested, so every parameter type must be
 * registered in some loaded module by then, though not before this declaration.
 */
package org.cyridex.aiart.datasources.di

import org.cyridex.aiart.datasources.sources.feed.IInspirePrefsDataSource
import org.cyridex.aiart.datasources.sources.feed.InspirePrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.AbTestMonetizationPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.AppSessionPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.AvatarsPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.BabyMakerParamsPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.BabyMakerPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.BasePrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.ContentPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.DebugPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.DynamicBannerPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.DynamicDataPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.FirstLaunchPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.GenerationParamsPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.GenerationPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.IAbTestMonetizationPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.IAppSessionPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.IAvatarsPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.IBabyMakerParamsPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.IBabyMakerPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.IContentPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.IDebugPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.IDynamicBannerPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.IDynamicDataPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.IFirstLaunchPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.IGenerationParamsPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.IGenerationPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.ILangPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.ILimitedEventsPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.INotificationsPrefsLocalDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.IRateUsPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.ISpecialGenerationPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.IStylesPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.ITagPackNegativePrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.ITagPacksPositivePrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.ITutorialPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.IUnlockStylePrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.IUpScalePrefsDatasource
import org.cyridex.aiart.datasources.sources.local.prefs.IUserInfoPrefsDataStore
import org.cyridex.aiart.datasources.sources.local.prefs.IVideosPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.IWatermarkPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.IWeeklyAvatarsPrefDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.LangPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.LimitedEventsPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.NotificationsPrefsLocalDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.RateUsPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.SpecialGenerationPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.StylesPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.TagPackNegativePrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.TagPacksPositivePrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.TutorialPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.UnlockStylePrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.UpScalePrefsDatasource
import org.cyridex.aiart.datasources.sources.local.prefs.UserInfoPrefsDataStore
import org.cyridex.aiart.datasources.sources.local.prefs.VideosPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.WatermarkPrefsDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.WeeklyAvatarsPrefsDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/**
 * Full registration: the first call already includes the light definitions, so a module needs to
 * call only this function to get all of them.
 */
fun Module.prefsDataSourcesModuleDependencies() {
    // Registration order inside the function does not matter for resolution, because Koin builds
    // each definition lazily when it is requested, not when it is declared.
    prefsDataSourcesModuleDependenciesLight()

    // factory builds a new instance on each resolution, so in-memory fields of these sources are
    // never shared between the classes that inject them.
    factory<IDebugPrefsDataSource> { DebugPrefsDataSource(get()) }
    factory<ILimitedEventsPrefsDataSource> { LimitedEventsPrefsDataSource(get()) }

    // Unlike its neighbours this is a single: one instance lives as long as the Koin container,
    // and any in-memory state it keeps is seen by every consumer.
    single<IFirstLaunchPrefsDataSource> {
        FirstLaunchPrefsDataSource(get())
    }

    factory<IAppSessionPrefsDataSource> { AppSessionPrefsDataSource(get()) }
    factory<IWatermarkPrefsDataSource> { WatermarkPrefsDataSource(get()) }

    factory<IGenerationPrefsDataSource> { GenerationPrefsDataSource(get()) }
    factory<IGenerationParamsPrefsDataSource> { GenerationParamsPrefsDataSource(get()) }
    factory<IBabyMakerPrefsDataSource> { BabyMakerPrefsDataSource(get()) }
    factory<IBabyMakerParamsPrefsDataSource> { BabyMakerParamsPrefsDataSource(get()) }
    factory<IUpScalePrefsDatasource> { UpScalePrefsDatasource(get()) }

    factory<IDynamicBannerPrefsDataSource> { DynamicBannerPrefsDataSource(get()) }

    // Both constructor arguments are resolved by type; each parameter type needs its own
    // registration in some loaded module, or creation fails the first time this interface is
    // requested.
    factory<IStylesPrefsDataSource> { StylesPrefsDataSource(get(), get()) }

    factory<ITagPacksPositivePrefsDataSource> { TagPacksPositivePrefsDataSource(get(), get()) }
    factory<ITagPackNegativePrefsDataSource> { TagPackNegativePrefsDataSource(get(), get()) }

    factory<ILangPrefsDataSource> { LangPrefsDataSource(get()) }

    factory<IRateUsPrefsDataSource> { RateUsPrefsDataSource(get()) }

    factory<IAvatarsPrefsDataSource> { AvatarsPrefsDataSource(get()) }

    // Same two-argument pattern as the styles and tag pack sources above, and subject to the same
    // requirement on both parameter types.
    factory<IInspirePrefsDataSource> { InspirePrefsDataSource(get(), get()) }

    factory<IContentPrefsDataSource> { ContentPrefsDataSource(get(), get()) }

    factory<IUserInfoPrefsDataStore> { UserInfoPrefsDataStore(get()) }

    factory<ISpecialGenerationPrefsDataSource> { SpecialGenerationPrefsDataSource(get()) }

    factory<IWeeklyAvatarsPrefDataSource> { WeeklyAvatarsPrefsDataSource(get()) }

    factory<IVideosPrefsDataSource> { VideosPrefsDataSource(get()) }

    factory<IUnlockStylePrefsDataSource> { UnlockStylePrefsDataSource(get()) }

    factory<IDynamicDataPrefsDataSource> { DynamicDataPrefsDataSource(get(), get()) }

    factory<ITutorialPrefsDataSource> { TutorialPrefsDataSource(get()) }

    // New preference sources follow the same pattern, binding the interface to its implementation
    // so that callers depend only on the interface.
    factory<IAbTestMonetizationPrefsDataSource> { AbTestMonetizationPrefsDataSource(get()) }
}

/**
 * Minimal set for a module that needs storage and notification preferences without the rest of the
 * data sources.
 */
fun Module.prefsDataSourcesModuleDependenciesLight() {
    // Shared preferences data store used by all the prefs data sources
    single {
        // androidContext() returns the Context given to Koin at startup and throws if none was
        // provided. Being a single, the store is created once and reused by every definition that
        // resolves it. With no explicit type, it is registered under the return type of
        // createDataStore.
        BasePrefsDataSource.DataStoreFactory.createDataStore(androidContext())
    }

    // Kept in the light set as a single, so code that loads only this function still gets one
    // shared notifications source.
    single<INotificationsPrefsLocalDataSource> {
        NotificationsPrefsLocalDataSource(get())
    }
}

/*
 * Registers the app's repositories in a Koin module as singletons, each under its interface type,
 * so consumers ask for interfaces rather than concrete classes. Two extension functions on Module
 * share the work: the light one declares only the push-token repository, and the full one calls
 * the light one first and then adds everything else. Constructor arguments come from get() calls
 * resolved against the same Koin container, with each type taken from the constructor parameter
 * unless a type argument is given.
 */
package org.cyridex.aiart.app.di.data

import org.cyridex.aiart.app.data.datasources.local.prefs.IDebugPrefsDataSource
import org.cyridex.aiart.app.data.datasources.local.prefs.IDynamicSubscriptionPrefsDataSource
import org.cyridex.aiart.app.data.repository.AppInfoRepositoryImpl
import org.cyridex.aiart.app.data.repository.AppStateRepositoryImpl
import org.cyridex.aiart.app.data.repository.AuthRepositoryImpl
import org.cyridex.aiart.app.data.repository.AvatarsPackRepositoryImpl
import org.cyridex.aiart.app.data.repository.BillingRepositoryImpl
import org.cyridex.aiart.app.data.repository.BillingServerRepositoryImpl
import org.cyridex.aiart.app.data.repository.CapiRepositoryImpl
import org.cyridex.aiart.app.data.repository.DateRepositoryImpl
import org.cyridex.aiart.app.data.repository.DebugRepositoryImpl
import org.cyridex.aiart.app.data.repository.DeviceInfoRepositoryImpl
import org.cyridex.aiart.app.data.repository.DynamicImagesRepositoryImpl
import org.cyridex.aiart.app.data.repository.DynamicPromptsRepositoryImpl
import org.cyridex.aiart.app.data.repository.DynamicStylesRepositoryImpl
import org.cyridex.aiart.app.data.repository.DynamicSubscriptionRepository
import org.cyridex.aiart.app.data.repository.GalleryRepositoryImpl
import org.cyridex.aiart.app.data.repository.GenerationRepositoryImpl
import org.cyridex.aiart.app.data.repository.HtmlBannersRepositoryImpl
import org.cyridex.aiart.app.data.repository.IAppStateRepository
import org.cyridex.aiart.app.data.repository.IDynamicSubscriptionRepository
import org.cyridex.aiart.app.data.repository.IGalleryRepository
import org.cyridex.aiart.app.data.repository.ImageRepositoryImpl
import org.cyridex.aiart.app.data.repository.LangRepositoryImpl
import org.cyridex.aiart.app.data.repository.MainFirstLaunchRepositoryImpl
import org.cyridex.aiart.app.data.repository.PushNotificationsRepositoryImpl
import org.cyridex.aiart.app.data.repository.PushNotificationsTokenRepositoryImpl
import org.cyridex.aiart.app.data.repository.RateUsRepositoryImpl
import org.cyridex.aiart.app.data.repository.RemoteConfigRepositoryImpl
import org.cyridex.aiart.app.data.repository.ResourcesRepositoryImpl
import org.cyridex.aiart.app.data.repository.SubscriptionBannerAnimationRepositoryImpl
import org.cyridex.aiart.app.data.repository.TipsFirstLaunchRepositoryImpl
import org.cyridex.aiart.app.navigation.IScreenNavigationTracker
import org.cyridex.aiart.app.repository.IAppInfoRepository
import org.cyridex.aiart.app.repository.IAuthRepository
import org.cyridex.aiart.app.repository.IAvatarsPackRepository
import org.cyridex.aiart.app.repository.IBillingRepository
import org.cyridex.aiart.app.repository.IBillingServerRepository
import org.cyridex.aiart.app.repository.ICapiRepository
import org.cyridex.aiart.app.repository.IDateRepository
import org.cyridex.aiart.app.repository.IDebugRepository
import org.cyridex.aiart.app.repository.IDeviceInfoRepository
import org.cyridex.aiart.app.repository.IDynamicImagesRepository
import org.cyridex.aiart.app.repository.IDynamicPromptsRepository
import org.cyridex.aiart.app.repository.IDynamicStylesRepository
import org.cyridex.aiart.app.repository.IGenerationRepository
import org.cyridex.aiart.app.repository.IHtmlBannersRepository
import org.cyridex.aiart.app.repository.IImageRepository
import org.cyridex.aiart.app.repository.ILangRepository
import org.cyridex.aiart.app.repository.IMainFirstLaunchRepository
import org.cyridex.aiart.app.repository.IOnboardingImagesRepository
import org.cyridex.aiart.app.repository.IPushNotificationsRepository
import org.cyridex.aiart.app.repository.IPushNotificationsTokenRepository
import org.cyridex.aiart.app.repository.IRateUsRepository
import org.cyridex.aiart.app.repository.IRemoteConfigRepository
import org.cyridex.aiart.app.repository.IResourcesRepository
import org.cyridex.aiart.app.repository.ISubscriptionBannerAnimationRepository
import org.cyridex.aiart.app.repository.ITipsFirstLaunchRepository
import org.koin.core.module.Module
import org.koin.dsl.binds

/**
 * Declares only the push-token repository, so a module that needs just that binding avoids
 * registering and resolving the full repository set.
 */
fun Module.repositoriesModuleDependenciesLight() {
    // The four get() calls each resolve a separate constructor parameter by its declared type, and
    // parameters of the same type receive the same singleton.
    single<IPushNotificationsTokenRepository> { PushNotificationsTokenRepositoryImpl(get(), get(), get(), get()) }
}

/**
 * Builds on the light set rather than repeating it; also applying
 * repositoriesModuleDependenciesLight to the same module would declare the push-token repository
 * twice.
 */
fun Module.repositoriesModuleDependencies() {
    repositoriesModuleDependenciesLight()

    // The explicit type argument fixes the lookup to IDebugPrefsDataSource instead of leaving it
    // to inference from DebugRepositoryImpl's parameter.
    single<IDebugRepository> { DebugRepositoryImpl(get<IDebugPrefsDataSource>()) }
    single<IAppInfoRepository> { AppInfoRepositoryImpl(get()) }
    single<IDeviceInfoRepository> { DeviceInfoRepositoryImpl(get()) }
    // Because this is a single, DynamicSubscriptionRepository below receives the same app-state
    // instance as every other consumer of IAppStateRepository.
    single<IAppStateRepository> { AppStateRepositoryImpl(get()) }
    single<IRemoteConfigRepository> { RemoteConfigRepositoryImpl(get()) }
    single<IAuthRepository> { AuthRepositoryImpl(get()) }
    // The same billing instance is shared with DynamicSubscriptionRepository, so state held inside
    // it is seen by both.
    single<IBillingRepository> { BillingRepositoryImpl(get()) }
    single<IBillingServerRepository> { BillingServerRepositoryImpl(get()) }
    // One instance serves both image repository interfaces
    single { ImageRepositoryImpl(get()) } binds arrayOf(
        IOnboardingImagesRepository::class,
        IImageRepository::class,
    )
    // Has the most dependencies of any definition here, five in total.
    single<IDynamicSubscriptionRepository> {
        // IScreenNavigationTracker and IDynamicSubscriptionPrefsDataSource are not declared in
        // this function, so another module in the same container must supply them before this
        // repository is first requested.
        DynamicSubscriptionRepository(
            get<IScreenNavigationTracker>(),
            get<IAppStateRepository>(),
            get<IBillingRepository>(),
            get<IDynamicSubscriptionPrefsDataSource>(),
            get<IRemoteConfigRepository>(),
        )
    }
    // Each dependency comes from get(), so a missing definition shows up only when the
    // repository is first requested, not when the module loads.
    single<IGenerationRepository> { GenerationRepositoryImpl(get()) }
    // Registered only under IDynamicStylesRepository, so asking the container for
    // DynamicStylesRepositoryImpl itself finds no definition; the same holds for every
    // single<Interface> here.
    single<IDynamicStylesRepository> { DynamicStylesRepositoryImpl(get()) }
    single<IDynamicImagesRepository> { DynamicImagesRepositoryImpl(get()) }
    single<IDynamicPromptsRepository> { DynamicPromptsRepositoryImpl(get()) }
    single<IAvatarsPackRepository> { AvatarsPackRepositoryImpl(get()) }
    single<IGalleryRepository> { GalleryRepositoryImpl(get()) }
    single<ILangRepository> { LangRepositoryImpl(get()) }
    single<IDateRepository> { DateRepositoryImpl(get()) }
    single<IResourcesRepository> { ResourcesRepositoryImpl(get()) }
    // Needs three constructor arguments, each resolved by its parameter type when the repository
    // is first created.
    single<IRateUsRepository> { RateUsRepositoryImpl(get(), get(), get()) }
    single<ICapiRepository> { CapiRepositoryImpl(get()) }
    single<IMainFirstLaunchRepository> { MainFirstLaunchRepositoryImpl(get()) }
    single<ITipsFirstLaunchRepository> { TipsFirstLaunchRepositoryImpl(get()) }
    single<IPushNotificationsRepository> { PushNotificationsRepositoryImpl(get()) }
    single<IHtmlBannersRepository> { HtmlBannersRepositoryImpl(get()) }
    // None of these lambdas run when the module loads; each one runs once, on first request, and
    // its result is reused for the container's lifetime.
    single<ISubscriptionBannerAnimationRepository> { SubscriptionBannerAnimationRepositoryImpl(get()) }
}

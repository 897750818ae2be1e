package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.datasources.di.dataSourcesModule
import org.cyridex.aiart.repositories.api.AdsRepository
import org.cyridex.aiart.repositories.api.AnalyticsRepository
import org.cyridex.aiart.repositories.api.IAppInfoRepository
import org.cyridex.aiart.repositories.api.IAppSessionRepository
import org.cyridex.aiart.repositories.api.IAppStateRepository
import org.cyridex.aiart.repositories.api.IAuthRepository
import org.cyridex.aiart.repositories.api.IAvatarExamplesRepository
import org.cyridex.aiart.repositories.api.IAvatarGenerationCountRepository
import org.cyridex.aiart.repositories.api.IAvatarSmallPackStylesRepository
import org.cyridex.aiart.repositories.api.IAvatarStylesRepository
import org.cyridex.aiart.repositories.api.IAvatarsNotifyUserRepository
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.repositories.api.IBabyMakerRepository
import org.cyridex.aiart.repositories.api.IBillingRepository
import org.cyridex.aiart.repositories.api.IBillingServerRepository
import org.cyridex.aiart.repositories.api.IDatabaseInfoRepository
import org.cyridex.aiart.repositories.api.IDateRepository
import org.cyridex.aiart.repositories.api.IDebugRepository
import org.cyridex.aiart.repositories.api.IDefaultInAppsDataRepository
import org.cyridex.aiart.repositories.api.IDefaultSubsDataRepository
import org.cyridex.aiart.repositories.api.IDynamicPromptsRepository
import org.cyridex.aiart.repositories.api.IDynamicSubscriptionRepository
import org.cyridex.aiart.repositories.api.IFakeImagesRepository
import org.cyridex.aiart.repositories.api.IFeatureToggleRepository
import org.cyridex.aiart.repositories.api.IFirstLaunchRepository
import org.cyridex.aiart.repositories.api.IGenerationRepository
import org.cyridex.aiart.repositories.api.IImageRepository
import org.cyridex.aiart.repositories.api.IInspireRepository
import org.cyridex.aiart.repositories.api.ILangContentRepository
import org.cyridex.aiart.repositories.api.ILangRepository
import org.cyridex.aiart.repositories.api.ILogoRepository
import org.cyridex.aiart.repositories.api.ILottieRepository
import org.cyridex.aiart.repositories.api.IMessageFavoritesRepository
import org.cyridex.aiart.repositories.api.IMessageRepository
import org.cyridex.aiart.repositories.api.IMetaContentRepository
import org.cyridex.aiart.repositories.api.INotificationAlarmTaskRepository
import org.cyridex.aiart.repositories.api.IOnboardingImagesRepository
import org.cyridex.aiart.repositories.api.IPermissionRepository
import org.cyridex.aiart.repositories.api.IPremiumRepository
import org.cyridex.aiart.repositories.api.IPromptRepository
import org.cyridex.aiart.repositories.api.IRandomFantasyRepository
import org.cyridex.aiart.repositories.api.IRateAvatarsRepository
import org.cyridex.aiart.repositories.api.IRateReviewRepository
import org.cyridex.aiart.repositories.api.IRemoteConfigRateReviewRepository
import org.cyridex.aiart.repositories.api.IRemoteConfigRepository
import org.cyridex.aiart.repositories.api.IRemoveObjectsRepository
import org.cyridex.aiart.repositories.api.IResourcesRepository
import org.cyridex.aiart.repositories.api.ISelfiesRepository
import org.cyridex.aiart.repositories.api.ISpecialGenerationRepository
import org.cyridex.aiart.repositories.api.IStylesRepository
import org.cyridex.aiart.repositories.api.ITagPacksNegativeRepository
import org.cyridex.aiart.repositories.api.ITagPacksPositiveRepository
import org.cyridex.aiart.repositories.api.IUpScaleRepository
import org.cyridex.aiart.repositories.api.IUserInfoRepository
import org.cyridex.aiart.repositories.api.IVideoRepository
import org.cyridex.aiart.repositories.api.IWatermarkRepository
import org.cyridex.aiart.repositories.impl.AvatarsPackRepositoryImpl
import org.cyridex.aiart.repositories.impl.ImageRepositoryImpl
import org.cyridex.aiart.repositories.impl.RemoteConfigRepositoryImpl
import org.cyridex.aiart.repositories.managers.IImageCropUtils
import org.cyridex.aiart.repositories.managers.IImageRotationUtils
import org.cyridex.aiart.repositories.utils.IVideoUtils
import org.koin.core.module.Module
import org.koin.dsl.binds

/**
 * Koin module configuration for the repositories layer, applied by calling this object with the
 * target Module. It registers each repository interface against its implementation; the get()
 * calls resolve constructor arguments by type when an instance is first requested.
 */
internal object RepositoriesModuleConfig : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        with(module) {
            // Provider and local logo example definitions are added to the same module before the
            // repositories, so types they supply are in the graph that the get() calls below
            // resolve against.
            providersModule()
            logoLocalExamplesModule()

            // Data sources are included here because nearly every repository constructor below
            // resolves a data source through get(). Without this include, those lookups fail when
            // the repository is first requested, not when the module loads.
            includes(dataSourcesModule)
            includes(repositoriesModuleLight)

            // factory builds a new instance on every request, so a factory-bound repository must
            // not hold state that callers expect to share. Repositories that keep shared state are
            // declared with single.
            factory<IDebugRepository> { DebugRepository(get(), get(), get()) }
            factory<IAppInfoRepository> { AppInfoRepository(get(), get()) }
            single<IAppStateRepository> { AppStateRepository(get(), get()) }
            single<IAppSessionRepository> { AppSessionRepository(get()) }
            factory<IDatabaseInfoRepository> { DatabaseInfoRepository(get()) }
            // One RemoteConfigRepositoryImpl instance serves both interfaces, so the remote config
            // and rate-review views always read the same object. Registering them as separate
            // singles would create two instances.
            single { RemoteConfigRepositoryImpl(get()) } binds arrayOf(
                IRemoteConfigRepository::class,
                IRemoteConfigRateReviewRepository::class,
            )
            factory<IAuthRepository> { AuthRepository(get(), get(), get(), get(), get()) }
            factory<IDefaultSubsDataRepository> { DefaultSubsDataRepository(get()) }
            factory<IDefaultInAppsDataRepository> { DefaultInAppsDataRepository(get()) }
            // The generic type already binds IBillingRepository, and binds also lists it with
            // IPremiumRepository. Both interfaces resolve to the same singleton, so premium state
            // seen through IPremiumRepository is the billing repository's own state. The ten get()
            // arguments are matched by constructor parameter type, so adding a parameter needs
            // another get() here.
            single<IBillingRepository> {
                BillingRepository(
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                )
            } binds arrayOf(
                IBillingRepository::class,
                IPremiumRepository::class,
            )
            factory<IBillingServerRepository> { BillingServerRepository(get()) }
            single<AdsRepository> { AdsRepository() }
            single<AnalyticsRepository> { AnalyticsRepository(get(), get()) }
            // A single ImageRepositoryImpl backs the fake, onboarding and general image
            // interfaces, so any data it holds is shared across all three.
            single { ImageRepositoryImpl(get(), get(), get()) }.binds(
                arrayOf(
                    IFakeImagesRepository::class,
                    IOnboardingImagesRepository::class,
                    IImageRepository::class,
                )
            )
            factory<ILottieRepository> { LottieRepository(get()) }
            factory<IDynamicSubscriptionRepository> { DynamicSubscriptionRepository(get(), get(), get(), get()) }
            single<IGenerationRepository> { GenerationRepository(get(), get(), get()) }
            factory<ISpecialGenerationRepository> { SpecialGenerationRepository(get(), get()) }
            factory<IBabyMakerRepository> { BabyMakerRepository(get(), get(), get(), get(), get()) }
            factory<IMessageRepository> { MessageRepository(get(), get(), get(), get(), get()) }
            factory<IMessageFavoritesRepository> { MessageFavoritesRepository(get(), get()) }
            factory<IWatermarkRepository> { WatermarkRepository(get()) }
            single<IStylesRepository> { StylesRepositoryImpl(get(), get(), get()) }
            factory<IDynamicPromptsRepository> { DynamicPromptsRepository(get(), get()) }
            single<ILogoRepository> { LogoRepository(get(), get()) }
            factory<IAvatarExamplesRepository> { AvatarExamplesRepository(get(), get(), get()) }
            // Unlike the other multi-interface bindings this is a factory. Each lookup of
            // IAvatarsPackRepository, IAvatarGenerationCountRepository or
            // IAvatarsNotifyUserRepository gets its own new AvatarsPackRepositoryImpl, so no
            // in-memory state is shared between them.
            factory { AvatarsPackRepositoryImpl(get()) }.binds(
                arrayOf(
                    IAvatarsPackRepository::class,
                    IAvatarGenerationCountRepository::class,
                    IAvatarsNotifyUserRepository::class,
                )
            )
            factory<IUserInfoRepository> { UserInfoRepository(get(), get(), get()) }
            factory<IAvatarStylesRepository> { AvatarStylesRepository(get(), get(), get(), get()) }
            factory<IAvatarSmallPackStylesRepository> { AvatarSmallPackStylesRepository(get(), get()) }
            factory<IRemoveObjectsRepository> { RemoveObjectsRepositoryImpl(get(), get()) }
            factory<IUpScaleRepository> { UpScaleRepositoryImpl(get(), get(), get(), get(), get()) }
            // IFeatureToggleRepository resolves to SegmentToggleRepository, so toggle lookups go
            // through that class.
            factory<IFeatureToggleRepository> { SegmentToggleRepository(get(), get()) }
            factory<IPermissionRepository> { PermissionRepository(get(), get(), get()) }
            single<ILangRepository> { LangRepository(get(), get(), get(), get()) }
            single<IDateRepository> { DateRepository(get(), get()) }
            single<IResourcesRepository> { AndroidResourcesRepository(get()) }
            factory<IRateReviewRepository> { RateReviewRepository(get(), get()) }
            factory<IRateAvatarsRepository> { RateAvatarsRepository(get()) }
            single<IFirstLaunchRepository> { FirstLaunchRepository(get()) }
            factory<INotificationAlarmTaskRepository> { NotificationAlarmTaskRepository(get(), get(), get(), get(), get()) }
            factory<IRandomFantasyRepository> { RandomFantasyRepository(get(), get(), get()) }
            // The image rotation, crop and video utils interfaces come from the managers and utils
            // packages, yet they are registered here so repositories in this module can resolve
            // them.
            factory<IImageRotationUtils> { ImageRotationUtilsAdapter(get(), get()) }
            factory<IImageCropUtils> { ImageCropUtilsAdapter(get(), get(), get()) }
            // InspireRepository takes no constructor arguments, so it has no dependencies to
            // resolve from the graph.
            factory<IInspireRepository> { InspireRepository() }
            single<IPromptRepository> { PromptRepository(get(), get(), get(), get()) }
            factory<IVideoUtils> { VideoUtilsAdapter(get()) }
            factory<IVideoRepository> { VideoRepositoryImpl(get(), get(), get(), get()) }
            factory<ISelfiesRepository> { SelfiesRepositoryImpl(get(), get(), get(), get()) }
            factory<IMetaContentRepository> { MetaContentRepository(get(), get()) }
            factory<ILangContentRepository> { LangContentRepository(get(), get(), get()) }
            factory<ITagPacksPositiveRepository> { TagPacksPositiveRepository(get(), get(), get()) }
            factory<ITagPacksNegativeRepository> { TagPacksNegativeRepository(get(), get(), get()) }
        }
    }
}

/*
 * Registers the app's repository layer and its helper utilities in a Koin module. It pulls in the
 * data-source module and a lighter repository module, then adds one definition per interface.
 * `single` definitions hand every requester the same instance, and `factory` definitions build a
 * fresh one on each lookup. Several definitions use `binds`, so one implementation answers for
 * more than one interface. Each `get()` is resolved by the constructor parameter's type when Koin
 * first builds that object, not when this block runs.
 */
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
import org.cyridex.aiart.repositories.api.IVideosRepository
import org.cyridex.aiart.repositories.api.IAbTestMonetizationRepository
import org.cyridex.aiart.repositories.api.ITagPackStylesRepository
import org.cyridex.aiart.repositories.api.ITutorialRepository
import org.cyridex.aiart.repositories.api.IUnlockStyleRepository
import org.cyridex.aiart.repositories.impl.VideosRepositoryImpl
import org.cyridex.aiart.repositories.impl.AbTestMonetizationRepositoryImpl
import org.cyridex.aiart.repositories.impl.TagPackStylesRepositoryImpl
import org.cyridex.aiart.repositories.impl.TutorialRepositoryImpl
import org.cyridex.aiart.repositories.impl.UnlockStyleRepositoryImpl
import org.cyridex.aiart.repositories.api.IWatermarkRepository
import org.cyridex.aiart.repositories.impl.AdsRepositoryImpl
import org.cyridex.aiart.repositories.impl.AnalyticsRepositoryImpl
import org.cyridex.aiart.repositories.impl.AvatarsPackRepositoryImpl
import org.cyridex.aiart.repositories.impl.BillingRepositoryImp
import org.cyridex.aiart.repositories.impl.BillingServerRepositoryImpl
import org.cyridex.aiart.repositories.impl.DebugRepositoryImpl
import org.cyridex.aiart.repositories.impl.ImageRepositoryImpl
import org.cyridex.aiart.repositories.impl.RemoteConfigRepositoryImpl
import org.cyridex.aiart.repositories.managers.IImageCropUtils
import org.cyridex.aiart.repositories.managers.IImageRotationUtils
import org.cyridex.aiart.repositories.utils.IVideoUtils
import org.koin.core.module.Module
import org.koin.dsl.binds

/**
 * The object implements `Function1<Module, Unit>`, which is the same type as a `Module.() -> Unit`
 * receiver lambda. That lets it be passed wherever Koin expects a module declaration, and calling
 * it fills the given module.
 */
internal object RepositoriesModuleConfig : Function1<Module, Unit> {
    /**
     * `with(module)` makes the incoming module the receiver, so each `single` and `factory` call
     * below adds to that module and does not create a new one.
     */
    override fun invoke(module: Module) {
        with(module) {
            // These two calls run before the includes and the definitions. Koin builds instances
            // only on first request, so their order here does not decide which object is created
            // first.
            providersModule()
            logoLocalExamplesModule()

            // `includes` merges the other modules into the same container. Any `get()` below can
            // therefore be satisfied by their definitions as well as by the ones declared here.
            includes(dataSourcesModule)
            includes(repositoriesModuleLight)

            // This definition is a `factory`, so every injection point receives its own
            // `DebugRepositoryImpl`, built with one dependency looked up by type.
            factory<IDebugRepository> { DebugRepositoryImpl(get()) }
            factory<IAppInfoRepository>(definition = AppInfoRepositoryDefinition)
            // This definition is a `single`, so one `IAppStateRepository` instance is shared for
            // the container's lifetime. Any state it keeps is seen by every consumer.
            single<IAppStateRepository>(definition = AppStateRepositoryFactory)
            single<IAppSessionRepository>(definition = RepositoriesModuleKt_repositoriesModule_1_4)
            factory<IDatabaseInfoRepository>(definition = RepositoriesModuleKt_repositoriesModule_1_5)
            // The one singleton is reachable through both `IRemoteConfigRepository` and
            // `IRemoteConfigRateReviewRepository`. Both views therefore read and write the same
            // object.
            single(definition = RemoteConfigRepositoryFactory) binds arrayOf(
                IRemoteConfigRepository::class,
                IRemoteConfigRateReviewRepository::class,
            )
            factory<IAuthRepository>(definition = AuthRepositoryFactory)
            factory<IDefaultSubsDataRepository>(definition = DefaultSubsDataRepositoryFactory)
            factory<IDefaultInAppsDataRepository>(definition = DefaultInAppsDataRepositoryFactory)
            // The six `get()` calls are matched to the constructor parameters by their declared
            // types. Adding or reordering parameters needs a registered type for each one. Because
            // of `binds`, a request for `IPremiumRepository` returns this same billing instance.
            single<IBillingRepository> {
                BillingRepositoryImp(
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
            // `BillingServerRepositoryImpl` is built fresh on each lookup, unlike the shared
            // billing singleton above.
            factory<IBillingServerRepository> { BillingServerRepositoryImpl(get()) }
            // `AdsRepositoryImpl` takes no dependencies, and `single` makes one instance serve
            // every consumer.
            single<AdsRepository> { AdsRepositoryImpl() }
            single<AnalyticsRepository> { AnalyticsRepositoryImpl(get()) }
            // One image repository instance backs all three interfaces. A consumer asking for
            // `IFakeImagesRepository` gets the same object as one asking for `IImageRepository`.
            single(definition = ImageRepositoryDefinition).binds(
                arrayOf(
                    IFakeImagesRepository::class,
                    IOnboardingImagesRepository::class,
                    IImageRepository::class,
                )
            )
            // Named definition objects are passed instead of inline lambdas. Koin calls each one
            // with the resolving scope every time for a `factory`, and once for a `single`.
            factory<ILottieRepository>(definition = LottieRepositoryDefinition)
            factory<IDynamicSubscriptionRepository>(definition = DynamicSubscriptionRepositoryDefinition)
            // The generation repository is a `single`, so all screens share one instance. The
            // special-generation and baby-maker repositories just below are factories.
            single<IGenerationRepository>(definition = GenerationRepositoryDefinition)
            factory<ISpecialGenerationRepository>(definition = SpecialGenerationRepositoryDefinition)
            factory<IBabyMakerRepository>(definition = BabyMakerRepositoryDefinition)
            factory<IMessageRepository>(definition = MessageRepositoryDefinition)
            factory<IMessageFavoritesRepository>(definition = MessageFavoritesRepositoryDefinition)
            factory<IWatermarkRepository>(definition = WatermarkRepositoryDefinition)
            single<IStylesRepository>(definition = StylesRepositoryDefinition)
            factory<IDynamicPromptsRepository>(definition = DynamicPromptsRepositoryDefinition)
            single<ILogoRepository>(definition = LogoRepositoryDefinition)
            factory<IAvatarExamplesRepository>(definition = AvatarExamplesRepositoryFactory)
            // This combines `factory` with `binds`, so each lookup of any of the three interfaces
            // builds a separate instance. Two consumers that get `IAvatarsPackRepository` and
            // `IAvatarGenerationCountRepository` hold different objects and share no in-memory
            // state.
            factory(definition = AvatarsPackRepositoryFactory).binds(
                arrayOf(
                    IAvatarsPackRepository::class,
                    IAvatarGenerationCountRepository::class,
                    IAvatarsNotifyUserRepository::class,
                )
            )
            factory<IUserInfoRepository>(definition = UserInfoRepositoryFactory)
            factory<IAvatarStylesRepository>(definition = AvatarStylesRepositoryFactory)
            factory<IAvatarSmallPackStylesRepository>(definition = AvatarSmallPackStylesRepositoryFactory)
            factory<IRemoveObjectsRepository>(definition = RemoveObjectsRepositoryFactory)
            factory<IUpScaleRepository>(definition = UpScaleRepositoryFactory)
            factory<IFeatureToggleRepository>(definition = FeatureToggleRepositoryFactory)
            factory<IPermissionRepository>(definition = PermissionRepositoryFactory)
            // Language, date and resources repositories are singletons, so one instance of each is
            // reused app-wide.
            single<ILangRepository>(definition = LangRepositoryFactory)
            single<IDateRepository>(definition = DateRepositoryFactory)
            single<IResourcesRepository>(definition = ResourcesRepositoryFactory)
            // These definitions are referenced by their object names as written. Their scope comes
            // only from the `single` or `factory` call: rate-review, rate-avatars, notification,
            // random-fantasy and others are factories, while first-launch and prompt are
            // singletons.
            factory<IRateReviewRepository>(definition = RepositoriesModuleKt_repositoriesModule_1_38)
            factory<IRateAvatarsRepository>(definition = RepositoriesModuleKt_repositoriesModule_1_39)
            single<IFirstLaunchRepository>(definition = RepositoriesModuleKt_repositoriesModule_1_40)
            factory<INotificationAlarmTaskRepository>(definition = RepositoriesModuleKt_repositoriesModule_1_41)
            factory<IRandomFantasyRepository>(definition = RepositoriesModuleKt_repositoriesModule_1_42)
            // The image rotation, image crop and video utilities are registered like repositories,
            // so consumers receive them by injection. Each lookup gets a new instance.
            factory<IImageRotationUtils>(definition = RepositoriesModuleKt_repositoriesModule_1_43)
            factory<IImageCropUtils>(definition = RepositoriesModuleKt_repositoriesModule_1_44)
            factory<IInspireRepository>(definition = RepositoriesModuleKt_repositoriesModule_1_45)
            single<IPromptRepository>(definition = RepositoriesModuleKt_repositoriesModule_1_46)
            factory<IVideoUtils>(definition = RepositoriesModuleKt_repositoriesModule_1_47)
            factory<IVideoRepository>(definition = RepositoriesModuleKt_repositoriesModule_1_48)
            factory<ISelfiesRepository>(definition = RepositoriesModuleKt_repositoriesModule_1_49)
            // Meta content, language content and the positive and negative tag-pack repositories
            // are all factories, so nothing cached inside them outlives a single consumer.
            factory<IMetaContentRepository>(definition = MetaContentRepositoryFactory)
            factory<ILangContentRepository>(definition = LangContentRepositoryFactory)
            factory<ITagPacksPositiveRepository>(definition = TagPacksPositiveRepositoryFactory)
            factory<ITagPacksNegativeRepository>(definition = TagPacksNegativeRepositoryFactory)
            // The four dependencies are looked up by the constructor's parameter types from
            // anywhere in the container. A missing registration surfaces only when this factory is
            // first resolved.
            factory<IVideosRepository> { VideosRepositoryImpl(get(), get(), get(), get()) }
            factory<IAbTestMonetizationRepository> { AbTestMonetizationRepositoryImpl(get()) }
            factory<ITagPackStylesRepository> { TagPackStylesRepositoryImpl(get(), get()) }
            factory<ITutorialRepository> { TutorialRepositoryImpl(get()) }
            // All definitions from here up to the videos repository are factories with inline
            // lambdas. Each resolves one or two dependencies by type on every lookup.
            factory<IUnlockStyleRepository> { UnlockStyleRepositoryImpl(get()) }
        }
    }
}

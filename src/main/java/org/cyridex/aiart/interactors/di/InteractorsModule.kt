/*
 * Builds the Koin module for the main process. It includes the repositories module, then binds
 * each interactor, manager and provider interface to its implementation. Koin resolves every get()
 * in a constructor call from the type of that parameter. So the number of get() calls must match
 * the constructor, and each parameter type must be registered here or in an included module, or
 * resolution fails when the definition is first requested. single definitions are created once, on
 * first request, and shared; factory definitions build a new instance on every request.
 */
package org.cyridex.aiart.interactors.di

import org.cyridex.aiart.interactors.compressor.FileCompressor
import org.cyridex.aiart.interactors.compressor.IFileCompressor
import org.cyridex.aiart.interactors.face_detector.FaceDetector
import org.cyridex.aiart.interactors.face_detector.FaceDetectorInteractor
import org.cyridex.aiart.interactors.face_detector.IFaceDetector
import org.cyridex.aiart.interactors.face_detector.IFaceDetectorInteractor
import org.cyridex.aiart.interactors.interactors.AdsInterstitialMonetizationInteractor
import org.cyridex.aiart.interactors.interactors.AdsResultInteractor
import org.cyridex.aiart.interactors.interactors.AnalyticsInteractor
import org.cyridex.aiart.interactors.interactors.AppSessionInteractor
import org.cyridex.aiart.interactors.interactors.AppStateInteractor
import org.cyridex.aiart.interactors.interactors.ContentDataInteractor
import org.cyridex.aiart.interactors.interactors.DatabaseInfoInteractor
import org.cyridex.aiart.interactors.interactors.DebugInteractor
import org.cyridex.aiart.interactors.interactors.GdprInteractor
import org.cyridex.aiart.interactors.interactors.DebugScreenInteractor
import org.cyridex.aiart.interactors.interactors.DynamicSubscriptionInteractor
import org.cyridex.aiart.interactors.interactors.FeedInspireScreenInteractor
import org.cyridex.aiart.interactors.interactors.IAdsInterstitialInteractor
import org.cyridex.aiart.interactors.interactors.IAdsResultInteractor
import org.cyridex.aiart.interactors.interactors.IAnalyticsInteractor
import org.cyridex.aiart.interactors.interactors.IAppSessionInteractor
import org.cyridex.aiart.interactors.interactors.IAppStateInteractor
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor
import org.cyridex.aiart.interactors.interactors.IDatabaseInfoInteractor
import org.cyridex.aiart.interactors.interactors.IDebugInteractor
import org.cyridex.aiart.interactors.interactors.IGdprInteractor
import org.cyridex.aiart.interactors.interactors.IDebugScreenInteractor
import org.cyridex.aiart.interactors.interactors.IDynamicSubscriptionInteractor
import org.cyridex.aiart.interactors.interactors.IFeedInspireScreenInteractor
import org.cyridex.aiart.interactors.interactors.IImageCropScreenInteractor
import org.cyridex.aiart.interactors.interactors.IImageEditorScreenInteractor
import org.cyridex.aiart.interactors.interactors.IImageRemoveObjectsScreenInteractor
import org.cyridex.aiart.interactors.interactors.IImageToTextInteractor
import org.cyridex.aiart.interactors.interactors.IInputPromptScreenInteractor
import org.cyridex.aiart.interactors.interactors.IInspireScreenInteractor
import org.cyridex.aiart.interactors.interactors.ILangInteractor
import org.cyridex.aiart.interactors.interactors.ILinkInteractor
import org.cyridex.aiart.interactors.interactors.IMainTabActionInteractor
import org.cyridex.aiart.interactors.interactors.IMandatoryEventsInteractor
import org.cyridex.aiart.interactors.interactors.IMessageFavoritesInteractor
import org.cyridex.aiart.interactors.interactors.INotificationAlarmInteractor
import org.cyridex.aiart.interactors.interactors.IPremiumInteractor
import org.cyridex.aiart.interactors.interactors.IPromptsDataInteractor
import org.cyridex.aiart.interactors.interactors.IRateAvatarsInteractor
import org.cyridex.aiart.interactors.interactors.IRateReviewInteractor
import org.cyridex.aiart.interactors.interactors.IResourcesInteractor
import org.cyridex.aiart.interactors.interactors.ISelectedImageScreenInteractor
import org.cyridex.aiart.interactors.interactors.ISettingsScreenInteractor
import org.cyridex.aiart.interactors.interactors.ITagPackStylesInteractor
import org.cyridex.aiart.interactors.interactors.ITagPacksInteractor
import org.cyridex.aiart.interactors.interactors.IUpScaleInteractor
import org.cyridex.aiart.interactors.interactors.IWatermarkInteractor
import org.cyridex.aiart.interactors.interactors.ImageCropScreenInteractor
import org.cyridex.aiart.interactors.interactors.ImageEditorScreenInteractor
import org.cyridex.aiart.interactors.interactors.ImageRemoveObjectsScreenInteractor
import org.cyridex.aiart.interactors.interactors.ImageToTextInteractor
import org.cyridex.aiart.interactors.interactors.InputPromptScreenInteractor
import org.cyridex.aiart.interactors.interactors.InspireScreenInteractor
import org.cyridex.aiart.interactors.interactors.LangInteractor
import org.cyridex.aiart.interactors.interactors.LinkInteractor
import org.cyridex.aiart.interactors.interactors.MainTabActionInteractor
import org.cyridex.aiart.interactors.interactors.MandatoryEventsInteractor
import org.cyridex.aiart.interactors.interactors.MessageFavoritesInteractor
import org.cyridex.aiart.interactors.interactors.NotificationAlarmInteractor
import org.cyridex.aiart.interactors.interactors.PremiumInteractor
import org.cyridex.aiart.interactors.interactors.PromptsDataInteractor
import org.cyridex.aiart.interactors.interactors.RateAvatarsInteractor
import org.cyridex.aiart.interactors.interactors.RateReviewInteractor
import org.cyridex.aiart.interactors.interactors.ResourcesInteractor
import org.cyridex.aiart.interactors.interactors.SelectedImageScreenInteractor
import org.cyridex.aiart.interactors.interactors.SettingsScreenInteractor
import org.cyridex.aiart.interactors.interactors.TagPackStylesInteractor
import org.cyridex.aiart.interactors.interactors.TagPacksInteractor
import org.cyridex.aiart.interactors.interactors.UpScaleInteractor
import org.cyridex.aiart.interactors.interactors.WatermarkInteractor
import ads.AdsBannerStripViewHolder
import ads.AdsConfigSource
import ads.IAdsBannerStripViewHolder
import ads.NativeManualViewHolder
import ads.AdsProvider
import ads.AdsSdk
import ads.BannerAdsManager
import ads.InterstitialAdsManager
import ads.NativeAdsManager
import ads.RewardAdapter
import ads.RewardRepository
import ads.RewardedAdsManager
import org.cyridex.aiart.interactors.interactors.ads_themify.AdsThemifyInteractor
import org.cyridex.aiart.interactors.interactors.ads_themify.AdsThemifyInteractorImpl
import org.cyridex.aiart.interactors.interactors.ads_themify.banner.AdsBanner
import org.cyridex.aiart.interactors.interactors.ads_themify.banner.AdsBannerImpl
import org.cyridex.aiart.interactors.interactors.ads_themify.debug.AdsForDebug
import org.cyridex.aiart.interactors.interactors.ads_themify.debug.AdsForDebugImpl
import org.cyridex.aiart.interactors.interactors.ads_themify.impression.AdsImpressionCollector
import org.cyridex.aiart.interactors.interactors.ads_themify.impression.AdsImpressionCollectorImpl
import org.cyridex.aiart.interactors.interactors.ads_themify.interstitial.AdsInterstitial
import org.cyridex.aiart.interactors.interactors.ads_themify.interstitial.AdsInterstitialImpl
import org.cyridex.aiart.interactors.interactors.ads_themify.ntv.AdsNativeManual
import org.cyridex.aiart.interactors.interactors.ads_themify.ntv.AdsNativeManualImpl
import org.cyridex.aiart.interactors.interactors.ads_themify.rewarded.AdsRewarded
import org.cyridex.aiart.interactors.interactors.ads_themify.rewarded.AdsRewardedImpl
import org.cyridex.aiart.interactors.interactors.analytics.BannerEventsTrackerInteractor
import org.cyridex.aiart.interactors.interactors.analytics.GenerationAnalyticsInteractor
import org.cyridex.aiart.interactors.interactors.analytics.IBannerEventsTrackerInteractor
import org.cyridex.aiart.interactors.interactors.analytics.IGenerationAnalyticsInteractor
import org.cyridex.aiart.interactors.interactors.analytics.ILimitedEventsInteractor
import org.cyridex.aiart.interactors.interactors.analytics.LimitedEventsInteractor
import org.cyridex.aiart.interactors.interactors.avatars.AvatarsDataInteractor
import org.cyridex.aiart.interactors.interactors.avatars.AvatarsExamplesInteractor
import org.cyridex.aiart.interactors.interactors.avatars.AvatarsOptionsInteractor
import org.cyridex.aiart.interactors.interactors.avatars.AvatarsPackInteractor
import org.cyridex.aiart.interactors.interactors.avatars.AvatarsServiceAvailableInteractor
import org.cyridex.aiart.interactors.interactors.avatars.AvatarsSmallPackStyleInteractor
import org.cyridex.aiart.interactors.interactors.avatars.AvatarsStyleInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsDataInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsExamplesInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsOptionsInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsPackInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsServiceAvailableInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsSmallPackStyleInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsStyleInteractor
import org.cyridex.aiart.interactors.interactors.avatars.billing.BillingAvatarsInteractor
import org.cyridex.aiart.interactors.interactors.avatars.billing.IBillingAvatarsInteractor
import org.cyridex.aiart.interactors.interactors.babymaker.BabyMakerAvailableInteractor
import org.cyridex.aiart.interactors.interactors.babymaker.BabyMakerDataInteractor
import org.cyridex.aiart.interactors.interactors.babymaker.BabyMakerResultScreenInteractor
import org.cyridex.aiart.interactors.interactors.babymaker.BabyMakerStrategyInteractor
import org.cyridex.aiart.interactors.interactors.babymaker.IBabyMakerAvailableInteractor
import org.cyridex.aiart.interactors.interactors.babymaker.IBabyMakerDataInteractor
import org.cyridex.aiart.interactors.interactors.babymaker.IBabyMakerResultScreenInteractor
import org.cyridex.aiart.interactors.interactors.babymaker.IBabyMakerStrategyInteractor
import org.cyridex.aiart.interactors.interactors.billing_server.BillingServerInteractor
import org.cyridex.aiart.interactors.interactors.billing_server.IBillingServerInteractor
import org.cyridex.aiart.interactors.interactors.chat.AdsChatInteractor
import org.cyridex.aiart.interactors.interactors.chat.ChatInteractor
import org.cyridex.aiart.interactors.interactors.chat.IAdsChatInteractor
import org.cyridex.aiart.interactors.interactors.chat.IChatInteractor
import org.cyridex.aiart.interactors.interactors.chat.IMessageHelperInteractor
import org.cyridex.aiart.interactors.interactors.chat.MessageHelperInteractor
import org.cyridex.aiart.interactors.interactors.generation.ChatGenerationExecutorInteractor
import org.cyridex.aiart.interactors.interactors.generation.GenerationAvailableInteractor
import org.cyridex.aiart.interactors.interactors.generation.GenerationDataInteractor
import org.cyridex.aiart.interactors.interactors.generation.GenerationInteractor
import org.cyridex.aiart.interactors.interactors.generation.GenerationResultScreenInteractor
import org.cyridex.aiart.interactors.interactors.generation.GenerationScreenInteractor
import org.cyridex.aiart.interactors.interactors.generation.GenerationStrategyInteractor
import org.cyridex.aiart.interactors.interactors.generation.IChatGenerationExecutorInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationAvailableInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationDataInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationResultScreenInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationScreenInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationStrategyInteractor
import org.cyridex.aiart.interactors.interactors.generation.IStylesAvailabilityInteractor
import org.cyridex.aiart.interactors.interactors.generation.IUnlockStyleInteractor
import org.cyridex.aiart.interactors.interactors.generation.StylesAvailabilityInteractor
import org.cyridex.aiart.interactors.interactors.generation.UnlockStyleInteractor
import org.cyridex.aiart.interactors.interactors.logo_generation.ILogoResultScreenInteractor
import org.cyridex.aiart.interactors.interactors.logo_generation.LogoResultScreenInteractor
import org.cyridex.aiart.interactors.interactors.selfie.ISelfieResultScreenInteractor
import org.cyridex.aiart.interactors.interactors.selfie.ISelfiesDataInteractor
import org.cyridex.aiart.interactors.interactors.selfie.SelfieResultScreenInteractor
import org.cyridex.aiart.interactors.interactors.selfie.SelfiesDataInteractor
import org.cyridex.aiart.interactors.interactors.videos.IVideosDataInteractor
import org.cyridex.aiart.interactors.interactors.videos.VideosDataInteractor
import org.cyridex.aiart.interactors.managers.AppStateRepositoryManager
import org.cyridex.aiart.interactors.managers.AvatarProgressManager
import org.cyridex.aiart.interactors.managers.AvatarsGenerationManager
import org.cyridex.aiart.interactors.managers.BillingConnectionRepositoryManager
import org.cyridex.aiart.interactors.managers.DateRepositoryManager
import org.cyridex.aiart.interactors.managers.IAvatarProgressManager
import org.cyridex.aiart.interactors.managers.IAvatarsGenerationManager
import org.cyridex.aiart.interactors.managers.ImageSizeRepositoryUtils
import org.cyridex.aiart.interactors.managers.NetworkStateRepositoryManager
import org.cyridex.aiart.interactors.managers.RateUsRepositoryManager
import org.cyridex.aiart.interactors.providers.ScopesRepositoryProvider
import org.cyridex.aiart.interactors.providers.StringResourcesRepositoryProvider
import org.cyridex.aiart.repositories.di.repositoriesModule
import org.cyridex.aiart.repositories.di.repositoriesModuleLight
import org.cyridex.aiart.repositories.managers.IAppStateRepositoryManager
import org.cyridex.aiart.repositories.managers.IBillingConnectionRepositoryManager
import org.cyridex.aiart.repositories.managers.IDateRepositoryManager
import org.cyridex.aiart.repositories.managers.IImageSizeRepositoryUtils
import org.cyridex.aiart.repositories.managers.INetworkStateRepositoryManager
import org.cyridex.aiart.repositories.managers.IRateUsRepositoryManager
import org.cyridex.aiart.repositories.providers.IScopesRepositoryProvider
import org.cyridex.aiart.repositories.providers.IStringResourcesRepositoryProvider
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Registers the interactors by interface type for the main process, on top of the repositories
 * module they are built from. Screen interactors and strategies are factories, so each screen gets
 * its own; interactors that hold app-wide state are singles.
 */
val interactorModuleDependencies: Module
    get() = module {
        // Brings the repository definitions into this module so that the constructors below can
        // resolve types registered there. The property is a getter, so each read of
        // interactorModuleDependencies builds a new Module.
        includes(repositoriesModule)

        // A factory, so each requester gets its own compressor.
        factory<IFileCompressor> { FileCompressor(get()) }

        // Built with no arguments and shared as one instance by every requester.
        single<IFaceDetector> { FaceDetector() }
        // Its three dependencies are resolved only once, when the single is first built.
        single<IFaceDetectorInteractor> { FaceDetectorInteractor(get(), get(), get()) }

        // The screen interactors from here to ISettingsScreenInteractor are factories, so every
        // screen that asks for one gets a fresh instance with no state carried over.
        // DebugScreenInteractor takes eleven resolved arguments, and a new constructor parameter
        // needs one more get() here.
        factory<IDebugScreenInteractor> { DebugScreenInteractor(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // FeedInspireScreenInteractor and InspireScreenInteractor are distinct bindings, and both
        // are factories.
        factory<IFeedInspireScreenInteractor> { FeedInspireScreenInteractor(get(), get(), get()) }
        factory<IImageCropScreenInteractor> { ImageCropScreenInteractor(get(), get()) }
        factory<IImageEditorScreenInteractor> { ImageEditorScreenInteractor(get(), get()) }
        // ImageRemoveObjectsScreenInteractor takes four dependencies; because it is a factory,
        // they are resolved again for every new instance.
        factory<IImageRemoveObjectsScreenInteractor> { ImageRemoveObjectsScreenInteractor(get(), get(), get(), get()) }
        // Supplies IInputPromptScreenInteractor, the type InputPromptViewModel takes for its tag
        // pack flows, suggestions and search.
        factory<IInputPromptScreenInteractor> { InputPromptScreenInteractor(get(), get(), get(), get(), get(), get()) }
        factory<IInspireScreenInteractor> { InspireScreenInteractor(get(), get()) }
        factory<ISelectedImageScreenInteractor> { SelectedImageScreenInteractor(get(), get(), get(), get()) }
        // SettingsScreenInteractor takes ten dependencies. Singles among them are shared with the
        // rest of the app, even though the screen interactor itself is new each time.
        factory<ISettingsScreenInteractor> { SettingsScreenInteractor(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // From here on most interactors are singles: one instance is created on first request and
        // reused, so any state it keeps is shared app-wide. Requesters of
        // IAdsInterstitialInteractor receive AdsInterstitialMonetizationInteractor, whose name
        // differs from the interface's.
        single<IAdsInterstitialInteractor> { AdsInterstitialMonetizationInteractor(get(), get(), get(), get(), get(), get(), get()) }
        single<IAdsResultInteractor> { AdsResultInteractor(get(), get(), get(), get()) }
        // AnalyticsInteractor has thirteen dependencies, and each get() takes its type from the
        // parameter at its position.
        single<IAnalyticsInteractor> { AnalyticsInteractor(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // The app session and app state interactors are singles, so one instance of each lasts as
        // long as the Koin context.
        single<IAppSessionInteractor> { AppSessionInteractor(get(), get(), get(), get()) }
        single<IAppStateInteractor> { AppStateInteractor(get(), get(), get()) }
        // ContentDataInteractor takes fourteen dependencies. Because it is a single, any
        // factory-scoped dependency it receives is built once and kept for the interactor's whole
        // life.
        single<IContentDataInteractor> { ContentDataInteractor(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        single<IDatabaseInfoInteractor> { DatabaseInfoInteractor(get()) }
        single<IDebugInteractor> { DebugInteractor(get()) }
        single<IGdprInteractor> { GdprInteractor(get(), get(), get()) }
        single<IDynamicSubscriptionInteractor> { DynamicSubscriptionInteractor(get(), get(), get(), get(), get()) }
        single<IImageToTextInteractor> { ImageToTextInteractor(get(), get(), get(), get()) }
        // A single, so all requesters share one LangInteractor.
        single<ILangInteractor> { LangInteractor(get(), get(), get()) }
        single<ILinkInteractor> { LinkInteractor(get(), get(), get(), get(), get(), get()) }
        single<IMainTabActionInteractor> { MainTabActionInteractor(get()) }
        // MandatoryEventsInteractor takes thirteen dependencies, matched to its constructor
        // parameters by type, not by name.
        single<IMandatoryEventsInteractor> { MandatoryEventsInteractor(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        single<IMessageFavoritesInteractor> { MessageFavoritesInteractor(get(), get(), get()) }
        // NotificationAlarmInteractor takes eight dependencies and is created lazily, the first
        // time INotificationAlarmInteractor is requested.
        single<INotificationAlarmInteractor> { NotificationAlarmInteractor(get(), get(), get(), get(), get(), get(), get(), get()) }
        single<IPremiumInteractor> { PremiumInteractor(get(), get()) }
        single<IPromptsDataInteractor> { PromptsDataInteractor(get(), get(), get(), get(), get(), get()) }
        single<IRateAvatarsInteractor> { RateAvatarsInteractor(get(), get()) }
        single<IRateReviewInteractor> { RateReviewInteractor(get(), get(), get(), get(), get(), get()) }
        single<IResourcesInteractor> { ResourcesInteractor(get()) }
        // ITagPackStylesInteractor and ITagPacksInteractor are distinct bindings, and each has its
        // own single instance.
        single<ITagPackStylesInteractor> { TagPackStylesInteractor(get(), get(), get(), get(), get()) }
        single<ITagPacksInteractor> { TagPacksInteractor(get(), get(), get(), get(), get(), get()) }
        // The upscale and watermark interactors are singles with four and three dependencies.
        single<IUpScaleInteractor> { UpScaleInteractor(get(), get(), get(), get()) }
        single<IWatermarkInteractor> { WatermarkInteractor(get(), get(), get()) }

        // The ad layer (package ads): no ad SDK is bundled, so its managers load nothing.
        single { AdsConfigSource() }
        // Registered without an interface type, so requesters must ask for AdsProvider itself;
        // asking for an interface it implements finds nothing.
        single { AdsProvider() }
        // AdsSdk is created inline and not registered, so only this RewardAdapter holds it.
        // Requesters ask for RewardRepository, not RewardAdapter.
        single<RewardRepository> { RewardAdapter(AdsSdk()) }
        // The four ad managers take no arguments and are each bound to their own class, with one
        // shared instance apiece.
        single { BannerAdsManager() }
        single { NativeAdsManager() }
        single { InterstitialAdsManager() }
        single { RewardedAdsManager() }
        // A single, so every requester of IAdsBannerStripViewHolder gets the same object.
        single<IAdsBannerStripViewHolder> { AdsBannerStripViewHolder() }
        // Bound to its concrete class, unlike the banner strip holder above, which is bound to an
        // interface.
        single { NativeManualViewHolder() }

        // The ten get() calls resolve by parameter type. The ad classes above can be reached only
        // as their concrete types, or as IAdsBannerStripViewHolder and RewardRepository, so
        // parameters that need them must use those types.
        single<AdsThemifyInteractor> { AdsThemifyInteractorImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }

        // Each ad facade here (banner, debug, impression collector, interstitial, native and
        // rewarded) is a single bound to its interface, so every requester shares one instance and
        // whatever state it keeps.
        single<AdsBanner> { AdsBannerImpl(get(), get(), get()) }

        single<AdsForDebug> { AdsForDebugImpl(get(), get(), get(), get()) }

        // AdsImpressionCollectorImpl takes seven dependencies and is built the first time anything
        // asks for AdsImpressionCollector.
        single<AdsImpressionCollector> { AdsImpressionCollectorImpl(get(), get(), get(), get(), get(), get(), get()) }

        // AdsInterstitial is a binding separate from IAdsInterstitialInteractor above, with a
        // different implementation class.
        single<AdsInterstitial> { AdsInterstitialImpl(get(), get(), get(), get(), get(), get()) }

        single<AdsNativeManual> { AdsNativeManualImpl(get(), get(), get()) }

        single<AdsRewarded> { AdsRewardedImpl(get(), get(), get()) }

        // The banner event tracking, generation analytics and limited events helpers are each a
        // single.
        single<IBannerEventsTrackerInteractor> { BannerEventsTrackerInteractor(get(), get(), get(), get()) }
        single<IGenerationAnalyticsInteractor> { GenerationAnalyticsInteractor(get()) }
        single<ILimitedEventsInteractor> { LimitedEventsInteractor(get(), get(), get(), get()) }

        // AvatarsDataInteractor has seventeen dependencies, the most in this module. A missing
        // registration for any of them fails only when IAvatarsDataInteractor is first resolved.
        single<IAvatarsDataInteractor> { AvatarsDataInteractor(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        single<IAvatarsExamplesInteractor> { AvatarsExamplesInteractor(get(), get(), get(), get(), get(), get(), get()) }
        single<IAvatarsOptionsInteractor> { AvatarsOptionsInteractor(get(), get(), get(), get(), get(), get()) }
        single<IAvatarsPackInteractor> { AvatarsPackInteractor(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        single<IAvatarsServiceAvailableInteractor> { AvatarsServiceAvailableInteractor(get(), get(), get()) }
        single<IAvatarsSmallPackStyleInteractor> { AvatarsSmallPackStyleInteractor(get(), get(), get(), get(), get(), get()) }
        single<IAvatarsStyleInteractor> { AvatarsStyleInteractor(get(), get(), get(), get(), get(), get()) }

        single<IBillingAvatarsInteractor> { BillingAvatarsInteractor(get(), get(), get()) }

        // The baby maker result screen and strategy interactors are factories, one per request,
        // while the availability and data interactors are singles shared by all.
        factory<IBabyMakerResultScreenInteractor> { BabyMakerResultScreenInteractor(get(), get()) }
        factory<IBabyMakerStrategyInteractor> { BabyMakerStrategyInteractor(get(), get(), get(), get(), get()) }
        single<IBabyMakerAvailableInteractor> { BabyMakerAvailableInteractor(get(), get()) }
        single<IBabyMakerDataInteractor> { BabyMakerDataInteractor(get(), get()) }

        single<IBillingServerInteractor> { BillingServerInteractor(get()) }

        // The chat interactors are singles, shared by every requester.
        single<IAdsChatInteractor> { AdsChatInteractor(get(), get(), get(), get()) }
        single<IChatInteractor> { ChatInteractor(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        single<IMessageHelperInteractor> { MessageHelperInteractor(get(), get()) }

        // Generation follows the same split. The result screen, screen and strategy interactors
        // are factories, while the executor, availability, data, generation, style availability
        // and unlock interactors are singles.
        factory<IGenerationResultScreenInteractor> { GenerationResultScreenInteractor(get(), get(), get()) }
        // GenerationScreenInteractor is a factory with twelve dependencies. Each new instance
        // resolves all twelve again, reusing the singles and building fresh factory ones.
        factory<IGenerationScreenInteractor> { GenerationScreenInteractor(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        factory<IGenerationStrategyInteractor> { GenerationStrategyInteractor(get(), get(), get(), get(), get()) }
        // ChatGenerationExecutorInteractor is a single, so all requesters share one executor and
        // anything it tracks.
        single<IChatGenerationExecutorInteractor> { ChatGenerationExecutorInteractor(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        single<IGenerationAvailableInteractor> { GenerationAvailableInteractor(get(), get(), get()) }
        // GenerationDataInteractor also takes twelve dependencies, but as a single it resolves
        // them only once.
        single<IGenerationDataInteractor> { GenerationDataInteractor(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        single<IGenerationInteractor> { GenerationInteractor(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        single<IStylesAvailabilityInteractor> { StylesAvailabilityInteractor(get()) }
        single<IUnlockStyleInteractor> { UnlockStyleInteractor(get(), get()) }

        // The logo and selfie result screen interactors are factories; SelfiesDataInteractor below
        // is a single with nine dependencies.
        factory<ILogoResultScreenInteractor> { LogoResultScreenInteractor(get(), get()) }

        factory<ISelfieResultScreenInteractor> { SelfieResultScreenInteractor(get(), get()) }
        // Being a single, it is shared by all requesters of ISelfiesDataInteractor.
        single<ISelfiesDataInteractor> { SelfiesDataInteractor(get(), get(), get(), get(), get(), get(), get(), get(), get()) }

        // The videos data interactor is one shared instance built from four dependencies.
        single<IVideosDataInteractor> { VideosDataInteractor(get(), get(), get(), get()) }

        // These managers implement interfaces from the repositories package and are registered as
        // factories, so each requester gets a new manager, while a single that asks for one keeps
        // the instance it got.
        factory<IAppStateRepositoryManager> { AppStateRepositoryManager(get()) }
        factory<IBillingConnectionRepositoryManager> { BillingConnectionRepositoryManager(get()) }
        // Like its neighbours, DateRepositoryManager takes one resolved dependency.
        factory<IDateRepositoryManager> { DateRepositoryManager(get()) }
        factory<IImageSizeRepositoryUtils> { ImageSizeRepositoryUtils(get()) }
        factory<INetworkStateRepositoryManager> { NetworkStateRepositoryManager(get()) }
        factory<IRateUsRepositoryManager> { RateUsRepositoryManager(get()) }
        // Takes no arguments and is a single, so all requesters see the same AvatarProgressManager
        // instance.
        single<IAvatarProgressManager> { AvatarProgressManager() }
        // AvatarsGenerationManager, with seven dependencies, is a single as well.
        single<IAvatarsGenerationManager> { AvatarsGenerationManager(get(), get(), get(), get(), get(), get(), get()) }

        // The providers for repository scopes and string resources are also interfaces from the
        // repositories package, and they are factories as well.
        factory<IScopesRepositoryProvider> { ScopesRepositoryProvider(get()) }
        factory<IStringResourcesRepositoryProvider> { StringResourcesRepositoryProvider(get()) }
    }

/**
 * Reduced set for the light process: the light repositories and the adapters they need.
 */
val interactorModuleDependenciesLight: Module
    get() = module {
        // This module is also a getter that builds a new Module on each read. It includes only the
        // light repositories and adds just three definitions, so when only this module is loaded,
        // a request for a type registered only in the main module fails to resolve.
        includes(repositoriesModuleLight)

        // These three repeat the main module's definitions, so the light process gets the same
        // implementations.
        factory<IScopesRepositoryProvider> { ScopesRepositoryProvider(get()) }
        factory<IStringResourcesRepositoryProvider> { StringResourcesRepositoryProvider(get()) }
        // The network state manager is the only manager carried into the light process, and here
        // it is a factory, as in the main module.
        factory<INetworkStateRepositoryManager> { NetworkStateRepositoryManager(get()) }
    }

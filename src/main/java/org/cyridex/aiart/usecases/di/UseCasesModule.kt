/*
 * Builds the Koin module that binds each use-case interface to its implementation, so callers ask
 * the container for an interface and receive the concrete class. The top-level module block calls
 * UseCasesModuleLambda and then nine Module extension helpers in a fixed order, and each helper
 * adds the bindings for one feature area. A single binding makes the container build one shared
 * instance for every caller, while a factory binding builds a fresh instance on every request.
 * Constructor arguments come from get(), which Koin resolves by parameter type when an instance is
 * first needed, not when the module is declared.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.usecases.cases.avatars.ICheckAllowedAvatarsAmountWeeklyUseCase
import org.cyridex.aiart.usecases.cases.avatars.ICheckChangeAvatarsCountUseCase
import org.cyridex.aiart.usecases.cases.avatars.ICreateNotProcessedFullPackUseCase
import org.cyridex.aiart.usecases.cases.avatars.IDownloadCompleteAvatarImagesUseCase
import org.cyridex.aiart.usecases.cases.avatars.IGetAvatarExampleIdByStyleIdUseCase
import org.cyridex.aiart.usecases.cases.avatars.IGetAvatarPackByIdUseCase
import org.cyridex.aiart.usecases.cases.avatars.IGetTotalAvatarPacksCountUseCase
import org.cyridex.aiart.usecases.cases.avatars.IGetUseAvatarsLimitationShortIntervalUseCase
import org.cyridex.aiart.usecases.cases.avatars.ISaveAllAvatarsToGalleryUseCase
import org.cyridex.aiart.usecases.cases.avatars.ISetNeedShowSomethingWrongMessageByAvatarsUseCase
import org.cyridex.aiart.usecases.cases.avatars.ISetUseAvatarsLimitationShortIntervalUseCase
import org.cyridex.aiart.usecases.cases.avatars.IUpdateAvatarPackStatusToTrashUseCase
import org.cyridex.aiart.usecases.cases.avatars.IUpdateAvatarPacksStatusToTrashUseCase
import org.cyridex.aiart.usecases.cases.avatars.IUpdateCreateNewAvatarAvailableFlowUseCase
import org.cyridex.aiart.usecases.cases.avatars.IUpdatePackAdditionalStylesUseCase
import org.cyridex.aiart.usecases.cases.avatars.IUpdatePackClassNameUseCase
import org.cyridex.aiart.usecases.cases.avatars.IUpdatePackNameUseCase
import org.cyridex.aiart.usecases.cases.avatars.IUpdatePackSkinUseCase
import org.cyridex.aiart.usecases.cases.avatars.IUpdatePackStyleUseCase
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IGetAndSetFluxAvatarsABTestUseCase
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IGetAvatarsTestGroupNameUseCase
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IGetFluxAvatarsRemoteConfigValueUseCase
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IIsFluxAvatarsABTestEnabledUseCase
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IUpdateAvatarFluxTextUseCase
import org.cyridex.aiart.usecases.cases.avatars.counts.IAddOneAvatarGenerationCountUseCase
import org.cyridex.aiart.usecases.cases.avatars.counts.IDecrementAvatarPackCountUseCase
import org.cyridex.aiart.usecases.cases.avatars.counts.IGetAvatarGenerationCountFlowUseCase
import org.cyridex.aiart.usecases.cases.avatars.counts.IGetAvatarsGeneratedPerWeekUseCase
import org.cyridex.aiart.usecases.cases.avatars.counts.IRegisterAvatarsGenerationPerWeekUseCase
import org.cyridex.aiart.usecases.cases.avatars.counts.IResetAvatarsGenerationPerWeekUseCase
import org.cyridex.aiart.usecases.cases.billing.IBuyProductUseCase
import org.cyridex.aiart.usecases.cases.billing.ICanUseTrialUseCase
import org.cyridex.aiart.usecases.cases.billing.ICollectPurchaseLifetimeUseCase
import org.cyridex.aiart.usecases.cases.billing.ICollectPurchaseSomeProductUseCase
import org.cyridex.aiart.usecases.cases.billing.ICollectPurchaseSubscriptionUseCase
import org.cyridex.aiart.usecases.cases.billing.IFormattedOfferTimeUseCase
import org.cyridex.aiart.usecases.cases.billing.IGetBannerDataByInAppBannerTypeUseCase
import org.cyridex.aiart.usecases.cases.billing.IGetBannerDataBySubsBannerTypeUseCase
import org.cyridex.aiart.usecases.cases.billing.IGetDefaultTrialSelectedBySubsBannerTypeUseCase
import org.cyridex.aiart.usecases.cases.billing.IGetProductInfoUseCase
import org.cyridex.aiart.usecases.cases.favorites.IAddMessageItemToFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.IAddUpScaleInFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.IAddUpScaleInMessageItemUseCase
import org.cyridex.aiart.usecases.cases.favorites.IDeleteMarkedMessageItemFromFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.IDeleteMessageItemFromFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.IGetCountFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.IGetMessageItemFavoriteUseCase
import org.cyridex.aiart.usecases.cases.favorites.IRemoveWatermarkInFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.IRemoveWatermarkInMessageItemUseCase
import org.cyridex.aiart.usecases.cases.favorites.IUpdateLikeOriginalMessageItemUseCase
import org.cyridex.aiart.usecases.cases.favorites.IUpdateUpScaleInFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.IUpdateUpScaleInMessageItemUseCase
import org.cyridex.aiart.usecases.cases.favorites.IUpdateWatermarkInFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.IUpdateWatermarkInMessageItemUseCase
import org.cyridex.aiart.usecases.cases.generation.IDecrementChatGenerationCounterUseCase
import org.cyridex.aiart.usecases.cases.generation.IDecrementSelfieGenerationCounterUseCase
import org.cyridex.aiart.usecases.cases.generation.IGetRandomFantasyUseCase
import org.cyridex.aiart.usecases.cases.generation.IIncrementChatGenerationCounterUseCase
import org.cyridex.aiart.usecases.cases.generation.IIncrementSelfieGenerationCounterUseCase
import org.cyridex.aiart.usecases.cases.generation.ILikeImageRemoteUseCase
import org.cyridex.aiart.usecases.cases.generation.logo_generation.IAddUpscaleInLogoItemUseCase
import org.cyridex.aiart.usecases.cases.generation.logo_generation.IGenerateLogoUseCaseSet
import org.cyridex.aiart.usecases.cases.generation.logo_generation.IGetLogoLocalExamplesUseCase
import org.cyridex.aiart.usecases.cases.generation.logo_generation.IGetUserLogosUseCase
import org.cyridex.aiart.usecases.cases.generation.logo_generation.ILogoHelperUseCase
import org.cyridex.aiart.usecases.cases.generation.logo_generation.IUpdateUpScaleInLogoItemUseCase
import org.cyridex.aiart.usecases.cases.image.ICopyImageFromUriUseCase
import org.cyridex.aiart.usecases.cases.links.IGetInstagramLinkUseCase
import org.cyridex.aiart.usecases.cases.links.IGetTiktokLinkUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.ICheckQuestionnaireForPlaceUseCaseSet
import org.cyridex.aiart.usecases.cases.questionnaire.IGetTotalChatGenerationCountUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.IGetTotalSelfieGenerationCountUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.IIsQuestionnaireWasAskedUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.ISetQuestionnaireWasAskedUseCase
import org.cyridex.aiart.usecases.cases.share.ICopyTextUseCase
import org.cyridex.aiart.usecases.cases.share.IPrepareGenerationFileAndSaveInGalleryUseCase
import org.cyridex.aiart.usecases.cases.share.IPrepareGenerationFileByEditUseCase
import org.cyridex.aiart.usecases.cases.share.IPrepareGenerationFileBySharingUseCase
import org.cyridex.aiart.usecases.cases.share.IPrepareImageAndSaveInGalleryUseCase
import org.cyridex.aiart.usecases.cases.share.IPrepareImageBySharingUseCase
import org.cyridex.aiart.usecases.cases.share.IPrepareSelfieVideoAndSaveInGalleryUseCase
import org.cyridex.aiart.usecases.cases.share.IPrepareSelfieVideoBySharingUseCase
import org.cyridex.aiart.usecases.cases.share.IPrepareVideoAndSaveInGalleryUseCase
import org.cyridex.aiart.usecases.cases.share.IPrepareVideoBySharingUseCase
import org.cyridex.aiart.usecases.cases.share.templates.IShareTextTemplateUseCase
import org.cyridex.aiart.usecases.cases.share.templates.IShareVideoTextTemplateUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.IIsNonTrialEnabledUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.IIsNonTrialSubscriptionActivatedUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.IWeeklyAvatarsUseCase
import org.koin.core.module.Module
import org.koin.dsl.module
import org.cyridex.aiart.usecases.cases.avatars.CheckAllowedAvatarsAmountWeeklyUseCase
import org.cyridex.aiart.usecases.cases.avatars.CheckChangeAvatarsCountUseCase
import org.cyridex.aiart.usecases.cases.avatars.CreateNotProcessedFullPackUseCase
import org.cyridex.aiart.usecases.cases.avatars.DownloadCompleteAvatarImagesUseCase
import org.cyridex.aiart.usecases.cases.avatars.GetAvatarExampleIdByStyleIdUseCase
import org.cyridex.aiart.usecases.cases.avatars.GetAvatarPackByIdUseCase
import org.cyridex.aiart.usecases.cases.avatars.GetTotalBoughtAvatarPacksUseCase
import org.cyridex.aiart.usecases.cases.avatars.GetUseAvatarsLimitationShortIntervalUseCase
import org.cyridex.aiart.usecases.cases.avatars.SaveAllAvatarsToGalleryUseCase
import org.cyridex.aiart.usecases.cases.avatars.SetNeedShowSomethingWrongMessageByAvatarsUseCase
import org.cyridex.aiart.usecases.cases.avatars.SetUseAvatarsLimitationShortIntervalUseCase
import org.cyridex.aiart.usecases.cases.avatars.UpdateAvatarPackStatusToTrashUseCase
import org.cyridex.aiart.usecases.cases.avatars.UpdateAvatarPacksStatusToTrashUseCase
import org.cyridex.aiart.usecases.cases.avatars.UpdateCreateNewAvatarAvailableFlowUseCase
import org.cyridex.aiart.usecases.cases.avatars.UpdatePackAdditionalStylesUseCase
import org.cyridex.aiart.usecases.cases.avatars.UpdatePackClassNameUseCase
import org.cyridex.aiart.usecases.cases.avatars.UpdatePackNameUseCase
import org.cyridex.aiart.usecases.cases.avatars.UpdatePackSkinUseCase
import org.cyridex.aiart.usecases.cases.avatars.UpdatePackStyleUseCase
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.GetAndSetFluxAvatarsABTest
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.GetAvatarsTestGroupNameUseCase
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.GetFluxAvatarsRemoteConfigValueUseCase
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IsFluxAvatarsABTestEnabledUseCase
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.UpdateAvatarFluxTextUseCase
import org.cyridex.aiart.usecases.cases.avatars.counts.AddOneAvatarGenerationCountUseCase
import org.cyridex.aiart.usecases.cases.avatars.counts.DecrementAvatarPackCountUseCase
import org.cyridex.aiart.usecases.cases.avatars.counts.GetAvatarGenerationCountFlowUseCase
import org.cyridex.aiart.usecases.cases.avatars.counts.GetAvatarsGeneratedPerWeekUseCase
import org.cyridex.aiart.usecases.cases.avatars.counts.RegisterAvatarsGenerationPerWeekUseCase
import org.cyridex.aiart.usecases.cases.avatars.counts.ResetAvatarsGenerationPerWeekUseCase
import org.cyridex.aiart.usecases.cases.billing.BuyProductUseCase
import org.cyridex.aiart.usecases.cases.billing.CanUseTrialUseCase
import org.cyridex.aiart.usecases.cases.billing.CollectPurchaseLifetimeUseCase
import org.cyridex.aiart.usecases.cases.billing.CollectPurchaseSomeProductUseCase
import org.cyridex.aiart.usecases.cases.billing.CollectPurchaseSubscriptionUseCase
import org.cyridex.aiart.usecases.cases.billing.FormattedOfferTimeUseCase
import org.cyridex.aiart.usecases.cases.billing.GetBannerDataByInAppBannerTypeUseCase
import org.cyridex.aiart.usecases.cases.billing.GetBannerDataBySubsBannerTypeUseCase
import org.cyridex.aiart.usecases.cases.billing.GetDefaultTrialSelectedBySubsBannerTypeUseCase
import org.cyridex.aiart.usecases.cases.billing.GetProductInfoUseCase
import org.cyridex.aiart.usecases.cases.favorites.AddMessageItemToFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.AddUpScaleInFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.AddUpScaleInMessageItemUseCase
import org.cyridex.aiart.usecases.cases.favorites.DeleteMarkedMessageItemFromFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.DeleteMessageItemFromFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.GetCountFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.GetMessageItemFavoriteUseCase
import org.cyridex.aiart.usecases.cases.favorites.RemoveWatermarkInFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.RemoveWatermarkInMessageItemUseCase
import org.cyridex.aiart.usecases.cases.favorites.UpdateLikeOriginalMessageItemUseCase
import org.cyridex.aiart.usecases.cases.favorites.UpdateUpScaleInFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.UpdateUpScaleInMessageItemUseCase
import org.cyridex.aiart.usecases.cases.favorites.UpdateWatermarkInFavoritesUseCase
import org.cyridex.aiart.usecases.cases.favorites.UpdateWatermarkInMessageItemUseCase
import org.cyridex.aiart.usecases.cases.generation.DecrementChatGenerationCounterUseCase
import org.cyridex.aiart.usecases.cases.generation.DecrementSelfieGenerationCounterUseCase
import org.cyridex.aiart.usecases.cases.generation.GetRandomFantasyUseCase
import org.cyridex.aiart.usecases.cases.generation.IncrementChatGenerationCounterUseCase
import org.cyridex.aiart.usecases.cases.generation.IncrementSelfieGenerationCounterUseCase
import org.cyridex.aiart.usecases.cases.generation.LikeImageRemoteUseCase
import org.cyridex.aiart.usecases.cases.generation.logo_generation.AddUpscaleInLogoItemUseCase
import org.cyridex.aiart.usecases.cases.generation.logo_generation.GenerateLogoUseCaseSet
import org.cyridex.aiart.usecases.cases.generation.logo_generation.GetLogoLocalExamplesUseCase
import org.cyridex.aiart.usecases.cases.generation.logo_generation.GetUserLogosUseCase
import org.cyridex.aiart.usecases.cases.generation.logo_generation.LogoHelperUseCase
import org.cyridex.aiart.usecases.cases.generation.logo_generation.UpdateUpScaleLogoItemUseCase
import org.cyridex.aiart.usecases.cases.image.CopyImageFromUriUseCase
import org.cyridex.aiart.usecases.cases.links.GetInstagramLinkUseCase
import org.cyridex.aiart.usecases.cases.links.GetTiktokLinkUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.CheckQuestionnaireForPlaceUseCaseSet
import org.cyridex.aiart.usecases.cases.questionnaire.GetTotalChatGenerationCountUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.GetTotalSelfieGenerationCountUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.IsQuestionnaireWasAskedUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.SetQuestionnaireAsAskedUseCase
import org.cyridex.aiart.usecases.cases.share.CopyTextUseCase
import org.cyridex.aiart.usecases.cases.share.PrepareGenerationFileAndSaveInGalleryUseCase
import org.cyridex.aiart.usecases.cases.share.PrepareGenerationFileByEditUseCase
import org.cyridex.aiart.usecases.cases.share.PrepareGenerationFileBySharingUseCase
import org.cyridex.aiart.usecases.cases.share.PrepareImageAndSaveInGalleryUseCase
import org.cyridex.aiart.usecases.cases.share.PrepareImageBySharingUseCase
import org.cyridex.aiart.usecases.cases.share.PrepareSelfieVideoAndSaveInGalleryUseCase
import org.cyridex.aiart.usecases.cases.share.PrepareSelfieVideoBySharingUseCase
import org.cyridex.aiart.usecases.cases.share.PrepareVideoAndSaveInGalleryUseCase
import org.cyridex.aiart.usecases.cases.share.PrepareVideoBySharingUseCase
import org.cyridex.aiart.usecases.cases.share.templates.ShareTextTemplateUseCase
import org.cyridex.aiart.usecases.cases.share.templates.ShareVideoTextTemplateUseCase
import org.cyridex.aiart.usecases.cases.videos.CheckChangeVideosCountUseCase
import org.cyridex.aiart.usecases.cases.videos.ICheckChangeVideosCountUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.IsNonTrialEnabledUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.IsNonTrialSubscriptionActivatedUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.WeeklyAvatarsUseCase

/**
 * This is a property with a custom getter, not an initialized val, so each read runs module { }
 * again and returns a new Module object with a fresh copy of the same definitions; two reads never
 * yield the same instance.
 */
val useCasesModule: Module
    get() = module {
    // UseCasesModuleLambda receives the Module under construction as its argument and runs before
    // every helper below. Under the override rule noted in useCasesAvatarsModule, any type that a
    // later helper also declares takes that helper's definition.
    UseCasesModuleLambda(this)

    // The helpers only register definitions, and get() resolves lazily, so a helper may bind a
    // type whose dependencies are declared by a helper called after it. Their order matters only
    // when two helpers declare the same type, as useQuestionnaireModule and useCasesAvatarsModule
    // both do for ICheckAllowedAvatarsAmountWeeklyUseCase.
    useCasesMessageFavoritesModule()
    useCasesCopingAndSharingModule()
    useSettingsModule()
    useLogoGeneratorModule()
    useQuestionnaireModule()
    useCasesGenerationsModule()
    useCasesAvatarsModule()
    subscriptionModule()
    useCasesBillingModule()
}

/**
 * Both link use cases are singles, so every injection site shares one instance for the life of the
 * Koin container.
 */
internal fun Module.useSettingsModule() {
    // Koin picks the definition for each get() from the constructor's parameter type. If no
    // definition for that type is loaded, the call throws when this single is first requested, not
    // when the module is built.
    single<IGetInstagramLinkUseCase> { GetInstagramLinkUseCase(get()) }
    single<IGetTiktokLinkUseCase> { GetTiktokLinkUseCase(get()) }
}

/**
 * Despite its name, this helper binds more than questionnaire state: the chat and selfie
 * generation counters, the avatar pack total and the weekly avatar limits are registered here as
 * well. The first group are factories, so each injection gets a new object, and the second group
 * are singles shared across the app.
 */
internal fun Module.useQuestionnaireModule() {
    factory<IGetTotalChatGenerationCountUseCase> { GetTotalChatGenerationCountUseCase(get()) }
    factory<IGetTotalSelfieGenerationCountUseCase> { GetTotalSelfieGenerationCountUseCase(get()) }
    // The implementation class GetTotalBoughtAvatarPacksUseCase is bound to
    // IGetTotalAvatarPacksCountUseCase; the class and interface names do not match, so trace it by
    // the class name.
    factory<IGetTotalAvatarPacksCountUseCase> { GetTotalBoughtAvatarPacksUseCase(get()) }
    // These counter use cases come from the generation package but are registered here, not in
    // useCasesGenerationsModule.
    factory<IIncrementChatGenerationCounterUseCase> { IncrementChatGenerationCounterUseCase(get()) }
    factory<IDecrementChatGenerationCounterUseCase> { DecrementChatGenerationCounterUseCase(get()) }
    factory<IIncrementSelfieGenerationCounterUseCase> { IncrementSelfieGenerationCounterUseCase(get()) }
    factory<IDecrementSelfieGenerationCounterUseCase> { DecrementSelfieGenerationCounterUseCase(get()) }
    // SetQuestionnaireAsAskedUseCase is the class behind ISetQuestionnaireWasAskedUseCase; the
    // interface and the implementation use different wording.
    factory<ISetQuestionnaireWasAskedUseCase> { SetQuestionnaireAsAskedUseCase(get()) }
    factory<IIsQuestionnaireWasAskedUseCase> { IsQuestionnaireWasAskedUseCase(get()) }
    // Each of the three get() calls takes its type from the matching constructor parameter. Adding
    // or removing a constructor parameter therefore needs a matching get() added or removed here,
    // and every parameter type must be bound somewhere in the container.
    factory<ICheckQuestionnaireForPlaceUseCaseSet> { CheckQuestionnaireForPlaceUseCaseSet(get(), get(), get()) }
    // IRegisterAvatarsGenerationPerWeekUseCase is bound here as a factory and again as a single in
    // the group below. Under the same rule as the note in useCasesAvatarsModule, the later single
    // is the declaration that applies, so callers share one instance.
    factory<IRegisterAvatarsGenerationPerWeekUseCase> { RegisterAvatarsGenerationPerWeekUseCase(get(), get()) }
    factory<IDecrementAvatarPackCountUseCase> { DecrementAvatarPackCountUseCase(get(), get()) }

    // The weekly-limit use cases in this group are singles, so any state they keep in memory is
    // shared by every caller until the Koin container is closed.
    single<IGetAvatarsGeneratedPerWeekUseCase> { GetAvatarsGeneratedPerWeekUseCase(get(), get()) }
    single<IRegisterAvatarsGenerationPerWeekUseCase> { RegisterAvatarsGenerationPerWeekUseCase(get(), get()) }
    single<IResetAvatarsGenerationPerWeekUseCase> { ResetAvatarsGenerationPerWeekUseCase(get(), get()) }
    // WeeklyAvatarsUseCase comes from the subscriptions package but is registered in this helper,
    // not in subscriptionModule, and it takes three dependencies.
    single<IWeeklyAvatarsUseCase> { WeeklyAvatarsUseCase(get(), get(), get()) }
    single<ISetUseAvatarsLimitationShortIntervalUseCase> { SetUseAvatarsLimitationShortIntervalUseCase(get(), get()) }
    single<IGetUseAvatarsLimitationShortIntervalUseCase> { GetUseAvatarsLimitationShortIntervalUseCase(get(), get()) }
    // The factory declared for this same interface in useCasesAvatarsModule supersedes this
    // single, as the note there explains.
    single<ICheckAllowedAvatarsAmountWeeklyUseCase> { CheckAllowedAvatarsAmountWeeklyUseCase(get(), get()) }
}

/**
 * Both subscription checks are singles that take one dependency each, so every caller shares the
 * same instance.
 */
internal fun Module.subscriptionModule() {
    single<IIsNonTrialEnabledUseCase> { IsNonTrialEnabledUseCase(get()) }

    single<IIsNonTrialSubscriptionActivatedUseCase> { IsNonTrialSubscriptionActivatedUseCase(get()) }
}

/**
 * Every favorites use case is a factory, so each injection site gets its own instance and the
 * container shares none of them between screens. Watermark and upscale work is bound as separate
 * pairs for message items and for favorites, and most of these constructors take three or four
 * dependencies.
 */
internal fun Module.useCasesMessageFavoritesModule() {
    factory<IGetCountFavoritesUseCase> { GetCountFavoritesUseCase(get(), get()) }
    factory<IAddMessageItemToFavoritesUseCase> { AddMessageItemToFavoritesUseCase(get(), get(), get(), get()) }
    factory<IDeleteMessageItemFromFavoritesUseCase> { DeleteMessageItemFromFavoritesUseCase(get(), get(), get()) }
    factory<IUpdateLikeOriginalMessageItemUseCase> { UpdateLikeOriginalMessageItemUseCase(get(), get(), get(), get()) }
    factory<IGetMessageItemFavoriteUseCase> { GetMessageItemFavoriteUseCase(get(), get()) }
    factory<IDeleteMarkedMessageItemFromFavoritesUseCase> { DeleteMarkedMessageItemFromFavoritesUseCase(get(), get(), get()) }
    factory<IRemoveWatermarkInMessageItemUseCase> { RemoveWatermarkInMessageItemUseCase(get(), get(), get()) }
    factory<IUpdateWatermarkInMessageItemUseCase> { UpdateWatermarkInMessageItemUseCase(get(), get(), get()) }
    factory<IRemoveWatermarkInFavoritesUseCase> { RemoveWatermarkInFavoritesUseCase(get(), get(), get()) }
    factory<IUpdateWatermarkInFavoritesUseCase> { UpdateWatermarkInFavoritesUseCase(get(), get(), get()) }
    factory<IAddUpScaleInMessageItemUseCase> { AddUpScaleInMessageItemUseCase(get(), get(), get(), get()) }
    factory<IUpdateUpScaleInMessageItemUseCase> { UpdateUpScaleInMessageItemUseCase(get(), get(), get()) }
    factory<IAddUpScaleInFavoritesUseCase> { AddUpScaleInFavoritesUseCase(get(), get(), get(), get()) }
    factory<IUpdateUpScaleInFavoritesUseCase> { UpdateUpScaleInFavoritesUseCase(get(), get(), get()) }
}

/**
 * Only the remote like action is registered here. The generation counters from the same package
 * are bound in useQuestionnaireModule, and GetRandomFantasyUseCase is bound in
 * useLogoGeneratorModule.
 */
internal fun Module.useCasesGenerationsModule() {
    factory<ILikeImageRemoteUseCase> { LikeImageRemoteUseCase(get(), get()) }
}

/**
 * All logo bindings are singles, unlike the factories used for most other areas, so one instance
 * of each is shared across the app.
 */
internal fun Module.useLogoGeneratorModule() {
    single<IGetLogoLocalExamplesUseCase> { GetLogoLocalExamplesUseCase(get(), get()) }
    single<IGetUserLogosUseCase> { GetUserLogosUseCase(get(), get()) }
    // GetRandomFantasyUseCase belongs to the general generation package but is registered with the
    // logo bindings; it takes five dependencies, each resolved by its parameter type.
    single<IGetRandomFantasyUseCase> { GetRandomFantasyUseCase(get(), get(), get(), get(), get()) }
    single<IGenerateLogoUseCaseSet> { GenerateLogoUseCaseSet(get(), get(), get()) }
    single<ILogoHelperUseCase> { LogoHelperUseCase(get(), get(), get()) }

    // UpdateUpScaleLogoItemUseCase is the class behind IUpdateUpScaleInLogoItemUseCase; the class
    // name drops the word In that the interface has.
    single<IUpdateUpScaleInLogoItemUseCase> { UpdateUpScaleLogoItemUseCase(get(), get()) }
    single<IAddUpscaleInLogoItemUseCase> { AddUpscaleInLogoItemUseCase(get(), get()) }
}

/**
 * Copy, share and gallery-saving use cases are all factories. The image, video and selfie-video
 * flows each have a by-sharing binding and a save-in-gallery binding, the generation-file flow
 * adds a by-edit binding, and the videos count check from the videos package is registered here
 * too.
 */
internal fun Module.useCasesCopingAndSharingModule() {
    factory<ICopyImageFromUriUseCase> { CopyImageFromUriUseCase(get(), get()) }
    factory<ICopyTextUseCase> { CopyTextUseCase(get()) }
    factory<IShareTextTemplateUseCase> { ShareTextTemplateUseCase(get()) }
    factory<IShareVideoTextTemplateUseCase> { ShareVideoTextTemplateUseCase(get()) }
    factory<IPrepareImageBySharingUseCase> { PrepareImageBySharingUseCase(get(), get(), get(), get()) }
    factory<IPrepareImageAndSaveInGalleryUseCase> { PrepareImageAndSaveInGalleryUseCase(get(), get()) }
    factory<IPrepareGenerationFileByEditUseCase> { PrepareGenerationFileByEditUseCase(get(), get(), get()) }
    // PrepareGenerationFileBySharingUseCase takes six dependencies, the longest argument list in
    // this helper, and each one is picked by its parameter type.
    factory<IPrepareGenerationFileBySharingUseCase> { PrepareGenerationFileBySharingUseCase(get(), get(), get(), get(), get(), get()) }
    factory<IPrepareGenerationFileAndSaveInGalleryUseCase> { PrepareGenerationFileAndSaveInGalleryUseCase(get(), get(), get()) }
    factory<IPrepareVideoBySharingUseCase> { PrepareVideoBySharingUseCase(get(), get(), get(), get()) }
    factory<IPrepareVideoAndSaveInGalleryUseCase> { PrepareVideoAndSaveInGalleryUseCase(get(), get()) }
    factory<IPrepareSelfieVideoBySharingUseCase> { PrepareSelfieVideoBySharingUseCase(get(), get(), get()) }
    factory<IPrepareSelfieVideoAndSaveInGalleryUseCase> { PrepareSelfieVideoAndSaveInGalleryUseCase(get(), get(), get()) }
    factory<ICheckChangeVideosCountUseCase> { CheckChangeVideosCountUseCase(get(), get()) }
}

/**
 * Every avatar binding in this helper is a factory, including the flux A/B test ones, so each
 * injection builds a new use-case object. Any dependencies they receive keep their own single or
 * factory scope.
 */
internal fun Module.useCasesAvatarsModule() {
    factory<IAddOneAvatarGenerationCountUseCase> { AddOneAvatarGenerationCountUseCase(get(), get()) }
    factory<IGetAvatarGenerationCountFlowUseCase> { GetAvatarGenerationCountFlowUseCase(get(), get()) }
    factory<ISetNeedShowSomethingWrongMessageByAvatarsUseCase> { SetNeedShowSomethingWrongMessageByAvatarsUseCase(get(), get()) }

    // DownloadCompleteAvatarImagesUseCase and CreateNotProcessedFullPackUseCase take three
    // dependencies each; most other avatar bindings here take two.
    factory<IDownloadCompleteAvatarImagesUseCase> { DownloadCompleteAvatarImagesUseCase(get(), get(), get()) }

    factory<IUpdateAvatarPacksStatusToTrashUseCase> { UpdateAvatarPacksStatusToTrashUseCase(get(), get()) }
    factory<IUpdateAvatarPackStatusToTrashUseCase> { UpdateAvatarPackStatusToTrashUseCase(get(), get()) }
    factory<ICheckChangeAvatarsCountUseCase> { CheckChangeAvatarsCountUseCase(get(), get()) }

    factory<ISaveAllAvatarsToGalleryUseCase> { SaveAllAvatarsToGalleryUseCase(get()) }

    factory<IGetAvatarPackByIdUseCase> { GetAvatarPackByIdUseCase(get(), get()) }
    factory<ICreateNotProcessedFullPackUseCase> { CreateNotProcessedFullPackUseCase(get(), get(), get()) }
    factory<IUpdatePackClassNameUseCase> { UpdatePackClassNameUseCase(get(), get()) }
    factory<IUpdatePackSkinUseCase> { UpdatePackSkinUseCase(get(), get()) }
    factory<IUpdatePackStyleUseCase> { UpdatePackStyleUseCase(get(), get()) }
    factory<IUpdatePackNameUseCase> { UpdatePackNameUseCase(get(), get()) }
    factory<IUpdateCreateNewAvatarAvailableFlowUseCase> { UpdateCreateNewAvatarAvailableFlowUseCase(get(), get()) }
    factory<IUpdatePackAdditionalStylesUseCase> { UpdatePackAdditionalStylesUseCase(get(), get()) }
    // GetAvatarExampleIdByStyleIdUseCase takes four dependencies, more than any other binding in
    // this helper.
    factory<IGetAvatarExampleIdByStyleIdUseCase> { GetAvatarExampleIdByStyleIdUseCase(get(), get(), get(), get()) }
    // GetAndSetFluxAvatarsABTest is the class bound to IGetAndSetFluxAvatarsABTestUseCase; unlike
    // its interface, the class name has no UseCase suffix.
    factory<IGetAndSetFluxAvatarsABTestUseCase> { GetAndSetFluxAvatarsABTest(get(), get()) }
    // The remaining flux A/B test use cases each take a single dependency.
    factory<IIsFluxAvatarsABTestEnabledUseCase> { IsFluxAvatarsABTestEnabledUseCase(get()) }
    factory<IUpdateAvatarFluxTextUseCase> { UpdateAvatarFluxTextUseCase(get()) }
    factory<IGetFluxAvatarsRemoteConfigValueUseCase> { GetFluxAvatarsRemoteConfigValueUseCase(get()) }
    factory<IGetAvatarsTestGroupNameUseCase> { GetAvatarsTestGroupNameUseCase(get()) }

    // This type is also declared as a single in useQuestionnaireModule. Because this helper is
    // called later in useCasesModule, its declaration is the one that applies to this type.
    factory<ICheckAllowedAvatarsAmountWeeklyUseCase> { CheckAllowedAvatarsAmountWeeklyUseCase(get(), get()) }
}

/**
 * Every billing binding is a factory, so each screen gets fresh instances. Banner data for
 * subscription and in-app banner types, the default trial choice and the offer time formatting sit
 * alongside the purchase and collect steps.
 */
internal fun Module.useCasesBillingModule() {
    factory<IFormattedOfferTimeUseCase> { FormattedOfferTimeUseCase(get(), get()) }
    factory<IGetProductInfoUseCase> { GetProductInfoUseCase(get(), get()) }
    // The default-trial and both banner-data use cases take three dependencies each, one more than
    // the offer-time and product-info use cases above.
    factory<IGetDefaultTrialSelectedBySubsBannerTypeUseCase> { GetDefaultTrialSelectedBySubsBannerTypeUseCase(get(), get(), get()) }

    factory<IGetBannerDataBySubsBannerTypeUseCase> { GetBannerDataBySubsBannerTypeUseCase(get(), get(), get()) }

    factory<IGetBannerDataByInAppBannerTypeUseCase> { GetBannerDataByInAppBannerTypeUseCase(get(), get(), get()) }

    factory<ICanUseTrialUseCase> { CanUseTrialUseCase(get(), get()) }
    factory<IBuyProductUseCase> { BuyProductUseCase(get(), get()) }
    // Subscription and lifetime collection take three dependencies each, while the generic product
    // collection below takes two.
    factory<ICollectPurchaseSubscriptionUseCase> { CollectPurchaseSubscriptionUseCase(get(), get(), get()) }
    factory<ICollectPurchaseLifetimeUseCase> { CollectPurchaseLifetimeUseCase(get(), get(), get()) }
    factory<ICollectPurchaseSomeProductUseCase> { CollectPurchaseSomeProductUseCase(get(), get()) }
}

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

/**
 * Each helper adds definitions to this one Koin module. Koin keys definitions by type, so where a
 * type is declared in more than one helper, the call order here decides which declaration is kept.
 */
fun getUseCasesModule() = module {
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
 * These are singles: Koin builds each one lazily on first request and returns that same instance
 * for the rest of the container's lifetime.
 */
private fun Module.useSettingsModule() {
    single { IGetInstagramLinkUseCase(get()) }
    single { IGetTiktokLinkUseCase(get()) }
}

/**
 * Every get() resolves one constructor parameter by its declared type. The number of get() calls
 * must match the constructor, and each parameter type must be bound somewhere in the Koin graph. A
 * mismatch fails at runtime on first resolution, not at compile time.
 */
private fun Module.useQuestionnaireModule() {
    factory { IGetTotalChatGenerationCountUseCase(get()) }
    factory { IGetTotalSelfieGenerationCountUseCase(get()) }
    factory { IGetTotalAvatarPacksCountUseCase(get()) }
    factory { IIncrementChatGenerationCounterUseCase(get()) }
    factory { IDecrementChatGenerationCounterUseCase(get()) }
    factory { IIncrementSelfieGenerationCounterUseCase(get()) }
    factory { IDecrementSelfieGenerationCounterUseCase(get()) }
    factory { ISetQuestionnaireWasAskedUseCase(get()) }
    factory { IIsQuestionnaireWasAskedUseCase(get()) }
    // All six arguments are resolved from the graph on each request. Because this is a factory, a
    // new instance is built every time it is injected.
    factory {
        ICheckQuestionnaireForPlaceUseCaseSet(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    // The same type is declared again as a single a few lines below. Only one of the two
    // declarations is kept for this type.
    factory { IRegisterAvatarsGenerationPerWeekUseCase(get(), get()) }
    factory { IDecrementAvatarPackCountUseCase(get(), get()) }

    // From here on the definitions are singles, so every consumer shares one instance and any
    // state it holds. Turning one into a factory would give each injection site its own copy.
    single { IGetAvatarsGeneratedPerWeekUseCase(get(), get()) }
    single { IRegisterAvatarsGenerationPerWeekUseCase(get(), get()) }
    single { IResetAvatarsGenerationPerWeekUseCase(get(), get()) }
    // This single holds on to whatever instances its four dependencies resolve to when it is first
    // created. Later changes to a dependency's scope do not reach an instance that already exists.
    single {
        IWeeklyAvatarsUseCase(
            get(),
            get(),
            get(),
            get()
        )
    }
    single { ISetUseAvatarsLimitationShortIntervalUseCase(get()) }
    single { IGetUseAvatarsLimitationShortIntervalUseCase(get()) }
    single { ICheckAllowedAvatarsAmountWeeklyUseCase(get()) }
}

/**
 * Both definitions are singles and are created on first request, not when the module loads.
 */
private fun Module.subscriptionModule() {
    single {
        IIsNonTrialEnabledUseCase(
            get(),
            get()
        )
    }

    single {
        IIsNonTrialSubscriptionActivatedUseCase(
            get(),
            get(),
            get()
        )
    }
}

/**
 * Every definition in this block is a factory, so each injection site gets a new instance and
 * nothing is shared between callers.
 */
private fun Module.useCasesMessageFavoritesModule() {
    factory { IGetCountFavoritesUseCase(get()) }
    factory { IAddMessageItemToFavoritesUseCase(get()) }
    factory { IDeleteMessageItemFromFavoritesUseCase(get(), get()) }
    factory { IUpdateLikeOriginalMessageItemUseCase(get()) }
    factory { IGetMessageItemFavoriteUseCase(get()) }
    factory { IDeleteMarkedMessageItemFromFavoritesUseCase(get()) }
    factory { IRemoveWatermarkInMessageItemUseCase(get(), get()) }
    factory { IUpdateWatermarkInMessageItemUseCase(get(), get()) }
    factory { IRemoveWatermarkInFavoritesUseCase(get(), get()) }
    factory { IUpdateWatermarkInFavoritesUseCase(get(), get()) }
    factory { IAddUpScaleInMessageItemUseCase(get()) }
    factory { IUpdateUpScaleInMessageItemUseCase(get()) }
    factory { IAddUpScaleInFavoritesUseCase(get()) }
    factory { IUpdateUpScaleInFavoritesUseCase(get()) }
}

private fun Module.useCasesGenerationsModule() {
    factory {
        ILikeImageRemoteUseCase(get(), get())
    }
}

/**
 * These are singles, so one instance is shared by every screen that injects it.
 */
private fun Module.useLogoGeneratorModule() {
    single { IGetLogoLocalExamplesUseCase(get()) }
    single { IGetUserLogosUseCase(get()) }
    single { IGetRandomFantasyUseCase(get(), get()) }
    // The five arguments are resolved once, when this single is first built, and are then held for
    // the container's lifetime.
    single {
        IGenerateLogoUseCaseSet(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    single { ILogoHelperUseCase(get()) }

    single { IUpdateUpScaleInLogoItemUseCase(get()) }
    single { IAddUpscaleInLogoItemUseCase(get()) }
}

/**
 * These are factories, so a new instance is created on every get() or inject.
 */
private fun Module.useCasesCopingAndSharingModule() {
    factory { ICopyImageFromUriUseCase(get(), get()) }
    factory { ICopyTextUseCase(get()) }
    factory { IShareTextTemplateUseCase(get()) }
    factory { IShareVideoTextTemplateUseCase(get()) }
    factory { IPrepareImageBySharingUseCase(get()) }
    factory { IPrepareImageAndSaveInGalleryUseCase(get()) }
    factory { IPrepareGenerationFileByEditUseCase(get(), get()) }
    factory { IPrepareGenerationFileBySharingUseCase(get(), get()) }
    factory { IPrepareGenerationFileAndSaveInGalleryUseCase(get(), get()) }
    factory { IPrepareVideoBySharingUseCase(get()) }
    factory { IPrepareVideoAndSaveInGalleryUseCase(get()) }
    factory { IPrepareSelfieVideoBySharingUseCase(get()) }
    factory { IPrepareSelfieVideoAndSaveInGalleryUseCase(get()) }
}

/**
 * These are factories, so each injection builds a new instance with freshly resolved dependencies.
 */
private fun Module.useCasesAvatarsModule() {
    factory {
        IAddOneAvatarGenerationCountUseCase(
            get(),
            get()
        )
    }
    factory { IGetAvatarGenerationCountFlowUseCase(get(), get(), get(), get()) }
    factory { ISetNeedShowSomethingWrongMessageByAvatarsUseCase(get()) }

    factory { IDownloadCompleteAvatarImagesUseCase(get(), get(), get(), get(), get()) }

    factory { IUpdateAvatarPacksStatusToTrashUseCase(get()) }
    factory { IUpdateAvatarPackStatusToTrashUseCase(get()) }
    factory { ICheckChangeAvatarsCountUseCase(get(), get(), get(), get()) }

    factory { ISaveAllAvatarsToGalleryUseCase(get(), get(), get()) }

    factory { IGetAvatarPackByIdUseCase(get(), get()) }
    factory { ICreateNotProcessedFullPackUseCase(get(), get(), get(), get(), get()) }
    factory { IUpdatePackClassNameUseCase(get()) }
    factory { IUpdatePackSkinUseCase(get()) }
    factory { IUpdatePackStyleUseCase(get()) }
    factory { IUpdatePackNameUseCase(get()) }
    factory {
        IUpdateCreateNewAvatarAvailableFlowUseCase(get())
    }
    factory { IUpdatePackAdditionalStylesUseCase(get()) }
    factory { IGetAvatarExampleIdByStyleIdUseCase(get(), get(), get()) }
    factory { IGetAndSetFluxAvatarsABTestUseCase(get(), get(), get()) }
    factory { IIsFluxAvatarsABTestEnabledUseCase(get()) }
    factory { IUpdateAvatarFluxTextUseCase(get()) }
    factory { IGetFluxAvatarsRemoteConfigValueUseCase(get()) }
    factory { IGetAvatarsTestGroupNameUseCase(get()) }

    // This type is also declared as a single in useQuestionnaireModule. Because this helper is
    // called later in getUseCasesModule, its declaration is the one that applies to this type.
    factory { ICheckAllowedAvatarsAmountWeeklyUseCase(get()) }
}

/**
 * These are factories. Each injection gets a new instance, so nothing cached inside one instance
 * survives to the next request.
 */
private fun Module.useCasesBillingModule() {
    // These two take no constructor arguments, so building them does not depend on any other
    // binding.
    factory { IFormattedOfferTimeUseCase() }
    factory { IGetProductInfoUseCase() }
    factory { IGetDefaultTrialSelectedBySubsBannerTypeUseCase(get()) }

    factory {
        IGetBannerDataBySubsBannerTypeUseCase(
            get(),
            get(),
            get(),
            get(),
        )
    }

    factory {
        IGetBannerDataByInAppBannerTypeUseCase(
            get(),
            get(),
        )
    }

    factory { ICanUseTrialUseCase(get()) }
    factory { IBuyProductUseCase(get()) }
    factory { ICollectPurchaseSubscriptionUseCase(get(), get(), get()) }
    factory { ICollectPurchaseLifetimeUseCase(get(), get(), get(), get()) }
    factory { ICollectPurchaseSomeProductUseCase(get(), get(), get(), get()) }
}

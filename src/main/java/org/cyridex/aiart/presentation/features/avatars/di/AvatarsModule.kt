/*
 * Declares the Koin dependency-injection module for the avatar feature. It pulls in a shared
 * module and registers one ViewModel definition for each avatar screen or dialog. Each definition
 * builds its ViewModel by calling get<T>() for every collaborator, so those types must be bound in
 * a module loaded alongside this one. A missing binding surfaces only when that ViewModel is first
 * requested, not when the module loads. Thirteen of the eighteen definitions destructure a
 * screen-specific Args object from the injection parameters, which the requesting screen must pass
 * with parametersOf; the other five take everything through get.
 */
package org.cyridex.aiart.presentation.features.avatars.di

import androidx.lifecycle.SavedStateHandle
import deeplink.DeepLinkManager
import org.cyridex.aiart.analytics.IAnalytics
import org.cyridex.aiart.analytics.trackers.special.IAvatarsEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IContentEventsTracker
import org.cyridex.aiart.analytics.trackers.special.INotificationEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IRateReviewCustomEventsTracker
import org.cyridex.aiart.interactors.interactors.IDebugScreenInteractor
import org.cyridex.aiart.interactors.interactors.ILinkInteractor
import org.cyridex.aiart.interactors.interactors.IPremiumInteractor
import org.cyridex.aiart.interactors.interactors.IRateAvatarsInteractor
import org.cyridex.aiart.interactors.interactors.IResourcesInteractor
import org.cyridex.aiart.interactors.interactors.IUpScaleInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsDataInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsExamplesInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsOptionsInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsPackInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsServiceAvailableInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsSmallPackStyleInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsStyleInteractor
import org.cyridex.aiart.interactors.interactors.avatars.billing.IBillingAvatarsInteractor
import org.cyridex.aiart.interactors.managers.IAvatarsGenerationManager
import org.cyridex.aiart.interactors.navigation.IScreenNavigationTracker
import org.cyridex.aiart.presentation.common_ads.AdsRewardedViewModel
import org.cyridex.aiart.presentation.common_ads.di.commonThemifyModule
import org.cyridex.aiart.presentation.core.IImageLoaderProvider
import org.cyridex.aiart.presentation.features.avatars.AvatarsViewModel
import org.cyridex.aiart.presentation.features.avatars.dialogs.problems.CustomAvatarProblemsViewModel
import org.cyridex.aiart.presentation.features.avatars.dialogs.problems.CustomAvatarsProblemsArgs
import org.cyridex.aiart.presentation.features.avatars.dialogs.progress.CustomAvatarProgressViewModel
import org.cyridex.aiart.presentation.features.avatars.dialogs.rate.questions.CustomAvatarQuestionsRateViewModel
import org.cyridex.aiart.presentation.features.avatars.dialogs.rate.stars.CustomAvatarStarsRateViewModel
import org.cyridex.aiart.presentation.features.avatars.dialogs.upload.CustomAvatarUploadErrorViewModel
import org.cyridex.aiart.presentation.features.avatars.dialogs.upload.CustomAvatarUploadErrorArgs
import org.cyridex.aiart.presentation.features.avatars.examples.AvatarsExampleArgs
import org.cyridex.aiart.presentation.features.avatars.examples.AvatarsExampleImagesViewModel
import org.cyridex.aiart.presentation.features.avatars.examples.category.AvatarsCategoryExamplesArgs
import org.cyridex.aiart.presentation.features.avatars.examples.category.AvatarsCategoryExamplesViewModel
import org.cyridex.aiart.presentation.features.avatars.results.fullscreen.AvatarsPackFullscreenPreviewArgs
import org.cyridex.aiart.presentation.features.avatars.results.fullscreen.AvatarsPackFullscreenPreviewViewModel
import org.cyridex.aiart.presentation.features.avatars.results.list.AvatarsResultsArgs
import org.cyridex.aiart.presentation.features.avatars.results.list.AvatarsResultsViewModel
import org.cyridex.aiart.presentation.features.avatars.step1className.AvatarsStep1ClassNameArgs
import org.cyridex.aiart.presentation.features.avatars.step1className.AvatarsStep1ClassNameViewModel
import org.cyridex.aiart.presentation.features.avatars.step1skin.AvatarsStep1SkinArgs
import org.cyridex.aiart.presentation.features.avatars.step1skin.AvatarsStep1SkinViewModel
import org.cyridex.aiart.presentation.features.avatars.step1style.AvatarsStep1StyleArgs
import org.cyridex.aiart.presentation.features.avatars.step1style.AvatarsStep1StyleViewModel
import org.cyridex.aiart.presentation.features.avatars.step1styleComposite.AvatarsStep1StyleCompositeArgs
import org.cyridex.aiart.presentation.features.avatars.step1styleComposite.AvatarsStep1StyleCompositeViewModel
import org.cyridex.aiart.presentation.features.avatars.step2photos.AvatarsStep2Args
import org.cyridex.aiart.presentation.features.avatars.step2photos.AvatarsStep2ViewModel
import org.cyridex.aiart.presentation.features.avatars.step2photos.attention.AvatarsStep2AttentionDetailsArgs
import org.cyridex.aiart.presentation.features.avatars.step2photos.attention.AvatarsStep2AttentionDetailsViewModel
import org.cyridex.aiart.presentation.features.avatars.step3pay.AvatarsStep3Args
import org.cyridex.aiart.presentation.features.avatars.step3pay.AvatarsStep3ViewModel
import org.cyridex.aiart.presentation.features.avatars.step4upload.AvatarsStep4Args
import org.cyridex.aiart.presentation.features.avatars.step4upload.AvatarsStep4ViewModel
import org.cyridex.aiart.usecases.cases.animation.IGetLottieAnimationFilePathUseCase
import org.cyridex.aiart.usecases.cases.avatars.ICheckChangeAvatarsCountUseCase
import org.cyridex.aiart.usecases.cases.avatars.ICreateNotProcessedFullPackUseCase
import org.cyridex.aiart.usecases.cases.avatars.IGetAvatarExampleIdByStyleIdUseCase
import org.cyridex.aiart.usecases.cases.avatars.IGetAvatarPackByIdUseCase
import org.cyridex.aiart.usecases.cases.avatars.IGetTotalAvatarPacksCountUseCase
import org.cyridex.aiart.usecases.cases.avatars.ISaveAllAvatarsToGalleryUseCase
import org.cyridex.aiart.usecases.cases.avatars.ISetNeedShowSomethingWrongMessageByAvatarsUseCase
import org.cyridex.aiart.usecases.cases.avatars.IUpdateAvatarPacksStatusToTrashUseCase
import org.cyridex.aiart.usecases.cases.avatars.IUpdateCreateNewAvatarAvailableFlowUseCase
import org.cyridex.aiart.usecases.cases.avatars.IUpdatePackAdditionalStylesUseCase
import org.cyridex.aiart.usecases.cases.avatars.IUpdatePackClassNameUseCase
import org.cyridex.aiart.usecases.cases.avatars.IUpdatePackNameUseCase
import org.cyridex.aiart.usecases.cases.avatars.IUpdatePackSkinUseCase
import org.cyridex.aiart.usecases.cases.avatars.IUpdatePackStyleUseCase
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IGetAndSetFluxAvatarsABTestUseCase
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IGetAvatarsTestGroupNameUseCase
import org.cyridex.aiart.usecases.cases.avatars.counts.IGetAvatarGenerationCountFlowUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.IIsQuestionnaireWasAskedUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.ISetQuestionnaireWasAskedUseCase
import org.cyridex.aiart.usecases.cases.share.ICopyTextUseCase
import org.cyridex.aiart.usecases.cases.share.templates.IShareTextTemplateUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.IIsNonTrialEnabledUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.IIsNonTrialSubscriptionActivatedUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Declared with a custom getter, so every read of avatarsModule runs the module { } builder again
 * and returns a new Module object with fresh definitions; two reads never yield the same instance.
 */
val avatarsModule: Module
    get() = module {
        // includes makes commonThemifyModule's definitions load together with this module, so
        // bindings declared there are reachable from the get<T>() calls below without listing that
        // module separately at startup.
        includes(commonThemifyModule)

        // Parameterless definition: the main avatars ViewModel takes no navigation arguments and
        // is assembled purely from 21 injected collaborators, the largest set in this module.
        viewModel {
            // Arguments are passed by name, so their order here need not follow the constructor's;
            // each get<T>() runs when the ViewModel is created. DeepLinkManager is requested by
            // its own type from the deeplink package, while every other dependency here is
            // requested through an interface type.
            AvatarsViewModel(
                imageLoaderProvider = get<IImageLoaderProvider>(),
                avatarsServiceAvailableInteractor = get<IAvatarsServiceAvailableInteractor>(),
                avatarsPackInteractor = get<IAvatarsPackInteractor>(),
                avatarsDataInteractor = get<IAvatarsDataInteractor>(),
                avatarsExamplesInteractor = get<IAvatarsExamplesInteractor>(),
                avatarsSmallPackStyleInteractor = get<IAvatarsSmallPackStyleInteractor>(),
                checkChangeAvatarsCountUseCase = get<ICheckChangeAvatarsCountUseCase>(),
                setNeedShowSomethingWrongMessageByAvatarsUseCase = get<ISetNeedShowSomethingWrongMessageByAvatarsUseCase>(),
                trackerAvatars = get<IAvatarsEventsTracker>(),
                trackerScreenNavigation = get<IScreenNavigationTracker>(),
                trackerContent = get<IContentEventsTracker>(),
                notificationEventsTracker = get<INotificationEventsTracker>(),
                deepLinkManager = get<DeepLinkManager>(),
                resourcesInteractor = get<IResourcesInteractor>(),
                setQuestionnaireAsAskedUseCase = get<ISetQuestionnaireWasAskedUseCase>(),
                isQuestionnaireWasAskedUseCase = get<IIsQuestionnaireWasAskedUseCase>(),
                getTotalAvatarPacksCountUseCase = get<IGetTotalAvatarPacksCountUseCase>(),
                getAvatarsTestGroupNameUseCase = get<IGetAvatarsTestGroupNameUseCase>(),
                avatarsGenerationManager = get<IAvatarsGenerationManager>(),
                premiumInteractor = get<IPremiumInteractor>(),
                isNonTrialEnabledUseCase = get<IIsNonTrialEnabledUseCase>(),
            )
        }

        // The destructured (args: AvatarsCategoryExamplesArgs) reads the first injection
        // parameter, so the caller has to request this ViewModel with parametersOf and an
        // AvatarsCategoryExamplesArgs; if no parameter is supplied, Koin fails the creation. The
        // same holds for every definition below that destructures an Args type.
        viewModel { (args: AvatarsCategoryExamplesArgs) ->
            AvatarsCategoryExamplesViewModel(
                args = args,
                imageLoaderProvider = get<IImageLoaderProvider>(),
                avatarsServiceAvailableInteractor = get<IAvatarsServiceAvailableInteractor>(),
                avatarsPackInteractor = get<IAvatarsPackInteractor>(),
                billingAvatarsInteractor = get<IBillingAvatarsInteractor>(),
                avatarsExamplesInteractor = get<IAvatarsExamplesInteractor>(),
                resourcesInteractor = get<IResourcesInteractor>(),
                avatarsGenerationManager = get<IAvatarsGenerationManager>(),
            )
        }

        // Class-name step: receives the create-not-processed-full-pack, update-class-name and
        // update-style use cases, the same three the example-images definition further down
        // receives, plus the use case that moves packs to the trash status.
        viewModel { (args: AvatarsStep1ClassNameArgs) ->
            AvatarsStep1ClassNameViewModel(
                args = args,
                createNotProcessedFullPackUseCase = get<ICreateNotProcessedFullPackUseCase>(),
                updatePackClassNameUseCase = get<IUpdatePackClassNameUseCase>(),
                updatePackStyleUseCase = get<IUpdatePackStyleUseCase>(),
                updateAvatarPacksStatusToTrashUseCase = get<IUpdateAvatarPacksStatusToTrashUseCase>(),
            )
        }

        // Skin step combines pack lookup by id with the skin update use case and both style
        // interactors, IAvatarsStyleInteractor and IAvatarsSmallPackStyleInteractor; its args are
        // the only per-screen input.
        viewModel { (args: AvatarsStep1SkinArgs) ->
            AvatarsStep1SkinViewModel(
                args = args,
                updatePackSkinUseCase = get<IUpdatePackSkinUseCase>(),
                getAvatarPackByIdUseCase = get<IGetAvatarPackByIdUseCase>(),
                avatarsStyleInteractor = get<IAvatarsStyleInteractor>(),
                avatarsSmallPackStyleInteractor = get<IAvatarsSmallPackStyleInteractor>(),
            )
        }

        // Style step needs only image loading, style data and the style update use case besides
        // its args, so its dependency set is a subset of the class-name and example-images
        // definitions plus the style interactor.
        viewModel { (args: AvatarsStep1StyleArgs) ->
            AvatarsStep1StyleViewModel(
                args = args,
                imageLoaderProvider = get<IImageLoaderProvider>(),
                avatarsStyleInteractor = get<IAvatarsStyleInteractor>(),
                updatePackStyleUseCase = get<IUpdatePackStyleUseCase>(),
            )
        }

        // Composite-style step: the constructor parameter avatarsPackStyleInteractor is bound to
        // the IAvatarsSmallPackStyleInteractor definition, the same binding that AvatarsViewModel
        // and the skin step receive under the name avatarsSmallPackStyleInteractor.
        viewModel { (args: AvatarsStep1StyleCompositeArgs) ->
            AvatarsStep1StyleCompositeViewModel(
                args = args,
                imageLoaderProvider = get<IImageLoaderProvider>(),
                avatarsPackStyleInteractor = get<IAvatarsSmallPackStyleInteractor>(),
                getAvatarPackByIdUseCase = get<IGetAvatarPackByIdUseCase>(),
                updatePackAdditionalStylesUseCase = get<IUpdatePackAdditionalStylesUseCase>(),
            )
        }

        // Photo step gathers pack data, the generation-count flow, link and debug interactors, the
        // screen-navigation tracker and three subscription checks: non-trial enabled, non-trial
        // subscription activated and premium. IPremiumInteractor arrives here under the
        // constructor name isPremiumInteractor, while AvatarsViewModel receives the same type as
        // premiumInteractor.
        viewModel { (args: AvatarsStep2Args) ->
            AvatarsStep2ViewModel(
                args = args,
                avatarsDataInteractor = get<IAvatarsDataInteractor>(),
                linkInteractor = get<ILinkInteractor>(),
                resourcesInteractor = get<IResourcesInteractor>(),
                debugInteractor = get<IDebugScreenInteractor>(),
                getAvatarPackByIdUseCase = get<IGetAvatarPackByIdUseCase>(),
                getAvatarGenerationCountFlowUseCase = get<IGetAvatarGenerationCountFlowUseCase>(),
                trackerScreenNavigation = get<IScreenNavigationTracker>(),
                isNonTrialEnabledUseCase = get<IIsNonTrialEnabledUseCase>(),
                isNonTrialSubscriptionActivatedUseCase = get<IIsNonTrialSubscriptionActivatedUseCase>(),
                isPremiumInteractor = get<IPremiumInteractor>(),
            )
        }

        // Attention-details screen for the photo step depends only on its args and the pack lookup
        // by id, making it the smallest definition that takes Args besides the upload-error one.
        viewModel { (args: AvatarsStep2AttentionDetailsArgs) ->
            AvatarsStep2AttentionDetailsViewModel(
                args = args,
                getAvatarPackByIdUseCase = get<IGetAvatarPackByIdUseCase>(),
            )
        }

        // Payment step: the billing interactor is passed as avatarsBillingInteractor, the same
        // IBillingAvatarsInteractor binding the category-examples definition receives as
        // billingAvatarsInteractor.
        viewModel { (args: AvatarsStep3Args) ->
            AvatarsStep3ViewModel(
                args = args,
                avatarsBillingInteractor = get<IBillingAvatarsInteractor>(),
                resourcesInteractor = get<IResourcesInteractor>(),
            )
        }

        // Upload step is the only definition in this module that requests the nested
        // IAnalytics.IAmplitude type directly, next to IGetAndSetFluxAvatarsABTestUseCase, the
        // pack-name update use case and the navigation tracker.
        viewModel { (args: AvatarsStep4Args) ->
            AvatarsStep4ViewModel(
                args = args,
                avatarsDataInteractor = get<IAvatarsDataInteractor>(),
                resourcesInteractor = get<IResourcesInteractor>(),
                updatePackNameUseCase = get<IUpdatePackNameUseCase>(),
                trackerScreenNavigation = get<IScreenNavigationTracker>(),
                getAndSetFluxAvatarsABTestUseCase = get<IGetAndSetFluxAvatarsABTestUseCase>(),
                amplitude = get<IAnalytics.IAmplitude>(),
            )
        }

        // Results list combines the pack and options interactors with saving all avatars to the
        // gallery, copying text and looking up an example id by style id. It also takes
        // IGetAvatarsTestGroupNameUseCase, which five definitions in this module share.
        viewModel { (args: AvatarsResultsArgs) ->
            AvatarsResultsViewModel(
                args = args,
                avatarsPackInteractor = get<IAvatarsPackInteractor>(),
                avatarsOptionsInteractor = get<IAvatarsOptionsInteractor>(),
                saveAllAvatarsToGalleryUseCase = get<ISaveAllAvatarsToGalleryUseCase>(),
                copyTextUseCase = get<ICopyTextUseCase>(),
                getAvatarPackByIdUseCase = get<IGetAvatarPackByIdUseCase>(),
                getAvatarExampleIdByStyleIdUseCase = get<IGetAvatarExampleIdByStyleIdUseCase>(),
                trackerAvatars = get<IAvatarsEventsTracker>(),
                getAvatarsTestGroupNameUseCase = get<IGetAvatarsTestGroupNameUseCase>(),
            )
        }

        // Fullscreen preview is the only definition that asks for SavedStateHandle; the
        // koin-androidx viewModel DSL lets get<SavedStateHandle>() supply the handle of the
        // ViewModel being created. It also obtains an AdsRewardedViewModel through get, so that
        // type has to resolve in the graph at the moment this preview is built.
        viewModel { (args: AvatarsPackFullscreenPreviewArgs) ->
            AvatarsPackFullscreenPreviewViewModel(
                args = args,
                savedStateHandle = get<SavedStateHandle>(),
                adsRewardedViewModel = get<AdsRewardedViewModel>(),
                avatarsPackInteractor = get<IAvatarsPackInteractor>(),
                avatarsOptionsInteractor = get<IAvatarsOptionsInteractor>(),
                upScaleInteractor = get<IUpScaleInteractor>(),
                shareTextTemplateUseCase = get<IShareTextTemplateUseCase>(),
                getLottieAnimationFilePathUseCase = get<IGetLottieAnimationFilePathUseCase>(),
                resourcesInteractor = get<IResourcesInteractor>(),
            )
        }

        // Example-images screen gets the same pack-creation trio as the class-name step (create
        // not-processed pack, update class name, update style) plus the create-new-avatar
        // availability flow update. It receives IAvatarsExamplesInteractor under the name
        // avatarsExamplesDataInteractor, while the other definitions that take that type name it
        // avatarsExamplesInteractor.
        viewModel { (args: AvatarsExampleArgs) ->
            AvatarsExampleImagesViewModel(
                args = args,
                imageLoaderProvider = get<IImageLoaderProvider>(),
                avatarsServiceAvailableInteractor = get<IAvatarsServiceAvailableInteractor>(),
                avatarsExamplesDataInteractor = get<IAvatarsExamplesInteractor>(),
                createNotProcessedFullPackUseCase = get<ICreateNotProcessedFullPackUseCase>(),
                updatePackClassNameUseCase = get<IUpdatePackClassNameUseCase>(),
                updatePackStyleUseCase = get<IUpdatePackStyleUseCase>(),
                updateCreateNewAvatarAvailableFlowUseCase = get<IUpdateCreateNewAvatarAvailableFlowUseCase>(),
                trackerAvatars = get<IAvatarsEventsTracker>(),
                getAvatarsTestGroupNameUseCase = get<IGetAvatarsTestGroupNameUseCase>(),
                resourcesInteractor = get<IResourcesInteractor>(),
                avatarsGenerationManager = get<IAvatarsGenerationManager>(),
            )
        }

        // Stars-rating dialog takes no args: only the custom rate-review tracker and the test
        // group name use case, so it can be requested without parametersOf.
        viewModel {
            CustomAvatarStarsRateViewModel(
                trackerRateReviewCustom = get<IRateReviewCustomEventsTracker>(),
                getAvatarsTestGroupNameUseCase = get<IGetAvatarsTestGroupNameUseCase>(),
            )
        }

        // Questions-rating dialog adds resources and IRateAvatarsInteractor to the same tracker
        // and test-group dependencies the stars-rating dialog uses.
        viewModel {
            CustomAvatarQuestionsRateViewModel(
                trackerRateReviewCustom = get<IRateReviewCustomEventsTracker>(),
                resourcesInteractor = get<IResourcesInteractor>(),
                rateAvatarsInteractor = get<IRateAvatarsInteractor>(),
                getAvatarsTestGroupNameUseCase = get<IGetAvatarsTestGroupNameUseCase>(),
            )
        }

        // Problems dialog: args are fetched with get<CustomAvatarsProblemsArgs>() instead of a
        // destructured parameter, so they come from Koin's type-based lookup for that class rather
        // than from the first parameter position that the other Args definitions read.
        viewModel {
            CustomAvatarProblemsViewModel(
                args = get<CustomAvatarsProblemsArgs>(),
                resourcesInteractor = get<IResourcesInteractor>(),
            )
        }

        // Progress dialog takes no args and receives IAvatarsDataInteractor under the name
        // avatarInteractor, together with the resources interactor.
        viewModel {
            CustomAvatarProgressViewModel(
                avatarInteractor = get<IAvatarsDataInteractor>(),
                resourcesInteractor = get<IResourcesInteractor>(),
            )
        }

        // Upload-error dialog is built from its args alone, so requesting it needs only a
        // CustomAvatarUploadErrorArgs passed with parametersOf and no other binding from the
        // graph.
        viewModel { (args: CustomAvatarUploadErrorArgs) ->
            CustomAvatarUploadErrorViewModel(
                args = args,
            )
        }
    }

/*
 * Koin module that builds the view models of the generation chat screen and its dialogs. Each
 * definition gets its dependencies with get() from other modules. ChatViewModel requests its three
 * child view models from this same module. Two definitions take call-time parameters: the chat
 * argument, which may be absent, and the image to text arguments, which the caller must pass.
 */
package org.cyridex.aiart.presentation.features.generation_chat.di

import org.cyridex.aiart.presentation.features.generation_chat.chat.ChatViewModel
import org.cyridex.aiart.presentation.features.generation_chat.chat.dialogs.faq.FaqDialogViewModel
import org.cyridex.aiart.presentation.features.generation_chat.chat.dialogs.i2t.ImageToTextArgs
import org.cyridex.aiart.presentation.features.generation_chat.chat.dialogs.i2t.ImageToTextProgressDialogViewModel
import org.cyridex.aiart.presentation.features.generation_chat.chat.dialogs.unlock_style.UnlockStyleDialogViewModel
import org.cyridex.aiart.presentation.features.generation_chat.chat.vm.ChatGenerationViewModel
import org.cyridex.aiart.presentation.features.generation_chat.chat.vm.ChatMessagesViewModel
import org.cyridex.aiart.presentation.features.generation_chat.chat.vm.ChatPanelViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import unnamed.GenerationChatArg

/**
 * View models of the generation chat screen and its dialogs. ChatViewModel gets its three child view
 * models from here; they are linked to each other in its init.
 */
val generationChatModule = module {

    // Child view model for running generations, with its ads and availability checks.
    viewModel {
        ChatGenerationViewModel(
            generationExecutorInteractor = get(),
            adsChatInteractor = get(),
            adsInterstitialInteractor = get(),
            generationAvailableInteractor = get(),
            getNumberOfResultsUseCase = get(),
            isNonTrialEnabledUseCase = get(),
        )
    }

    // Child view model for the message list, favourites and saving to the gallery.
    viewModel {
        ChatMessagesViewModel(
            chatInteractor = get(),
            generationAvailableInteractor = get(),
            premiumInteractor = get(),
            analyticsInteractor = get(),
            getCountFavoritesUseCase = get(),
            getMessageItemFavoriteUseCase = get(),
            deleteMarkedMessageItemFromFavoritesUseCase = get(),
            prepareImageAndSaveInGalleryUseCase = get(),
            trackerScreenNavigation = get(),
            isNonTrialEnabledUseCase = get(),
        )
    }

    // Child view model for the options panel; ChatOptionsPanel reads its state flows.
    viewModel {
        ChatPanelViewModel(
            imageLoaderProvider = get(),
            generationScreenInteractor = get(),
            tagPackStylesInteractor = get(),
            resourcesInteractor = get(),
            textValidationUseCase = get(),
            getStyleUseCase = get(),
            analyticsInteractor = get(),
            isNonTrialEnabledUseCase = get(),
        )
    }

    // The argument may be null: the chat then opens without a prefilled prompt or image.
    viewModel { params ->
        ChatViewModel(
            arg = params.getOrNull<GenerationChatArg>(),
            vmGeneration = get(),
            vmMessages = get(),
            vmPanel = get(),
            setQuestionnaireAsAskedUseCase = get(),
            getTotalChatGenerationCountUseCase = get(),
            isQuestionnaireWasAskedUseCase = get(),
        )
    }

    // The FAQ dialog needs only the image loader.
    viewModel { FaqDialogViewModel(imageLoaderProvider = get()) }

    // Destructuring reads the first call-time parameter as ImageToTextArgs, so the caller must
    // pass it when requesting this view model.
    viewModel { (args: ImageToTextArgs) ->
        ImageToTextProgressDialogViewModel(
            args = args,
            imageToTextInteractor = get(),
        )
    }

    // The unlock style dialog gets a link helper and an events tracker.
    viewModel {
        UnlockStyleDialogViewModel(
            linkInteractor = get(),
            eventsTracker = get(),
        )
    }
}

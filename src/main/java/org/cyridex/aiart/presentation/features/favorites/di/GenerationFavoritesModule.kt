package org.cyridex.aiart.presentation.features.favorites.di

import org.cyridex.aiart.presentation.core.global_args.GenerationFavoritesArgs
import org.cyridex.aiart.presentation.features.favorites.GenerationFavoritesViewModel
import org.cyridex.aiart.presentation.features.favorites.results.GenerationFavoriteResultArgs
import org.cyridex.aiart.presentation.features.favorites.results.GenerationFavoriteResultViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Registers Koin view model factories for the favorites list screen and the favorite result
 * screen. Each factory reads its args object from the parameters given at injection and resolves
 * every other constructor argument with get(). A dependency with no definition in a loaded module
 * therefore fails only when the view model is created. Because this is a getter, each read builds
 * a new module instance.
 */
val generationFavoritesModule
    get() = module {

        viewModel { (args: GenerationFavoritesArgs) ->
            GenerationFavoritesViewModel(
                args = args,
                messageFavoritesInteractor = get()
            )
        }

        // The caller must pass a GenerationFavoriteResultArgs as the first parameter, because the
        // destructuring takes its type from that position.
        viewModel { (args: GenerationFavoriteResultArgs) ->
            GenerationFavoriteResultViewModel(
                args = args,
                savedStateHandle = get(),
                adsRewardedViewModel = get(),
                favoritesInteractor = get(),
                watermarkInteractor = get(),
                upScaleInteractor = get(),
                generationStyleTextUseCase = get(),
                addUpScaleInFavoritesUseCase = get(),
                updateUpScaleInFavoritesUseCase = get(),
                removeWatermarkInFavoritesUseCase = get(),
                updateWatermarkInFavoritesUseCase = get(),
                prepareGenerationResultBySharingUseCase = get(),
                prepareGenerationResultInGalleryUseCase = get()
            )
        }
    }

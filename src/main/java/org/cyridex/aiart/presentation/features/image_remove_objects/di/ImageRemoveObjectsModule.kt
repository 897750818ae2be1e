/*
 * Registers the two view models of the remove-objects feature in a Koin module. Each receives its
 * navigation args as a parameter passed when it is resolved, and pulls every other dependency from
 * the graph with get().
 */
package org.cyridex.aiart.presentation.features.image_remove_objects.di

import org.cyridex.aiart.presentation.core.global_args.ImageRemoveObjectsArgs
import org.cyridex.aiart.presentation.features.image_remove_objects.editing.ImageRemoveObjectsViewModel
import org.cyridex.aiart.presentation.features.image_remove_objects.result.RemoveObjectsResultArgs
import org.cyridex.aiart.presentation.features.image_remove_objects.result.RemoveObjectsResultViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val imageRemoveObjectsModule: Module = module {
    // Callers must supply an ImageRemoveObjectsArgs as the first parameter; the dispatcher
    // provider and interactor come from whatever the graph binds for those types.
    viewModel { (args: ImageRemoveObjectsArgs) ->
        ImageRemoveObjectsViewModel(
            args = args,
            dispatcherProvider = get(),
            imageRemoveObjectsScreenInteractor = get(),
        )
    }

    // The result screen's args are passed in the same way.
    viewModel { (args: RemoveObjectsResultArgs) ->
        RemoveObjectsResultViewModel(
            args = args,
            savedState = get(),
            prepareImageBySharingUseCase = get(),
            prepareImageAndSaveInGalleryUseCase = get(),
            getLottieAnimationFilePathUseCase = get(),
            tracker = get(),
        )
    }
}

/*
 * Registers Koin factories for the photo roll feature: a bitmap download manager and view models
 * for the selected-image dialog and the image crop screen. Each factory builds a new instance on
 * every request. It resolves constructor arguments with get() from the Koin graph at that moment.
 * The crop view model receives the download manager defined here.
 */
package org.cyridex.aiart.presentation.features.photo.roll.di

import android.content.Context
import org.cyridex.aiart.analytics.trackers.special.IGenerationEventsTracker
import org.cyridex.aiart.interactors.interactors.IImageCropScreenInteractor
import org.cyridex.aiart.interactors.interactors.ISelectedImageScreenInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationAvailableInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationDataInteractor
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.presentation.core.global_args.ImageCropArgs
import org.cyridex.aiart.presentation.core.global_args.ImageSelectArgs
import org.cyridex.aiart.presentation.features.photo.roll.crop.ImageCropViewModel
import org.cyridex.aiart.presentation.features.photo.roll.managers.DownloadBitmapManger
import org.cyridex.aiart.presentation.features.photo.roll.managers.IDownloadBitmapManager
import org.cyridex.aiart.presentation.features.photo.roll.selected_dialog.SelectedImageGenerationViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val photosModule: Module = module {
    // The manager uses the Context only to reach Coil's image loader and to build requests.
    factory<IDownloadBitmapManager> { DownloadBitmapManger(get<Context>()) }

    factory<SelectedImageGenerationViewModel> {
        SelectedImageGenerationViewModel(
            get<ImageSelectArgs>(),
            get<ISelectedImageScreenInteractor>(),
            get<IGenerationEventsTracker>()
        )
    }

    factory<ImageCropViewModel> {
        ImageCropViewModel(
            get<ImageCropArgs>(),
            get<IDispatchersInteractorsProvider>(),
            get<IImageCropScreenInteractor>(),
            get<IGenerationDataInteractor>(),
            get<IGenerationAvailableInteractor>(),
            get<IDownloadBitmapManager>(),
            get<IGenerationEventsTracker>(),
        )
    }

}

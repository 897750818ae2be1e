/*
 * Registers Koin view-model factories for the video list screen and the video result screen. Each
 * factory resolves its dependencies from the container by interface class and passes them in
 * order.
 */
package org.cyridex.aiart.presentation.features.video_editor.di

import org.cyridex.aiart.analytics.trackers.special.INotificationEventsTracker
import org.cyridex.aiart.interactors.interactors.IResourcesInteractor
import org.cyridex.aiart.interactors.interactors.videos.IVideosDataInteractor
import org.cyridex.aiart.presentation.core.IVideoCacheProvider
import org.cyridex.aiart.presentation.core.providers.IDispatchersPresentationProvider
import org.cyridex.aiart.presentation.features.video_editor.VideoViewModel
import org.cyridex.aiart.presentation.features.video_editor.video_result.VideoResultArgs
import org.cyridex.aiart.presentation.features.video_editor.video_result.VideoResultViewModel
import org.cyridex.aiart.usecases.cases.share.IPrepareVideoAndSaveInGalleryUseCase
import org.cyridex.aiart.usecases.cases.share.IPrepareVideoBySharingUseCase
import org.cyridex.aiart.usecases.cases.videos.ICheckChangeVideosCountUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val videoModule: Module =
    module {
        viewModel {
            // Arguments are positional, so the class passed to each get must match the constructor
            // parameter at that position.
            VideoViewModel(
                get(IDispatchersPresentationProvider::class),
                get(IVideoCacheProvider::class),
                get(IVideosDataInteractor::class),
                get(IResourcesInteractor::class),
                get(ICheckChangeVideosCountUseCase::class),
                get(INotificationEventsTracker::class),
            )
        }

        viewModel {
            VideoResultViewModel(
                get(VideoResultArgs::class),
                get(IVideosDataInteractor::class),
                get(IPrepareVideoBySharingUseCase::class),
                get(IPrepareVideoAndSaveInGalleryUseCase::class),
            )
        }
    }

/*
 * Registers Koin factories for the background workers so that a Koin-aware WorkManager factory can
 * build them by class name. Each lambda takes the WorkManager parameters as its first injected
 * value and resolves the rest from other modules by type, so those modules must be loaded too.
 */
@file:JvmName("WorkersModuleKt")

package org.cyridex.aiart.app.di

import org.cyridex.aiart.app.workers.avatars.AvatarDownloadPhotoWorker
import org.cyridex.aiart.app.workers.avatars.SaveAllAvatarsToGalleryWorker
import org.cyridex.aiart.app.workers.avatars.SetAvatarReadinessPhotosCheckWorker
import org.cyridex.aiart.app.workers.avatars.UploadAvatarPhotoWorker
import org.cyridex.aiart.app.workers.videos.SetVideosReadinessCheckWorker
import org.cyridex.aiart.app.workers.videos.VideosDownloadVideoWorker
import org.cyridex.aiart.html.banner.di.HtmlBannerComponent
import org.cyridex.aiart.html.banner.worker.PrecacheBannerWebViewWorker
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.dsl.worker
import org.koin.dsl.module

// Each worker is a factory qualified by its own type and bound to ListenableWorker
val workersModule = module {
    // params.get(0) holds the WorkerParameters from the worker factory; each get() fills the
    // constructor slot at its position, so the calls must follow the constructor's parameter
    // order.
    worker { params ->
        UploadAvatarPhotoWorker(
            androidContext(),
            params.get(0),
            get(),
        )
    }
    worker { params ->
        SetAvatarReadinessPhotosCheckWorker(
            androidContext(),
            params.get(0),
            get(),
            get(),
        )
    }
    // Ten dependencies are resolved here by type, so any change to the constructor's parameters
    // needs a matching change in this list.
    worker { params ->
        AvatarDownloadPhotoWorker(
            androidContext(),
            params.get(0),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    worker { params ->
        SaveAllAvatarsToGalleryWorker(
            androidContext(),
            params.get(0),
            get(),
        )
    }
    worker { params ->
        SetVideosReadinessCheckWorker(
            androidContext(),
            params.get(0),
            get(),
            get(),
        )
    }
    worker { params ->
        VideosDownloadVideoWorker(
            androidContext(),
            params.get(0),
            get(),
            get(),
            get(),
        )
    }
    // A new banner builder with logging turned off is made for each worker instead of being
    // resolved from Koin.
    worker { params ->
        PrecacheBannerWebViewWorker(
            androidContext(),
            params.get(0),
            HtmlBannerComponent.Builder().setLoggingEnabled(false),
        )
    }
}

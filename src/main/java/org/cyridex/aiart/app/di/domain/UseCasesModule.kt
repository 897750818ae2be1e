/*
 * Registers use-case implementations with a Koin module, binding each interface to one concrete
 * class. Every binding is a factory, so each injection builds a new instance. Its constructor
 * arguments are resolved by type from definitions elsewhere in the same Koin graph. A missing
 * definition surfaces only when that use case is first requested.
 */
package org.cyridex.aiart.app.di.domain

import org.cyridex.aiart.app.data.usecases.IGenerationParamsValidationUseCase
import org.cyridex.aiart.app.data.usecases.IMonetizationPopupUseCase
import org.cyridex.aiart.app.data.usecases.ITextValidationUseCase
import org.cyridex.aiart.app.data.usecases.GenerationParamsValidationUseCase
import org.cyridex.aiart.app.data.usecases.MonetizationPopupUseCase
import org.cyridex.aiart.app.data.usecases.TextValidationUseCase
import org.cyridex.aiart.app.data.usecases.avatars.DownloadCompleteAvatarImagesUseCase
import org.cyridex.aiart.app.data.usecases.avatars.IDownloadCompleteAvatarImagesUseCase
import org.cyridex.aiart.app.data.usecases.capi.CapiPurchaseUseCase
import org.cyridex.aiart.app.data.usecases.capi.CapiSubmitApplicationUseCase
import org.cyridex.aiart.app.data.usecases.capi.ICapiPurchaseUseCase
import org.cyridex.aiart.app.data.usecases.capi.ICapiSubmitApplicationUseCase
import org.cyridex.aiart.app.data.usecases.profile.IUpdateProfileUseCase
import org.cyridex.aiart.app.data.usecases.profile.UpdateProfileUseCase
import org.cyridex.aiart.app.data.usecases.pushtoken.IUpdatePushNotificationsTokenUseCase
import org.cyridex.aiart.app.data.usecases.pushtoken.UpdatePushNotificationsTokenUseCase
import org.cyridex.aiart.app.data.usecases.share.CopyTextUseCase
import org.cyridex.aiart.app.data.usecases.share.ICopyTextUseCase
import org.cyridex.aiart.app.data.usecases.share.IShareTextTemplateUseCase
import org.cyridex.aiart.app.data.usecases.share.ShareTextTemplateUseCase
import org.cyridex.aiart.app.data.datasources.local.files.IFilesLocalDataSource
import org.cyridex.aiart.app.data.utils.IBitmapLoader
import org.cyridex.aiart.app.repository.ICapiRepository
import org.koin.core.module.Module
import remoteconfig.RemoteConfigSource

/**
 * Runs the light variant first and then adds its own factories, so a module that calls this
 * function gets both sets of definitions.
 */
fun Module.useCasesModuleDependencies() {
    useCasesModuleDependenciesLight()
    factory<IShareTextTemplateUseCase> {
        ShareTextTemplateUseCase(
            resourceRepository = get(),
        )
    }
    factory<ICopyTextUseCase> {
        // The single positional get() takes its type from this constructor's parameter through
        // Kotlin type inference.
        CopyTextUseCase(
            get(),
        )
    }
    factory<ITextValidationUseCase> {
        TextValidationUseCase(
            resourcesRepository = get(),
        )
    }
    // This use case has no dependencies, so creating it resolves nothing from the graph.
    factory<IGenerationParamsValidationUseCase>{
        GenerationParamsValidationUseCase()
    }
    factory<IMonetizationPopupUseCase> {
        MonetizationPopupUseCase(
            get(),
            get(),
        )
    }
    factory<ICapiSubmitApplicationUseCase> {
        CapiSubmitApplicationUseCase(
            get(),
            get(),
        )
    }
    factory<ICapiPurchaseUseCase> {
        // The explicit type arguments pin which definitions are looked up, while the bare get()
        // calls elsewhere infer theirs from the constructor parameters.
        CapiPurchaseUseCase(
            get<ICapiRepository>(),
            get<RemoteConfigSource>(),
        )
    }
    factory<IUpdateProfileUseCase> {
        // Resolves four dependencies per instance; only the last two name their types at the call
        // site.
        UpdateProfileUseCase(
            get(),
            get(),
            get<IBitmapLoader>(),
            get<IFilesLocalDataSource>(),
        )
    }
    factory<IUpdatePushNotificationsTokenUseCase> {
        UpdatePushNotificationsTokenUseCase(
            get(),
        )
    }
    factory<IDownloadCompleteAvatarImagesUseCase> {
        DownloadCompleteAvatarImagesUseCase(
            get(),
            get(),
        )
    }
}

/**
 * Has an empty body, so calling it on its own registers no definitions.
 */
fun Module.useCasesModuleDependenciesLight() {
}

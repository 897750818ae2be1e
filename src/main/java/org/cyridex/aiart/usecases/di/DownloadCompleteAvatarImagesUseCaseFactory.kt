/*
 * Assembles DownloadCompleteAvatarImagesUseCase from three dependencies taken from the Koin scope:
 * a dispatchers provider, the avatars pack repository and the image repository. As a Kotlin
 * object, the factory holds no state and is shared by every resolution.
 */
package org.cyridex.aiart.usecases.di

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.repositories.api.IImageRepository
import org.cyridex.aiart.usecases.cases.avatars.DownloadCompleteAvatarImagesUseCase
import org.cyridex.aiart.usecases.cases.avatars.IDownloadCompleteAvatarImagesUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadCompleteAvatarImagesUseCaseFactory : Function2<Scope, ParametersHolder, IDownloadCompleteAvatarImagesUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): IDownloadCompleteAvatarImagesUseCase {
        // Dependencies are resolved in argument order, so a missing definition stops construction
        // at that point.
        return DownloadCompleteAvatarImagesUseCase(
            dispatchersProvider = scope.get<IDispatchersUseCasesProvider>(),
            avatarRepository = scope.get<IAvatarsPackRepository>(),
            imageRepository = scope.get<IImageRepository>(),
        )
    }
}

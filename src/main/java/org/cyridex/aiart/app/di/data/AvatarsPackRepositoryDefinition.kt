/*
 * Supplies Koin with the avatars-pack repository. The repository is assembled from six
 * dependencies resolved in the requesting scope: local pack storage, local files, the remote pack
 * and image sources, WorkManager and the debug repository.
 */
package org.cyridex.aiart.app.di.data

import androidx.work.WorkManager
import kotlin.jvm.functions.Function2
import org.cyridex.aiart.app.data.datasources.local.avatars.IAvatarsPackLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.files.IFilesLocalDataSource
import org.cyridex.aiart.app.data.datasources.remote.avatars.IAvatarsPackRemoteDataSource
import org.cyridex.aiart.app.data.datasources.remote.image.IImageRemoteDataSource
import org.cyridex.aiart.app.data.repository.AvatarsPackRepositoryImpl
import org.cyridex.aiart.app.repository.IAvatarsPackRepository
import org.cyridex.aiart.app.repository.IDebugRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AvatarsPackRepositoryDefinition : Function2<Scope, ParametersHolder, IAvatarsPackRepository> {
    /**
     * Each get is resolved by type, so every one of these types must be registered before this
     * runs, or Koin throws. The arguments are positional and must follow the constructor's
     * parameter order.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): IAvatarsPackRepository = AvatarsPackRepositoryImpl(
        scope.get<IAvatarsPackLocalDataSource>(),
        scope.get<IFilesLocalDataSource>(),
        scope.get<IAvatarsPackRemoteDataSource>(),
        scope.get<IImageRemoteDataSource>(),
        scope.get<WorkManager>(),
        scope.get<IDebugRepository>(),
    )
}

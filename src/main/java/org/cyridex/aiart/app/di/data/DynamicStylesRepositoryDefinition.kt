/*
 * Resolves the remote and local dynamic-style sources plus the files source from the Koin scope
 * and combines them into the dynamic styles repository.
 */
package org.cyridex.aiart.app.di.data

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.app.data.datasources.local.dynamic.styles.IDynamicStyleLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.files.IFilesLocalDataSource
import org.cyridex.aiart.app.data.datasources.remote.styles.IDynamicStyleRemoteDataSource
import org.cyridex.aiart.app.data.repository.DynamicStylesRepositoryImpl
import org.cyridex.aiart.app.repository.IDynamicStylesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DynamicStylesRepositoryDefinition : Function2<Scope, ParametersHolder, IDynamicStylesRepository> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): IDynamicStylesRepository = DynamicStylesRepositoryImpl(
        scope.get<IDynamicStyleRemoteDataSource>(),
        scope.get<IDynamicStyleLocalDataSource>(),
        scope.get<IFilesLocalDataSource>(),
    )
}

/*
 * Koin definition that pairs the dynamic-image local data source with the shared files data source
 * to build the dynamic images repository.
 */
package org.cyridex.aiart.app.di.data

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.app.data.datasources.local.dynamic.images.IDynamicImageLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.files.IFilesLocalDataSource
import org.cyridex.aiart.app.data.repository.DynamicImagesRepositoryImpl
import org.cyridex.aiart.app.repository.IDynamicImagesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DynamicImagesRepositoryDefinition : Function2<Scope, ParametersHolder, IDynamicImagesRepository> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): IDynamicImagesRepository =
        DynamicImagesRepositoryImpl(
            scope.get<IDynamicImageLocalDataSource>(),
            scope.get<IFilesLocalDataSource>(),
        )
}

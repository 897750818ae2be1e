/*
 * Builds the image repository for Koin from the assets and files local data sources and the image
 * crop utility taken from the scope.
 */
package org.cyridex.aiart.app.di.data

import org.cyridex.aiart.app.data.datasources.local.assets.IAssetsLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.files.IFilesLocalDataSource
import org.cyridex.aiart.app.data.repository.ImageRepositoryImpl
import org.cyridex.aiart.app.data.utils.IImageCropUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

/**
 * Unlike the other definitions here, the declared result is the concrete ImageRepositoryImpl
 * rather than an interface, so changing it to an interface changes the type this definition
 * provides.
 */
internal object ImageRepositoryDefinition : Function2<Scope, ParametersHolder, ImageRepositoryImpl> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ImageRepositoryImpl {
        return ImageRepositoryImpl(
            assetsLocalDataSource = scope.get<IAssetsLocalDataSource>(),
            filesLocalDataSource = scope.get<IFilesLocalDataSource>(),
            imageCropUtils = scope.get<IImageCropUtils>(),
        )
    }
}

/*
 * Builds the image repository from asset and file data sources, plus rotation and crop utilities
 * taken from the Koin scope.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.repositories.impl.ImageRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The declared result type is the concrete ImageRepositoryImpl, not an interface.
 */
internal object ImageRepositoryDefinition : Function2<Scope, ParametersHolder, ImageRepositoryImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): ImageRepositoryImpl {
        return ImageRepositoryImpl(
            assetsLocalDataSource = scope.get(),
            filesLocalDataSource = scope.get(),
            imageRotationUtils = scope.get(),
            imageCropUtils = scope.get()
        )
    }
}

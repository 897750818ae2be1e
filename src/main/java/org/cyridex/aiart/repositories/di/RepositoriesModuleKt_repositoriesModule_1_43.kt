/*
 * Supplies IImageRotationUtils to Koin as an ImageRotationUtils built on the image-size utilities
 * resolved from the scope.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.repositories.managers.IImageRotationUtils
import org.cyridex.aiart.repositories.managers.IImageSizeRepositoryUtils
import org.cyridex.aiart.repositories.managers.ImageRotationUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoriesModuleKt_repositoriesModule_1_43 : Function2<Scope, ParametersHolder, IImageRotationUtils> {
  /**
   * IImageSizeRepositoryUtils must be resolvable in the container when this runs; the crop
   * utilities factory depends on the same type.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): IImageRotationUtils = ImageRotationUtils(
    scope.get<IImageSizeRepositoryUtils>(null, null),
  )
}

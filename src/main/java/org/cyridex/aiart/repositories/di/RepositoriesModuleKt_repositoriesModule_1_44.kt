/*
 * Supplies IImageCropUtils to Koin as an ImageCropUtils that receives the image-size utilities
 * from the calling scope.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.repositories.managers.IImageCropUtils
import org.cyridex.aiart.repositories.managers.IImageSizeRepositoryUtils
import org.cyridex.aiart.repositories.managers.ImageCropUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoriesModuleKt_repositoriesModule_1_44 : Function2<Scope, ParametersHolder, IImageCropUtils> {
  /**
   * Resolution happens when Koin invokes this, not when the module is declared, so a missing
   * size-utilities definition surfaces only when this factory is invoked.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): IImageCropUtils = ImageCropUtils(
    scope.get<IImageSizeRepositoryUtils>(null, null),
  )
}

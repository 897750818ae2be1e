/*
 * Supplies IVideoUtils to Koin as a VideoUtils constructed with the Android context.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.repositories.utils.IVideoUtils
import org.cyridex.aiart.repositories.utils.VideoUtils
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoriesModuleKt_repositoriesModule_1_47 : Function2<Scope, ParametersHolder, IVideoUtils> {
  /**
   * androidContext() returns the Context given to Koin at startup and fails if none was supplied.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): IVideoUtils = VideoUtils(
    scope.androidContext(),
  )
}

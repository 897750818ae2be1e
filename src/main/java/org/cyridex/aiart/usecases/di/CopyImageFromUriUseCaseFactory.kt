/*
 * Provides Koin with the use case that copies an image from a URI, built from the scope's
 * dispatcher provider and image repository.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IImageRepository
import org.cyridex.aiart.usecases.cases.image.CopyImageFromUriUseCase
import org.cyridex.aiart.usecases.cases.image.ICopyImageFromUriUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CopyImageFromUriUseCaseFactory : (Scope, ParametersHolder) -> ICopyImageFromUriUseCase {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ICopyImageFromUriUseCase {
    // If either type is not bound in the scope, scope.get throws and no use case is created.
    return CopyImageFromUriUseCase(
      scope.get<IDispatchersUseCasesProvider>(),
      scope.get<IImageRepository>(),
    )
  }
}

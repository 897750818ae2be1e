/*
 * Builds the avatar-pack-by-id use case, resolving the dispatcher provider and the avatars pack
 * repository from the scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.cases.avatars.GetAvatarPackByIdUseCase
import org.cyridex.aiart.usecases.cases.avatars.IGetAvatarPackByIdUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAvatarPackByIdUseCaseFactory : (Scope, ParametersHolder) -> IGetAvatarPackByIdUseCase {
  /**
   * Construction takes no values from the caller, and both constructor arguments are resolved from
   * the scope.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): IGetAvatarPackByIdUseCase {
    return GetAvatarPackByIdUseCase(
      scope.get<IDispatchersUseCasesProvider>(),
      scope.get<IAvatarsPackRepository>(),
    )
  }
}

/*
 * Supplies Koin with a factory for the use case that reports whether the non-trial option is
 * enabled, depending only on the remote config repository.
 */
package org.cyridex.aiart.usecases.di

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.repositories.api.IRemoteConfigRepository
import org.cyridex.aiart.usecases.cases.subscriptions.IIsNonTrialEnabledUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.IsNonTrialEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsNonTrialEnabledUseCaseDefinition :
    Function2<Scope, ParametersHolder, IIsNonTrialEnabledUseCase> {
    /**
     * Each call returns a new instance wrapping the remote config repository that the scope
     * resolves.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): IIsNonTrialEnabledUseCase {
        return IsNonTrialEnabledUseCase(scope.get<IRemoteConfigRepository>())
    }
}

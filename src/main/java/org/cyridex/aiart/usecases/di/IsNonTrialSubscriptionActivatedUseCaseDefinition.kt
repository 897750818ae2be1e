/*
 * Supplies Koin with a factory for the use case that checks whether a non-trial subscription is
 * activated, built on the premium repository resolved from the calling scope.
 */
package org.cyridex.aiart.usecases.di

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.repositories.api.IPremiumRepository
import org.cyridex.aiart.usecases.cases.subscriptions.IIsNonTrialSubscriptionActivatedUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.IsNonTrialSubscriptionActivatedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsNonTrialSubscriptionActivatedUseCaseDefinition :
    Function2<Scope, ParametersHolder, IIsNonTrialSubscriptionActivatedUseCase> {
    /**
     * No dispatcher provider is passed here, only the premium repository.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): IIsNonTrialSubscriptionActivatedUseCase {
        return IsNonTrialSubscriptionActivatedUseCase(scope.get<IPremiumRepository>())
    }
}

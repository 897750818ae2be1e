/*
 * Supplies Koin with a BadgeVisibleFlowUseCase, resolving its dispatchers provider and
 * first-launch repository from the requesting scope and ignoring call-time parameters.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.usecases.cases.badges.BadgeVisibleFlowUseCase
import org.cyridex.aiart.usecases.cases.badges.IBadgeVisibleFlowUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BadgeVisibleFlowUseCaseFactory : Function2<Scope, ParametersHolder, IBadgeVisibleFlowUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IBadgeVisibleFlowUseCase {
        // scope.get() infers each dependency's type from the named constructor parameter it fills.
        return BadgeVisibleFlowUseCase(
            dispatchersProvider = scope.get(),
            firstLaunchRepository = scope.get(),
        )
    }
}

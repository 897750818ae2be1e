/*
 * Supplies Koin with a BadgeMarkAsShownUseCase built from two dependencies resolved in the
 * requesting scope. The call-time parameters are ignored.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.usecases.cases.badges.BadgeMarkAsShownUseCase
import org.cyridex.aiart.usecases.cases.badges.IBadgeMarkAsShownUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BadgeMarkAsShownUseCaseFactory : Function2<Scope, ParametersHolder, IBadgeMarkAsShownUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IBadgeMarkAsShownUseCase {
        // Each invoke builds a new instance. Resolution fails if either dependency is not
        // registered.
        return BadgeMarkAsShownUseCase(
            dispatchersProvider = scope.get(),
            firstLaunchRepository = scope.get(),
        )
    }
}

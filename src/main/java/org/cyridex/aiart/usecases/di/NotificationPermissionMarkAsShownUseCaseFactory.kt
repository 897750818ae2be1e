/*
 * Supplies Koin with a NotificationPermissionMarkAsShownUseCase, resolving a dispatchers provider
 * and a notification repository from the requesting scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.usecases.cases.notifications.INotificationPermissionMarkAsShownUseCase
import org.cyridex.aiart.usecases.cases.notifications.NotificationPermissionMarkAsShownUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationPermissionMarkAsShownUseCaseFactory :
    Function2<Scope, ParametersHolder, INotificationPermissionMarkAsShownUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): INotificationPermissionMarkAsShownUseCase {
        // It shares both dependencies with NotificationPermissionWasShownUseCaseFactory. Both use
        // cases therefore see the same repository whenever that repository is registered as a
        // single instance.
        return NotificationPermissionMarkAsShownUseCase(
            dispatchersProvider = scope.get(),
            notificationRepository = scope.get(),
        )
    }
}

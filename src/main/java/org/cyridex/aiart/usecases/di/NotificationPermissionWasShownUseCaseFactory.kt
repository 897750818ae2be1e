/*
 * Supplies Koin with a NotificationPermissionWasShownUseCase built from a dispatchers provider and
 * a notification repository, both looked up in the requesting scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.usecases.cases.notifications.INotificationPermissionWasShownUseCase
import org.cyridex.aiart.usecases.cases.notifications.NotificationPermissionWasShownUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationPermissionWasShownUseCaseFactory :
    Function2<Scope, ParametersHolder, INotificationPermissionWasShownUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): INotificationPermissionWasShownUseCase {
        // Call-time parameters are ignored, and a new use case object is created on each invoke.
        return NotificationPermissionWasShownUseCase(
            dispatchersProvider = scope.get(),
            notificationRepository = scope.get(),
        )
    }
}

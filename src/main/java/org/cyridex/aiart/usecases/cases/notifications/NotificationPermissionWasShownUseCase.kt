/*
 * Reports whether the notification permission prompt was shown, reading the flag from the
 * notification alarm task repository on the io dispatcher.
 */
package org.cyridex.aiart.usecases.cases.notifications

import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.INotificationAlarmTaskRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

internal class NotificationPermissionWasShownUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val notificationRepository: INotificationAlarmTaskRepository,
) : INotificationPermissionWasShownUseCase {

    override suspend operator fun invoke(): Boolean {
        // The Boolean from the repository is returned unchanged;
        // NotificationPermissionMarkAsShownUseCase passes true to setNotificationPermissionShown
        // on the same repository type.
        return withContext(dispatchersProvider.io) {
            notificationRepository.isNotificationPermissionWasShown()
        }
    }
}

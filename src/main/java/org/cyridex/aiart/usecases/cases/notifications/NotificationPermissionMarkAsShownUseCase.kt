/*
 * Records that the notification permission prompt was shown by passing true to the notification
 * alarm task repository on the io dispatcher.
 */
package org.cyridex.aiart.usecases.cases.notifications

import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.INotificationAlarmTaskRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

internal class NotificationPermissionMarkAsShownUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val notificationRepository: INotificationAlarmTaskRepository,
) : INotificationPermissionMarkAsShownUseCase {

    override suspend operator fun invoke() {
        // The io dispatcher keeps the repository call off the caller's thread, and invoke suspends
        // until that call returns.
        withContext(dispatchersProvider.io) {
            notificationRepository.setNotificationPermissionShown(true)
        }
    }
}

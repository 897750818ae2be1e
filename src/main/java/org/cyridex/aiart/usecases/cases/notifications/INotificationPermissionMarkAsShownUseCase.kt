/*
 * Contract for recording that the notification permission prompt was shown.
 */
package org.cyridex.aiart.usecases.cases.notifications

interface INotificationPermissionMarkAsShownUseCase {
    suspend operator fun invoke()
}

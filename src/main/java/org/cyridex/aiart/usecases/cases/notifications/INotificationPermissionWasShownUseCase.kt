/*
 * Contract for asking whether the notification permission prompt was shown.
 */
package org.cyridex.aiart.usecases.cases.notifications

interface INotificationPermissionWasShownUseCase {
    suspend operator fun invoke(): Boolean
}

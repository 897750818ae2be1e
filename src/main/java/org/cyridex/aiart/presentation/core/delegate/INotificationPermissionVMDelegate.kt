/*
 * Callbacks NotificationPermissionDelegate calls on the view model: granted, denied, and
 * confirming the never-allow alert.
 */
package org.cyridex.aiart.presentation.core.delegate

/**
 * What a screen's view model does with the outcome of the notification permission request.
 */
interface INotificationPermissionVMDelegate {
    fun notificationPermissionGranted()
    fun notificationPermissionDenied()
    fun openAppSettings()
}

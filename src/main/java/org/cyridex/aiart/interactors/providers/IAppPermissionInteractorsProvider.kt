/*
 * Supplies permission name strings for images, location, camera and notifications, and whether
 * notification permission can be requested.
 */
package org.cyridex.aiart.interactors.providers

interface IAppPermissionInteractorsProvider {

    val readImages: String
    val locationAccessFine: String
    val locationCoarse: String
    val camera: String
    val notification: String

    val isAvailableRequestNotificationPermissions: Boolean
}

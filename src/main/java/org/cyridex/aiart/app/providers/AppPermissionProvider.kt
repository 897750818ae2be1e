/*
 * Maps each permission the interactors ask for to an Android permission string; images and
 * notification availability are delegated to AppPermissions.
 */
package org.cyridex.aiart.app.providers

import android.Manifest
import org.cyridex.aiart.interactors.providers.IAppPermissionInteractorsProvider
import org.cyridex.aiart.presentation.core.utils.AppPermissions

class AppPermissionProvider : IAppPermissionInteractorsProvider {

    override val camera: String = Manifest.permission.CAMERA

    override val locationAccessFine: String = Manifest.permission.ACCESS_FINE_LOCATION
    override val locationCoarse: String = Manifest.permission.ACCESS_COARSE_LOCATION

    override val notification: String = Manifest.permission.POST_NOTIFICATIONS

    override val readImages: String = AppPermissions.READ_IMAGES

    /**
     * A getter rather than a stored value, so AppPermissions is consulted on every read.
     */
    override val isAvailableRequestNotificationPermissions: Boolean
        get() = AppPermissions.isAvailableRequestNotificationPermissions()
}

/*
 * Callbacks a view model exposes for media permission outcomes.
 */
package org.cyridex.aiart.app.view.base.delegate

interface IMediaPermissionVMDelegate {
    fun openAppSettings()
    fun mediaPermissionGranted()
}

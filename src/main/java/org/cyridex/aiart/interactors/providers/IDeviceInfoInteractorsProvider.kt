/*
 * Reports screen width and height in dp, and loads DeviceInfo through a suspend call.
 */
package org.cyridex.aiart.interactors.providers

import org.cyridex.aiart.models.DeviceInfo

interface IDeviceInfoInteractorsProvider {

    val screenWidthDp: Int
    val screenHeightDp: Int

    suspend fun getDeviceInfo(): DeviceInfo
}

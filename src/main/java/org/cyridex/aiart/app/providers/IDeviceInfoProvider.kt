/*
 * Device facts: rotation as a StateFlow, which always holds a current value, plus country codes,
 * screen size in dp and day/night mode. Cellular code and device info may be null.
 */
package org.cyridex.aiart.app.providers

import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.models.DayNightMode
import org.cyridex.aiart.models.DisplayRotation
import org.cyridex.aiart.models.DeviceInfo

interface IDeviceInfoProvider {

    val displayRotationUpdates: StateFlow<DisplayRotation>

    val localeCountryCode: String

    val cellularCountryCode: String?

    val screenHeightDp: Int

    val screenWidthDp: Int

    val dayNightMode: DayNightMode

    suspend fun getDeviceInfo(): DeviceInfo?
}

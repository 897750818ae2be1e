/*
 * Declares the device queries that DeviceInfoLocalDataSource implements. The locale country code
 * is never null, the cellular one may be null, and rotation is a StateFlow so it always holds a
 * current value.
 */
package org.cyridex.aiart.app.data.datasources

import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.app.data.model.DayNightMode
import org.cyridex.aiart.app.data.model.DeviceInfo
import org.cyridex.aiart.app.data.model.DisplayRotation

interface IDeviceInfoLocalDataSource {
    suspend fun getDeviceInfo(): DeviceInfo
    val dayNightMode: DayNightMode

    val localeCountryCode: String
    val cellularCountryCode: String?

    val displayRotationUpdates: StateFlow<DisplayRotation>
}

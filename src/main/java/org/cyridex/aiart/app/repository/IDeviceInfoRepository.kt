/*
 * Describes the device: its info, day or night mode, display rotation, country codes, and whether
 * an auto-start component exists.
 */
package org.cyridex.aiart.app.repository

import kotlinx.coroutines.flow.StateFlow

import org.cyridex.aiart.app.data.model.AutoStartComponentName
import org.cyridex.aiart.app.data.model.DayNightMode
import org.cyridex.aiart.app.data.model.DeviceInfo
import org.cyridex.aiart.app.data.model.DisplayRotation

interface IDeviceInfoRepository {
    suspend fun getDeviceInfo(): DeviceInfo
    /**
     * Nullable, unlike localeCountryCode, so callers must handle a missing cellular value.
     */
    val cellularCountryCode: String?
    val dayNightMode: DayNightMode
    /**
     * A StateFlow, so collectors receive the current rotation at once and then each change.
     */
    val displayRotationUpdates: StateFlow<DisplayRotation>
    val localeCountryCode: String
    suspend fun isAutoStartAvailable(): Boolean
    suspend fun getAutostartComponentForCurrentDevice(): AutoStartComponentName?
}

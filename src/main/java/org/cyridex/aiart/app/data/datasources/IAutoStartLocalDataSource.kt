/*
 * Declares suspend checks for whether auto-start is available and which component to open on this
 * device.
 */
package org.cyridex.aiart.app.data.datasources

import org.cyridex.aiart.app.data.model.AutoStartComponentName

interface IAutoStartLocalDataSource {
    suspend fun isAutoStartAvailable(): Boolean
    /**
     * Null means no component is known for the current device.
     */
    suspend fun getAutostartComponentForCurrentDevice(): AutoStartComponentName?
}

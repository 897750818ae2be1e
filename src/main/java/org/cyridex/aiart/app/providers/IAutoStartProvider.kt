/*
 * Suspending queries for auto-start support and for this device's matching component, which may be
 * null.
 */
package org.cyridex.aiart.app.providers

import org.cyridex.aiart.models.AutoStartComponentName

interface IAutoStartProvider {
    suspend fun isAutoStartAvailable(): Boolean
    suspend fun getAutostartComponentForCurrentDevice(): AutoStartComponentName?
}

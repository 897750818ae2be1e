/*
 * Contract for debug switches, each pairing a suspend reader with a setter. Only the
 * permanent-subscription switch also offers a Flow, so observers can react when it changes.
 */
package org.cyridex.aiart.app.data.datasources.local.prefs

import kotlinx.coroutines.flow.Flow

interface IDebugPrefsDataSource {

    suspend fun isUseShortSubscription(): Boolean
    suspend fun setShortSubscription(enabled: Boolean)

    suspend fun isUseSimulatePermanentSubscription(): Boolean
    fun isUseSimulatePermanentSubscriptionFlow(): Flow<Boolean>

    suspend fun setSimulatePermanentSubscription(enabled: Boolean)

    suspend fun isUseSimulateExceptionAdNotAvailable(): Boolean
    suspend fun setSimulateExceptionAdNotAvailable(enabled: Boolean)

    suspend fun isSimulateFastTuneBranchMode(): Boolean
    suspend fun setSimulateFastTuneBranchMode(enabled: Boolean)
}

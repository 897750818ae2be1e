/*
 * Contract for reading and writing the two billing switches; only the emulate-permanent one can
 * also be observed as a Flow.
 */
package org.cyridex.aiart.app.data.datasources.local.prefs

import kotlinx.coroutines.flow.Flow

interface IBillingPrefsDataSource {

    suspend fun isUseEmulatePermanentSubscription(): Boolean

    fun isUseEmulatePermanentSubscriptionFlow(): Flow<Boolean>

    suspend fun isUseShortSubscription(): Boolean

    suspend fun setEmulatePermanentSubscription(enabled: Boolean)

    suspend fun setShortSubscription(enabled: Boolean)
}

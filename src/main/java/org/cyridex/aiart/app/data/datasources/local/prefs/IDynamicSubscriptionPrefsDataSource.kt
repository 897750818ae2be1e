/*
 * Contract for a special-offer timestamp that can be reset, stopped or read as a nullable
 * Calendar, plus a resettable session counter.
 */
package org.cyridex.aiart.app.data.datasources.local.prefs

import java.util.Calendar

interface IDynamicSubscriptionPrefsDataSource {

    suspend fun resetSpecialTimeOfferTimestamp()

    suspend fun stopSpecialTimeOfferTimestamp()

    suspend fun getSpecialTimeOfferTimestamp(): Calendar?

    suspend fun incrementSessionCounter()
    suspend fun getSessionCounter(): Int
    suspend fun resetSessionCounter()

}

/*
 * Contract for reading the Qonversion user id and for passing AppsFlyer identity, attribution and
 * purchase sync to Qonversion.
 */
package org.cyridex.aiart.app.analytics

import kotlinx.coroutines.flow.Flow

interface IQonversionAnalytics {

    /**
     * Emits the Qonversion user id once Qonversion has identified the user.
     */
    fun getQonversionUidState(): Flow<String>

    fun setPropertyAppsFlyerUid(uid: String)

    fun setAttributionDataAppsFlyer(data: Map<String, Any>)

    fun syncPurchases()
}

/*
 * Bridges the contract to the shared Qonversion SDK instance. The user id is cached in a state
 * flow that an asynchronous callback fills, and the setters forward straight to the SDK.
 */
package org.cyridex.aiart.app.analytics

import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.dto.QAttributionProvider
import com.qonversion.android.sdk.dto.QUser
import com.qonversion.android.sdk.dto.QUserPropertyKey
import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.listeners.QonversionUserCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import timber.log.Timber

/**
 * Works on the Qonversion instance the app initialised; the user id is asked for on first use.
 */
internal class QonversionAnalytics : IQonversionAnalytics {

    private val qonversionUidState = MutableStateFlow<String?>(null)

    override fun getQonversionUidState(): Flow<String> {
        // A fetch starts only while no id is cached. Each call made before the first callback
        // arrives starts another fetch.
        if (qonversionUidState.value == null) {
            Qonversion.shared.userInfo(object : QonversionUserCallback {
                override fun onSuccess(user: QUser) {
                    qonversionUidState.value = user.qonversionId
                }

                // After an error the state stays null, so the returned flow emits nothing until a
                // later call succeeds.
                override fun onError(error: QonversionError) {
                    Timber.tag("QonversionAnalytics").e("userInfo: ${error.description}")
                }
            })
        }
        // filterNotNull hides the initial null, and once the id is set it is emitted to each
        // collector.
        return qonversionUidState.filterNotNull()
    }

    override fun setPropertyAppsFlyerUid(uid: String) {
        Qonversion.shared.setUserProperty(QUserPropertyKey.AppsFlyerUserId, uid)
    }

    override fun setAttributionDataAppsFlyer(data: Map<String, Any>) {
        Qonversion.shared.attribution(data, QAttributionProvider.AppsFlyer)
    }

    override fun syncPurchases() {
        Qonversion.shared.syncPurchases()
    }
}

/*
 * Starts the Qonversion SDK in analytics launch mode as soon as the object is built. It then asks
 * the SDK once for the current user and publishes that user's Qonversion id through a state flow
 * that starts at null. The setters forward the AppsFlyer id, the Firebase instance id and
 * AppsFlyer attribution data to the same SDK instance, and syncPurchases asks it to sync
 * purchases. Nothing retries the user lookup: on failure the error is logged and the id stays
 * null.
 */
package org.cyridex.aiart.analytics.providers.impl

import android.app.Application
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.QonversionConfig
import com.qonversion.android.sdk.dto.QAttributionProvider
import com.qonversion.android.sdk.dto.QLaunchMode
import com.qonversion.android.sdk.dto.QUser
import com.qonversion.android.sdk.dto.QUserPropertyKey
import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.listeners.QonversionUserCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.cyridex.aiart.analytics.IAnalytics
import org.cyridex.aiart.analytics.providers.IQonversionKeyProvider
import timber.log.Timber

/**
 * Qonversion in analytics mode: it identifies the user and takes the AppsFlyer and Firebase ids;
 * purchases stay with the billing code.
 */
class QonversionImpl(
    app: Application,
    keyProvider: IQonversionKeyProvider,
    debugModeProvider: IAnalytics.IDebugModeProvider,
) : IAnalytics.IQonversion {

    /**
     * Stays null until the userInfo callback succeeds, so collectors must treat null as not yet
     * known.
     */
    private val _qonversionIdState = MutableStateFlow<String?>(null)
    override val qonversionIdState: StateFlow<String?> = _qonversionIdState.asStateFlow()

    /**
     * The init block below uses this instance, and Kotlin runs initializers and init blocks in
     * declaration order, so this property must stay above init.
     */
    private val qonversion: Qonversion = Qonversion.initialize(
        QonversionConfig.Builder(app, keyProvider.qonversionKey, QLaunchMode.Analytics).build()
    )

    init {
        if (debugModeProvider.isDebug) {
            // Logged only in debug builds, as the provider reports them.
            Timber.tag(LOG_TAG).d("Qonversion started in analytics mode")
        }
        // Asked once per instance and answered through a callback, so qonversionIdState can still
        // be null right after construction.
        qonversion.userInfo(object : QonversionUserCallback {
            override fun onSuccess(user: QUser) {
                _qonversionIdState.value = user.qonversionId
            }

            override fun onError(error: QonversionError) {
                // Only an error log is written; the id state keeps its previous value.
                Timber.tag(LOG_TAG).e("userInfo: ${error.description}")
            }
        })
    }

    override fun setPropertyAppsFlyerId(uid: String) {
        qonversion.setUserProperty(QUserPropertyKey.AppsFlyerUserId, uid)
    }

    override fun setAttributionDataAppsFlyer(data: Map<String, Any>) {
        // The map goes to the SDK unchanged, tagged with AppsFlyer as its provider.
        qonversion.attribution(data, QAttributionProvider.AppsFlyer)
    }

    override fun setPropertyFirebaseAppInstanceId(id: String) {
        qonversion.setUserProperty(QUserPropertyKey.FirebaseAppInstanceId, id)
    }

    override fun syncPurchases() {
        qonversion.syncPurchases()
    }

    private companion object {
        const val LOG_TAG = "QonversionAnalytics"
    }
}

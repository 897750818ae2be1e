// Stand-in for the Qonversion SDK (io.qonversion.android.sdk), which Maven Central does not serve.
// It keeps everything on the device: no server, no purchases; the user id is a local token.
package com.qonversion.android.sdk

import com.qonversion.android.sdk.dto.QAttributionProvider
import com.qonversion.android.sdk.dto.QUser
import com.qonversion.android.sdk.dto.QUserPropertyKey
import com.qonversion.android.sdk.listeners.QonversionUserCallback
import java.util.UUID

class Qonversion private constructor(val config: QonversionConfig) {

    private val localUserId = "QON_" + UUID.randomUUID().toString().replace("-", "")

    val userProperties: MutableMap<QUserPropertyKey, String> = mutableMapOf()

    fun syncPurchases() {
        // No store connection in the stand-in: nothing to sync.
    }

    fun setUserProperty(key: QUserPropertyKey, value: String) {
        userProperties[key] = value
    }

    fun attribution(data: Map<String, Any>, provider: QAttributionProvider) {
        // Attribution is not sent anywhere by the stand-in.
    }

    /**
     * This always calls onSuccess at once with the local id and never calls onError. The
     * Qonversion SDK instead loads the user from its backend and can report an error.
     */
    fun userInfo(callback: QonversionUserCallback) {
        callback.onSuccess(QUser(qonversionId = localUserId))
    }

    companion object {
        private var instance: Qonversion? = null

        val shared: Qonversion
            get() = instance ?: error("Qonversion has not been initialized")

        fun initialize(config: QonversionConfig): Qonversion {
            return instance ?: Qonversion(config).also { instance = it }
        }
    }
}

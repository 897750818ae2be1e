// Stand-in for the Amplitude Android SDK (com.amplitude:android-sdk), which the registry here does
// not serve. It keeps the user id, user properties and events in memory and uploads nothing.
package com.amplitude.api

import android.app.Application
import android.content.Context
import org.json.JSONObject

object Amplitude {

    private val instance = AmplitudeClient()

    @JvmStatic
    fun getInstance(): AmplitudeClient = instance
}

class AmplitudeClient {

    var apiKey: String? = null
        private set

    var userId: String? = null
        private set

    var isLoggingEnabled: Boolean = false
        private set

    var isForegroundTrackingEnabled: Boolean = false
        private set

    /**
     * Name and params of every logged event, oldest first.
     */
    val loggedEvents: MutableList<Pair<String, JSONObject?>> = mutableListOf()

    val userProperties: MutableMap<String, Any> = mutableMapOf()

    @Synchronized
    fun initialize(context: Context, apiKey: String): AmplitudeClient {
        this.apiKey = apiKey
        return this
    }

    /**
     * Only sets the flag and ignores app, while the SDK registers activity lifecycle callbacks to
     * track sessions.
     */
    fun enableForegroundTracking(app: Application): AmplitudeClient {
        isForegroundTrackingEnabled = true
        return this
    }

    fun enableLogging(enable: Boolean): AmplitudeClient {
        isLoggingEnabled = enable
        return this
    }

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    @Synchronized
    fun identify(identify: Identify) {
        identify.operations.forEach { (operation, key, value) ->
            when (operation) {
                Identify.OP_SET -> userProperties[key] = value
                Identify.OP_ADD -> userProperties[key] = ((userProperties[key] as? Int) ?: 0) + (value as Int)
            }
        }
    }

    @Synchronized
    fun logEvent(eventType: String, eventProperties: JSONObject?) {
        loggedEvents.add(eventType to eventProperties)
    }
}

class Identify {

    internal val operations: MutableList<Triple<String, String, Any>> = mutableListOf()

    fun set(property: String, value: String): Identify {
        operations.add(Triple(OP_SET, property, value))
        return this
    }

    fun add(property: String, value: Int): Identify {
        operations.add(Triple(OP_ADD, property, value))
        return this
    }

    internal companion object {
        const val OP_SET = "\$set"
        const val OP_ADD = "\$add"
    }
}

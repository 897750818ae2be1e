/*
 * Sends a ThemifyEvent to Firebase Analytics under the event's own name, with its params copied
 * into a Bundle first.
 */
package org.cyridex.aiart.analytics.ads_themify

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import logging.Logger2
import logging.LoggerHolder

class FirebaseAnalyticsSender(private val firebaseAnalytics: FirebaseAnalytics) : Sender {
    override fun send(event: ThemifyEvent) {
        // Debug logging under the "FIREBASE:" tag
        LoggerHolder.tag("FIREBASE:")
        Logger2.log()
        LoggerHolder.tag("FIREBASE:")
        Logger2.log()
        // The params bundle is filled before the event is logged.
        firebaseAnalytics.logEvent(event.name, Bundle().apply {
            event.params.forEach { (key, value) ->
                LoggerHolder.tag("FIREBASE:")
                Logger2.log()
                // Only Double, String and Long values are copied. A param of any other type, such
                // as Int or Boolean, is dropped without error, so callers must widen numbers to
                // Long or Double.
                when (value) {
                    is Double -> putDouble(key, value)
                    is String -> putString(key, value)
                    is Long -> putLong(key, value)
                }
            }
        })
        LoggerHolder.tag("FIREBASE:")
        Logger2.log()
    }
}

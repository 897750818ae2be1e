package org.cyridex.aiart.analytics.ads_themify

import android.os.Bundle

import cc.a_2

import com.google.firebase.analytics.FirebaseAnalytics

import z4.b_2

class FirebaseAnalyticsSender(private val firebaseAnalytics: FirebaseAnalytics) : Sender {
    override fun send(event: ThemifyEvent) {
        // Debug logging under the "FIREBASE:" tag
        a_2.a.W("FIREBASE:")
        b_2.y()
        a_2.a.W("FIREBASE:")
        b_2.y()
        // The event name is passed after the bundle, so params are filled before the event is
        // logged.
        firebaseAnalytics.a(Bundle().apply {
            event.params.forEach { (key, value) ->
                a_2.a.W("FIREBASE:")
                b_2.y()
                // Only Double, String and Long values reach the bundle; a value of any other type
                // is dropped without error.
                when (value) {
                    is Double -> putDouble(key, value)
                    is String -> putString(key, value)
                    is Long -> putLong(key, value)
                }
            }
        }, event.name)
        a_2.a.W("FIREBASE:")
        b_2.y()
    }
}

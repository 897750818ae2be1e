/*
 * Wraps Firebase Analytics and Crashlytics. The app instance id is requested once at construction
 * and published when the task succeeds. Events are logged with their params turned into a Bundle,
 * and user ids go to both services.
 */
package org.cyridex.aiart.analytics.providers.impl

import android.app.Application
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.cyridex.aiart.analytics.IAnalytics
import org.cyridex.aiart.analytics.model.Event
import timber.log.Timber

/**
 * Firebase Analytics for events and the user id, Crashlytics for remote logs and non-fatal
 * errors; one instance serves both roles.
 */
class GoogleFirebaseImpl(
    app: Application,
) : IAnalytics.IGoogleFirebase, IAnalytics.ICrashlyticsLogger {

    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(app)

    private val _appInstanceIdFlow = MutableStateFlow<String?>(null)
    override val appInstanceIdFlow: StateFlow<String?> = _appInstanceIdFlow.asStateFlow()

    init {
        // Only success updates the flow; if the task fails, it stays null.
        firebaseAnalytics.appInstanceId.addOnSuccessListener { id -> _appInstanceIdFlow.value = id }
    }

    override fun setUserId(userId: String) {
        firebaseAnalytics.setUserId(userId)
        // Crashlytics gets the same id, so crash reports line up with analytics sessions.
        FirebaseCrashlytics.getInstance().setUserId(userId)
    }

    override fun trackEvent(event: Event) {
        Timber.tag(LOG_TAG).d("Tracking event: name = ${event.name}, params = ${event.params}")
        // Every event gets a Bundle, which is empty when params is empty.
        firebaseAnalytics.logEvent(event.name, event.params.toBundle())
    }

    override fun logToFirebase(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    override fun logToFirebaseNonFatal(throwable: Throwable) {
        // The message, or the class name when it has none, goes to the log first.
        logToFirebase(throwable.message ?: throwable.javaClass.name)
        // Running after the log call puts the message into the Crashlytics log that goes with this
        // report.
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    /**
     * Numbers keep their type; everything else is sent as text.
     */
    private fun Map<String, Any>.toBundle(): Bundle = Bundle().apply {
        // Example: {"count" to 3, "ratio" to 0.5f, "ok" to true} gives count as Long 3, ratio as
        // Double 0.5 and ok as String "true". Int and Float are widened because Firebase reads
        // parameters as long, double or string.
        forEach { (key, value) ->
            when (value) {
                is Int -> putLong(key, value.toLong())
                is Long -> putLong(key, value)
                is Float -> putDouble(key, value.toDouble())
                is Double -> putDouble(key, value)
                else -> putString(key, value.toString())
            }
        }
    }

    private companion object {
        const val LOG_TAG = "FirebaseEventTracker"
    }
}

/*
 * Thin wrappers around the FirebaseCrashlytics singleton for log messages, non-fatal exceptions
 * and the user id.
 */
package org.cyridex.aiart.app.utils.logger

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal fun logToFirebase(message: String) {
    FirebaseCrashlytics.getInstance().log(message)
}

internal fun logToFirebaseNonFatal(exception: Throwable) {
    // Logs the class name when the exception carries no message.
    logToFirebase(exception.message ?: exception.javaClass.name)
    // Record the non-fatal exception
    FirebaseCrashlytics.getInstance().recordException(exception)
}

fun setFirebaseCrashlyticsUserId(userId: String) {
    // User id is truncated to 1024 characters
    FirebaseCrashlytics.getInstance().setUserId(userId.take(1024))
}

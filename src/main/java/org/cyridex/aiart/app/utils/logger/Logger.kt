package org.cyridex.aiart.app.utils.logger

import m.l_2
import u5.e
import y5.f_2
import y5.g_2
import y5.q_2
import y5.r_2
import y5.s_2
import y5.y_2
import z5.b_2
import z5.h_2

internal fun logToFirebase(message: String) {
    val core: y_2 = e.a().a
    // Log timestamp is relative to the core's start time
    val timestamp = System.currentTimeMillis() - core.d
    val controller: q_2 = core.g
    controller.e_3.a(r_2(controller, timestamp, message))
}

internal fun logToFirebaseNonFatal(exception: Throwable) {
    // The message, or the class name when it has none, is logged first so it shows up in the
    // report's log.
    logToFirebase(exception.message ?: exception.javaClass.name)
    val controller: q_2 = e.a().a.g
    val thread = Thread.currentThread()
    val timestamp = System.currentTimeMillis()
    val worker: f_2 = controller.e_3
    // Record the non-fatal exception on the background worker
    worker.a(g_2(s_2(controller, timestamp, exception, thread)))
}

fun setFirebaseCrashlyticsUserId(userId: String) {
    val userMetadata: h_2 = e.a().a.g.d
    // User id is truncated to 1024 characters
    val sanitized = b_2.a(1024, userId)
    synchronized(userMetadata.f) {
        val current = userMetadata.f.reference
        // Setting the same id again returns early, so no redundant persist task is queued.
        if (sanitized == current) {
            return
        }
        userMetadata.f.set(sanitized, true)
    }
    // Persisting runs outside the lock, after the new value is set.
    userMetadata.b.a(l_2(userMetadata, 1))
}

/*
 * Many same-level aliases all funnel into emit, which splits the varargs into one Throwable and a
 * joined message and passes both to Timber.log at the chosen priority.
 */
package logging

import android.util.Log
import timber.log.Timber

/**
 * The app's thin logger over Timber. A call may pass its message pieces and a Throwable in any
 * order (or nothing at all); the pieces are joined with spaces and the Throwable goes along with
 * them. A logger built with a [fixedTag] tags each of its lines with it; [tag] tags the next line.
 */
open class Logger2(private val fixedTag: String? = null) {

    /**
     * Timber.tag sets a one-shot tag for the next log call on this thread; returning this allows a
     * chain such as Logger2.tag("Net").d("done").
     */
    fun tag(tag: String): Logger2 {
        Timber.tag(tag)
        return this
    }

    fun setTag(tag: String) {
        Timber.tag(tag)
    }

    fun withTag(tag: String): Logger2 = tag(tag)

    /**
     * From here through write, every alias logs at DEBUG; the names make no other difference.
     */
    fun log(vararg parts: Any?) = emit(Log.DEBUG, parts)
    fun d(vararg parts: Any?) = emit(Log.DEBUG, parts)
    fun debug(vararg parts: Any?) = emit(Log.DEBUG, parts)
    fun logD(vararg parts: Any?) = emit(Log.DEBUG, parts)
    fun logTune(vararg parts: Any?) = emit(Log.DEBUG, parts)
    fun logRetry(vararg parts: Any?) = emit(Log.DEBUG, parts)
    fun logTiming(vararg parts: Any?) = emit(Log.DEBUG, parts)
    fun logReset(vararg parts: Any?) = emit(Log.DEBUG, parts)
    fun flush(vararg parts: Any?) = emit(Log.DEBUG, parts)
    fun write(vararg parts: Any?) = emit(Log.DEBUG, parts)
    /**
     * trace and v log at VERBOSE, i and info at INFO, and w at WARN.
     */
    fun trace(vararg parts: Any?) = emit(Log.VERBOSE, parts)
    fun v(vararg parts: Any?) = emit(Log.VERBOSE, parts)
    fun i(vararg parts: Any?) = emit(Log.INFO, parts)
    fun info(vararg parts: Any?) = emit(Log.INFO, parts)
    fun w(vararg parts: Any?) = emit(Log.WARN, parts)
    /**
     * From e through logSupaAction, every method logs at ERROR.
     */
    fun e(vararg parts: Any?) = emit(Log.ERROR, parts)
    fun error(vararg parts: Any?) = emit(Log.ERROR, parts)
    fun loge(vararg parts: Any?) = emit(Log.ERROR, parts)
    fun logError(vararg parts: Any?) = emit(Log.ERROR, parts)
    fun logEvent(vararg parts: Any?) = emit(Log.ERROR, parts)
    fun logShowError(vararg parts: Any?) = emit(Log.ERROR, parts)
    fun logException(vararg parts: Any?) = emit(Log.ERROR, parts)
    /**
     * The lambda runs on every call, whether or not a planted tree keeps the line.
     */
    fun logSupaAction(message: () -> String) = emit(Log.ERROR, arrayOf(message()))

    private fun emit(priority: Int, parts: Array<out Any?>) {
        // Example: e("upload", ex, 3, null) logs "upload 3 null" with ex attached. Only the first
        // Throwable is passed on, and any later one is left out of the message too.
        val throwable = parts.firstOrNull { it is Throwable } as Throwable?
        val message = parts.filter { it !is Throwable }.joinToString(" ")
        // A fixed tag is set just before logging, so it replaces any tag given through tag().
        if (fixedTag != null) Timber.tag(fixedTag)
        Timber.log(priority, throwable, message)
    }

    /** The shared untagged logger. */
    companion object : Logger2()
}

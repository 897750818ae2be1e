/*
 * Inline log helpers call the message lambda at once and pass the resulting string to Logger2.
 * logWTF logs at error level under the fixed tag "WTF", while logW and logI pass only the message.
 */
package org.cyridex.aiart.presentation.core.extensions

import android.util.Log
import logging.Logger2

/**
 * Lazy log lines: the message is built only when the call is reached and goes to the app's logger
 * at the named level (logWTF reports a case that should never happen).
 */
inline fun logWTF(message: () -> String) = Logger2.e("WTF", message())

inline fun logW(message: () -> String) = Logger2.w(message())

inline fun logI(message: () -> String) = Logger2.i(message())

/** The throwable with its stack trace as one string. */
fun Throwable.stringify(): String = Log.getStackTraceString(this)

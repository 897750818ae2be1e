/*
 * Wraps a native WebP encoder. The library loads once, when the object is first used, and the load
 * time is logged.
 */
package org.cyridex.aiart.app.view.util

import android.graphics.Bitmap
import logging.AppLog

object NativeUtils {
    private const val LIB_NAME = "nativeutils"
    private const val DEFAULT_METHOD_VALUE = 2
    private external fun encodeWebpNative(bitmap: Bitmap, quality: Int, method: Int): ByteArray?

    init {
        val t = System.currentTimeMillis()
        System.loadLibrary(LIB_NAME)
        AppLog.d("$LIB_NAME library loaded in ${System.currentTimeMillis() - t} ms")
    }

    fun encodeWebp(
        bitmap: Bitmap,
        quality: Int,
        method: Int = DEFAULT_METHOD_VALUE,
    ): ByteArray {
        // Both bounds are checked before the native call, and a bad value throws
        // IllegalArgumentException.
        require(quality in 0..100)
        require(method in 0..6)
        // A null from native code becomes an IllegalStateException, so callers get either bytes or
        // an exception.
        return encodeWebpNative(bitmap, quality, method)
            ?: throw IllegalStateException("webp encoding failed")
    }
}

/*
 * Groups unrelated helpers for ad logging, size bounds, clamping, database wrapping, parent
 * offsets, tracing, expiry strategies and gesture blocks. Only the trace check keeps state: the
 * reflected isTagEnabled method and TRACE_TAG_APP are cached in the object's fields across calls.
 */
package app.ui.compat

import android.database.sqlite.SQLiteDatabase
import android.os.Trace
import android.util.Log
import android.view.View
import androidx.core.view.M_2
import androidx.room.h_2
import app.flow2.GestureBlock
import app.flow2.NoOpConsumer
import app.zoom.GestureLambda
import diagnostics.LogEmitter
import dimension.ErrorUtils
import input.GestureRunner
import logging.Logger
import pointer.PointerPass
import pointer.PointerScope
import sizing.PixelDimension
import sizing.ScaleMode
import sqlite.SessionRegistrar
import sqlite.WrappedDatabase
import work.WorkConstants
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object CommonUtils {

    var traceTagApp: Long = 0
    var isTagEnabledMethod: Method? = null

    fun logAds(message: String) {
        Logger.instance.withTag("ADS:").d(message)
        LogEmitter.emit()
    }

    /**
     * A PixelDimension gives its px. Any other bound counts as unbounded: Int.MIN_VALUE for the
     * lower side and Int.MAX_VALUE for the upper side.
     */
    fun toIntBound(bound: ErrorUtils, side: ScaleMode): Int {
        return when (bound) {
            is PixelDimension -> bound.px
            else -> when (side) {
                ScaleMode.Lower -> Int.MIN_VALUE
                ScaleMode.Upper -> Int.MAX_VALUE
            }
        }
    }

    fun clamp(value: Int, min: Int, max: Int): Int {
        return if (value < min) min else if (value > max) max else value
    }

    /**
     * The stored wrapper is reused only while its delegate equals this database. Any other
     * database replaces it, so a registrar holds one wrapper at a time.
     */
    fun getOrCreateSqliteRef(refHolder: SessionRegistrar, sqLiteDatabase: SQLiteDatabase): WrappedDatabase {
        val current = refHolder.database
        if (current != null && current.delegate == sqLiteDatabase) {
            return current
        }

        val newRef = WrappedDatabase(sqLiteDatabase)
        refHolder.database = newRef
        return newRef
    }

    fun accumulateParentOffset(v: View, state: AdLoadState) {
        val provider = state.config.overlayProvider
        if (provider != null && provider.enabled) {
            // Sums the offset of every parent view.
            var offset = 0f
            var parent = v.parent

            // The loop stops at the first parent that is not a View.
            while (parent is View) {
                offset += M_2.i(parent)
                parent = parent.parent
            }

            // Refreshes only when the total changed, so repeated calls with an unchanged hierarchy
            // do nothing.
            if (state.config.parentOffset != offset) {
                state.config.parentOffset = offset
                state.refresh()
            }
        }
    }

    /**
     * Once a method is cached, every later call takes the reflective path. An exception thrown
     * inside isTagEnabled is rethrown, unwrapped if it is a RuntimeException. Any other failure is
     * logged and reads as false.
     */
    fun isTraceEnabled(): Boolean {
        // Prefer Trace.isEnabled(), falling back to Trace.isTagEnabled via reflection.
        try {
            if (isTagEnabledMethod == null) {
                return Trace.isEnabled()
            }
        } catch (e: NoSuchMethodError) {
        } catch (e: NoClassDefFoundError) {
        }
        try {
            if (isTagEnabledMethod == null) {
                val traceClass = Trace::class.java
                traceTagApp = traceClass.getField("TRACE_TAG_APP").getLong(null)

                val traceIsTagEnabledMethod = traceClass.getMethod(
                    "isTagEnabled",
                    Long::class.javaPrimitiveType
                )
                isTagEnabledMethod = traceIsTagEnabledMethod
            }
            return isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
        } catch (e: Exception) {
            if (e is InvocationTargetException) {
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                } else {
                    throw RuntimeException(cause)
                }
            } else {
                Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
                return false
            }
        }
    }

    /**
     * Every type other than 1, including negative values, gets DefaultExpiredState(0).
     */
    fun createStrategy(type: Int): ExpiredState {
        return when (type) {
            0 -> DefaultExpiredState(0)
            1 -> AlternateExpiredState()
            else -> DefaultExpiredState(0)
        }
    }

    suspend inline fun runOnMainDispatcher(
        scope: PointerScope,
        firstHandler: h_2 = NoOpConsumer.NO_OP_FIRST,
        constants: WorkConstants,
        secondHandler: GestureLambda = NoOpConsumer.NO_OP_SECOND,
        enabled: Boolean = true
    ) {
        // Packs the handlers, constants and enabled into one GestureBlock for PointerPass.Main,
        // then suspends in GestureRunner.run until it returns.
        GestureRunner.run(scope, GestureBlock(PointerPass.Main, firstHandler, false, constants, enabled, secondHandler, null))
    }

}

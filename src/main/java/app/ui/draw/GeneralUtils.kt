/*
 * Loose helpers: a composable that draws a bitmap through ImageBitmapDrawer, a builder that
 * flattens a Throwable and an optional ErrorInfo into a key/value array, checks that throw on
 * failure, an M_2 factory with defaults, a set union over n_2 values, and cursor column lookups.
 * The throwing lookup reuses the lenient one and lists the available columns in its message.
 */
package app.ui.draw

import android.database.Cursor
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import app.canvas.ImageBitmapDrawer
import app.events.PercentFormatter
import app.support.ErrorInfo
import java.io.PrintWriter
import java.io.StringWriter
import java.util.ArrayList
import java.util.HashSet
import qa.n_2
import xa.M_2
import ya.b_2
import ya.e_2
import ya.f_2
import ya.m

@Composable
fun drawImageBitmap(modifier: Modifier, imageBitmap: ImageBitmap, widthPx: Int, heightPx: Int) {
    Canvas(modifier, ImageBitmapDrawer(widthPx, heightPx, 1, imageBitmap))
}

fun buildErrorParams(cause: Throwable, errorInfo: ErrorInfo?): Array<Any?> {
    // The capacity of 3 is only a starting size, and the list grows if more pairs are added.
    val params = ArrayList<Pair<String, Any?>>(3)

    params.add(Pair("exception_name", cause.javaClass.simpleName))
    params.add(Pair("description", cause.message))
    val sw = StringWriter()
    // The whole stack trace is captured as one string and is handed on only when it is non-empty.
    cause.printStackTrace(PrintWriter(sw))
    val stackTrace = sw.buffer.toString()
    if (!TextUtils.isEmpty(stackTrace)) {
        PercentFormatter.addPair("stack_trace", stackTrace, params)
    }

    if (errorInfo != null) {
        params.add(Pair("error_code", errorInfo.errorCode))
    }

    // Flattened as key, value, key, value, ...
    var argCount = params.size * 2
    val result = arrayOfNulls<Any>(argCount)
    argCount = 0

    for (param in params) {
        argCount = argCount + 1
        result[argCount - 1] = param.first
        argCount = argCount + 1
        result[argCount - 1] = param.second
    }

    return result
}

fun checkArgument(argument: String, condition: Boolean) {
    if (!condition) throw IllegalArgumentException(argument)
}

fun checkNotNegative(index: Int) {
    // Zero passes; only negative values throw, and the exception has no message.
    if (index < 0) {
        throw IllegalArgumentException()
    }
}

fun checkNotNull(reference: Any?, errorMessage: String) {
    if (reference == null) {
        throw NullPointerException(errorMessage)
    }
}

fun createTypeCheckerState(
    isErrorTypeEqualsToAnything: Boolean,
    allowedTypes: Boolean = true,
    typeSystemContext: b_2 = m.b,
    kotlinTypePreparator: e_2 = e_2.a,
    kotlinTypeRefiner: f_2 = f_2.a
): M_2 = M_2(
    isErrorTypeEqualsToAnything, allowedTypes, typeSystemContext, kotlinTypePreparator, kotlinTypeRefiner
)

// Returns null as soon as one of the items has no values.
fun Iterable<n_2>.toHashSetOrNull(): HashSet<Any?>? {
    val result = HashSet<Any?>()
    forEach {
        // A null from d() leaves the whole function through a non-local return. Duplicates
        // collapse in the set, and an empty receiver gives an empty set, not null.
        val items = it.d() ?: return null
        result.addAll(items)
    }
    return result
}

// Falls back to the backtick-quoted column name.
fun findColumnIndex(cursor: Cursor, columnName: String): Int {
    val index = cursor.getColumnIndex(columnName)
    if (index >= 0) {
        return index
    }
    val index2 = cursor.getColumnIndex("`$columnName`")
    // getColumnIndex reports a missing column as a negative value, and any negative result from
    // the quoted lookup becomes -1.
    return if (index2 < 0) -1 else index2
}

fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int {
    val index = findColumnIndex(cursor, name)
    if (index >= 0) return index
    // The column list only feeds the message. If building it fails, the failure is logged and
    // replaced by "unknown", so the missing-column error is still thrown.
    val availableColumns = try {
        cursor.columnNames.joinToString()
    } catch (ex: Exception) {
        Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", ex)
        "unknown"
    }
    throw IllegalArgumentException(
        "column '$name' does not exist. Available columns: $availableColumns"
    )
}

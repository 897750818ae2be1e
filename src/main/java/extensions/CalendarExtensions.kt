/*
 * Calendar helpers for day boundaries and deadlines, measured against the device clock at the
 * moment of the call.
 */
package extensions

import java.util.Calendar

/** Moves this calendar to midnight of its day (mutating it) and returns it. */
fun Calendar.startOfDay(): Calendar = apply {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

/** Whether this calendar's time already lies behind the current time. */
fun Calendar.isPastDeadline(): Boolean = timeInMillis < System.currentTimeMillis()

/** Whether this calendar's date is the current day. */
val Calendar.isToday: Boolean
    get() {
        // now uses the default time zone. Matching YEAR as well as DAY_OF_YEAR keeps day 40 of
        // last year from counting as today.
        val now = Calendar.getInstance()
        return get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
            get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }

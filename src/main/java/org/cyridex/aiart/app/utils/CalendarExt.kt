/*
 * Measures the gap between two calendars in whole minutes, truncating toward zero: 90 seconds
 * gives 1, and minus 90 seconds gives -1.
 */
package org.cyridex.aiart.app.utils

import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Whole minutes from other to this; negative when this lies before other.
 */
fun Calendar.minutesBetween(other: Calendar): Int {
    return TimeUnit.MILLISECONDS.toMinutes(timeInMillis - other.timeInMillis).toInt()
}

/*
 * A date state is either a date, time and zone, or the Unavailable marker.
 */
package org.cyridex.aiart.models

import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date

sealed class DateState {
	data class AvailableDate(
		val date: LocalDate,
		val time: LocalTime,
		val zone: ZoneId,
	) : DateState() {
		fun convertToCalendar(): Calendar {
			// The date and time are resolved in the stored zone, so 09:00 in two zones gives
			// different instants; the returned Calendar still uses the default time zone and
			// locale.
			val timestamp = time.atDate(date).atZone(zone)
			return Calendar.getInstance().apply {
				time = Date.from(timestamp.toInstant())
			}
		}
	}

	object Unavailable : DateState()
}

/*
 * Day or night display mode, plus an UNSUPPORTED value.
 */
package org.cyridex.aiart.models

enum class DayNightMode {
	DAY,
	NIGHT,
	UNSUPPORTED,
}

/*
 * Reports a failed ad load as an AdEvent, carrying the error or null.
 */
package app.ads

data class LoadFailed(val exception: Exception?) : AdEvent

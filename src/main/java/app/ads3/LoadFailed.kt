/*
 * Load state carrying the exception of a failed load, which may be null.
 */
package app.ads3

internal data class LoadFailed(val exception: Exception?) : LoadState

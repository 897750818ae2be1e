/*
 * Ad event carrying the AdError from a failed native ad load.
 */
package app.nativead

import app.error.AdError

internal data class LoadFailed(val exception: AdError) : AdEvent

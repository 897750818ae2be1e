/*
 * Logs debug and info messages through AdsLogger, setting the shared LogHub tag to "[Ads_Sdk]"
 * before each message.
 */
package org.cyridex.aiart.interactors.interactors.ads

import sb.AdsLogger
import sb.LogHub

class Logger {
    internal fun logD(msg: String) {
        LogHub.shared.tag(TAG)
        AdsLogger.d(msg)
    }

    internal fun logI(msg: String) {
        LogHub.shared.tag(TAG)
        AdsLogger.i(msg)
    }

    companion object {
        private const val TAG = "[Ads_Sdk]"
    }
}

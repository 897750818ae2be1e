package org.cyridex.aiart.interactors.interactors.ads_themify.interstitial

import loggers.LoggerHolder
import logging.Logger2

/**
 * Fallback throttling time. Its unit depends on how the impl compares time marks.
 */
private const val DEFAULT_INTERSTITIAL_AD_THROTTLING_TIME_VALUE = 120L

private fun log(message: String) {
    LoggerHolder.instance.tag("ADS:")
    Logger2.log()
}

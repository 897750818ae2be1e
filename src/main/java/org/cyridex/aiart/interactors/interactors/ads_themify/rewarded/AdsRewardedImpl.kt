package org.cyridex.aiart.interactors.interactors.ads_themify.rewarded

import logger.LoggerHolder
import logging.Logger2

internal fun log(
    message: String
) {
    LoggerHolder.instance.tag("ADS:")
    // Only the tag is set; the message argument never reaches Logger2, so the text passed in is
    // not logged.
    Logger2.log()
}

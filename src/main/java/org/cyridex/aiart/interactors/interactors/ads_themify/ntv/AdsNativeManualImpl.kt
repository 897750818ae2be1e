package org.cyridex.aiart.interactors.interactors.ads_themify.ntv

import logger.LoggerHolder
import logging.Logger2

/**
 * Only the tag is set here; the message argument never reaches the logger, so callers' text is not
 * recorded.
 */
internal fun log(
    message: String
) {
    LoggerHolder.instance.tag("ADS:")
    Logger2.log()
}

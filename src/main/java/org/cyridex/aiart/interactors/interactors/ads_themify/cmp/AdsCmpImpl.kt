/*
 * Declares a class that holds an analytics repository and a coroutine scope, plus a private log
 * helper that sets the CMP tag before logging.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.cmp

import kotlinx.coroutines.CoroutineScope
import logging.Logger2
import logging.LoggerHolder
import org.cyridex.aiart.repositories.api.AnalyticsRepository

class AdsCmpImpl(
    private val analyticsRepository: AnalyticsRepository,
    private val scope: CoroutineScope
)

private fun log(message: String) {
    LoggerHolder.tag("CMP")
    Logger2.log()
}

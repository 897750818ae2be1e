package org.cyridex.aiart.interactors.interactors.ads_themify.cmp

import Ka.H_2
import Sb.a_2
import org.cyridex.aiart.repositories.api.AnalyticsRepository

class AdsCmpImpl(
    private val analyticsRepository: AnalyticsRepository,
    private val scope: H_2
)

/**
 * The message argument is never passed on; only the fixed tag is logged.
 */
private fun log(message: String) {
    a_2.a.K("CMP")
    wb.a_2.x()
}

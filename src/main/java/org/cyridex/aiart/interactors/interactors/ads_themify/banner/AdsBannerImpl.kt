package org.cyridex.aiart.interactors.interactors.ads_themify.banner

import Sb.a_2

/**
 * The message argument is never passed on; only the fixed tag is logged.
 */
private fun log(message: String) {
    a_2.a.K("ADS:")
    wb.a_2.x()
}

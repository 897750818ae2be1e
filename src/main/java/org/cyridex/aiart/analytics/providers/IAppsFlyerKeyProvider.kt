/*
 * Supplies the key that AppsflyerImpl passes to AppsFlyerLib.init during construction.
 */
package org.cyridex.aiart.analytics.providers

interface IAppsFlyerKeyProvider {
    val appsFlyerKey: String
}

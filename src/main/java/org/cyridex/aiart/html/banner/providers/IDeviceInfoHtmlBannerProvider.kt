/*
 * Supplies the locale country code and an optional cellular country code.
 */
package org.cyridex.aiart.html.banner.providers

interface IDeviceInfoHtmlBannerProvider {

    val localeCountryCode: String

    val cellularCountryCode: String?
}

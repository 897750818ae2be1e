package org.cyridex.aiart.html.banner.providers

/**
 * Supplies device-derived country codes for the HTML banner.
 */
interface IDeviceInfoHtmlBannerProvider {

    fun getLocaleCountryCode(): String

    /**
     * Null means no cellular country code is available.
     */
    fun getCellularCountryCode(): String?
}

/*
 * Contract for reading, setting and clearing the precached flag kept for each banner URL.
 */
package org.cyridex.aiart.html.banner.data.precache

interface IHtmlBannerPrecachedStatusLocalDataSource {
    fun getAll(): Map<String, Boolean>
    fun getUrlsForPrecache(): Set<String>
    fun isPrecached(url: String): Boolean
    fun setPrecached(url: String, isPrecached: Boolean)

    fun clear()
}

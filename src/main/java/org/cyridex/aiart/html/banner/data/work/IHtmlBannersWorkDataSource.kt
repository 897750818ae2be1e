/*
 * Abstracts the scheduling of background work that precaches banner URLs.
 */
package org.cyridex.aiart.html.banner.data.work

interface IHtmlBannersWorkDataSource {
    fun precacheBannersUrls()
}

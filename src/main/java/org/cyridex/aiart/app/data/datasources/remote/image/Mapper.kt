/*
 * Turns a plain URL string into a download query for the image downloader.
 */
package org.cyridex.aiart.app.data.datasources.remote.image

import org.cyridex.aiart.api.downloader.DownloadQuery
import org.cyridex.aiart.api.downloader.DownloadUrl

fun String.toCompleteImageUrlQuery(): DownloadQuery {
    return DownloadQuery(DownloadUrl(this), null)
}

/*
 * Contract for fetching a URL's content as an InputStream wrapped in a Result.
 */
package org.cyridex.aiart.api.downloader

import java.io.InputStream

interface IFileDownloader {
    suspend fun downloadFileByUrl(url: String): Result<InputStream>
}
